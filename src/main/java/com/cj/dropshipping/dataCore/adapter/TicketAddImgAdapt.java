/*
 * Adapts a list of attachment entries into rows where type 0 entries show a local image file with
 * a delete button and type -1 entries show a fixed add placeholder. Clicks go to the Callback
 * given at construction: the placeholder calls onAdd, a file row calls onView, and its delete
 * button calls onDelete with that entry.
 */
package com.cj.dropshipping.dataCore.adapter;

import android.net.Uri;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.dropshipping.R;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moudle.cj.common.utils.ImageLoader;

public class TicketAddImgAdapt extends BaseQuickAdapter<TicketAddImgAdapt.Data, BaseViewHolder> {

    /**
     * Counts only type 0 entries whose file is set, so the placeholder is never counted; two
     * images plus one placeholder give 2.
     */
    public int getImageCount() {
        int count = 0;
        for (Data item : getData()) {
            if (item.file != null && item.type == 0) {
                count++;
            }
        }
        return count;
    }

    public interface Callback {
        void onDelete(Data data);

        void onAdd();

        void onView(Data data);
    }

    Callback callback;

    Map<File, File> tmp = new HashMap<>();

    public TicketAddImgAdapt(List<Data> data, Callback callback) {
        super(R.layout.recycler_item_ticket_image, data);
        this.callback = callback;
    }

    @Override
    protected void convert(BaseViewHolder helper, Data item) {
        // The delete button shows for every entry except the placeholder, and the add label only
        // for entries whose type is not 0.
        helper.setGone(R.id.ib_delete, item.type != -1);
        helper.setGone(R.id.addImageLabelView, item.type != 0);

        // The row click listener is set in both branches because holders are reused across entry
        // types; the delete listener is only needed on file rows, where that button is visible.
        if (item.type == -1) {
            helper.itemView.setOnClickListener(view -> {
                callback.onAdd();
            });
        } else {
            helper.setOnClickListener(R.id.ib_delete, view -> {
                callback.onDelete(item);
            });
            helper.itemView.setOnClickListener(view -> {
                callback.onView(item);
            });
        }

        if (item.type == 0) {
            ImageLoader.loadFileImage(mContext, item.file, helper.getView(R.id.iv_img));
        } else {
            helper.setImageResource(R.id.iv_img, R.mipmap.common_ic_add_image);
        }
    }

    /**
     * A new instance defaults to the add-placeholder type -1 until the caller sets type 0 and a
     * file.
     */
    public static class Data {
        public File file;
        public String uuid;
        public int type = -1; // 0 -  file image     -1 - add image
        public Uri uri;
    }
}
