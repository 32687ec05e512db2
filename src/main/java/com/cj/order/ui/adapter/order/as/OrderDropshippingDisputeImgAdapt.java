/*
 * Backs a grid of attachment tiles for an after-sales dispute, where each Data item is a picture,
 * a video or the add tile, told apart by its type field. Taps go to the Callback given at
 * construction: the add tile calls onAdd, and other tiles call onView, with their delete button
 * calling onDelete. A video tile shows a placeholder until RecordVideoUtils returns a preview
 * frame file, which is kept in tmp under the video file so later binds reuse it.
 */
package com.cj.order.ui.adapter.order.as;

import android.net.Uri;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.order.R;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moudle.cj.common.utils.ImageLoader;
import moudle.cj.common.utils.RecordVideoUtils;

/**
 * 售后添加图片
 */
public class OrderDropshippingDisputeImgAdapt extends BaseQuickAdapter<OrderDropshippingDisputeImgAdapt.Data, BaseViewHolder> {

    public interface Callback {

        void onDelete(Data data);

        void onAdd();

        void onView(Data data);

    }

    Callback callback;

    public OrderDropshippingDisputeImgAdapt(List<Data> data, Callback Callback) {
        super(R.layout.recycler_item_order_dropshipping_dispute_img, data);
        callback = Callback;
    }

    public static class Data {
        public Uri uri;
        public File file;
        /**
         * A new Data is an add tile until type is set.
         */
        public int type = -1;   //0 图片  1 视频  -1 添加按钮
    }

    /**
     * Counts type 0 entries whose file is non-null, so [image, video, add] gives 1; getVideoCount
     * below does the same for type 1.
     */
    public int getImageCount() {
        int count = 0;
        for (Data data : this.getData()) {
            if (data.file != null) {
                if (data.type == 0) {
                    count++;
                }
            }
        }
        return count;
    }

    public int getVideoCount() {
        int count = 0;
        for (Data data : this.getData()) {
            if (data.file != null) {
                if (data.type == 1) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Maps a video file to its generated preview image; nothing here removes entries, so it grows
     * with each distinct video bound.
     */
    Map<File, File> tmp = new HashMap<>();

    @Override
    protected void convert(BaseViewHolder helper, Data item) {
        // The mask is visible only on video tiles, and the delete button on every tile except the
        // add tile.
        helper.setGone(R.id.iv_mask, item.type == 1);
        helper.setGone(R.id.ib_delete, item.type != -1);
        if (item.type == -1) {
            helper.itemView.setOnClickListener(v -> callback.onAdd());
        } else {
            helper.setOnClickListener(R.id.ib_delete, v -> callback.onDelete(item));
            helper.itemView.setOnClickListener(v -> callback.onView(item));
        }

        if (item.type == 0) { //图
            ImageLoader.loadFileImage(mContext, item.file, (ImageView) helper.getView(R.id.iv_img));
        } else if (item.type == 1) { //视频
            if (tmp.get(item.file) != null) {
                ImageLoader.loadFileImage(mContext, tmp.get(item.file), (ImageView) helper.getView(R.id.iv_img));
            } else {
                // The placeholder is set first so the tile isn't left showing the previous item
                // while the frame is made; once the callback stores the result, later binds of
                // this file take the cached branch above.
                helper.setImageResource(R.id.iv_img, R.mipmap.ic_dispute_video_play);
                RecordVideoUtils.getTmpImageForVideo(item.file.getAbsolutePath(), file -> {
                    tmp.put(item.file, file);
                    ImageLoader.loadFileImage(mContext, file, (ImageView) helper.getView(R.id.iv_img));
                });
            }
        } else {    //add
            helper.setImageResource(R.id.iv_img, moudle.cj.common.R.mipmap.ic_add_image);
        }
    }

}
