/*
 * Binds each image of a sourcing request to a tile: either the add tile, or the image from OSS or
 * a local file with its delete icon and a label for its photo search. The delete icon and the
 * label go to the screen's item-child click listener. Each branch sets the visibility of every
 * optional view, so recycled tiles carry no state over.
 */
package com.cj.dropshipping.dataCore.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.pojo.user.UploadImageInfo;

import java.io.File;
import java.util.List;

import moudle.cj.common.utils.ImageLoader;

/**
 * Image tiles of a sourcing request: the add tile, or an image (local or net) with its delete
 * icon and, for a picked image, the state of its photo search (searching, found N alike, none).
 */
public class UploadImageAdapter extends BaseQuickAdapter<UploadImageInfo, BaseViewHolder> {

    public UploadImageAdapter(List<UploadImageInfo> data) {
        super(R.layout.recycler_item_upload_image, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UploadImageInfo item) {
        ImageView imageView = helper.getView(R.id.uploadImageView);
        // setGone shows the view when the flag is true, so the add label shows only on the add
        // tile.
        helper.setGone(R.id.addImageLabelView, item.isbAddIcon());
        if (item.isbAddIcon()) {
            helper.setImageResource(R.id.uploadImageView, R.mipmap.common_ic_add_image)
                    .setGone(R.id.uploadImageDeleteView, false)
                    .setGone(R.id.similarImageLabelView, false);
            // The add tile gets no child click listeners and skips the image loading below.
            return;
        }
        if (item.isbNetImage()) {
            ImageLoader.loadOssRoundImage(mContext, item.getImageUrl(), imageView);
        } else {
            // For a local image, imageUrl holds a file path.
            ImageLoader.loadFileImage(mContext, new File(item.getImageUrl()), imageView);
        }
        helper.setGone(R.id.uploadImageDeleteView, item.isbShowDeleteIcon())
                .addOnClickListener(R.id.uploadImageDeleteView)
                .addOnClickListener(R.id.similarImageLabelView);
        // A search still running takes precedence over any earlier result.
        if (item.bSearching()) {
            helper.setGone(R.id.similarImageLabelView, true)
                    .setText(R.id.similarImageLabelView, R.string.label_sourcing_image_searching);
        } else if (item.getSearchStatus() == 2 && item.getSimilarImageResult() != null && item.getSimilarImageResult().getAll() > 0) {
            // The count shows only for status 2 with at least one alike result; for example, 3
            // found fills the string with 3, while status 2 with 0 results hides the label.
            helper.setGone(R.id.similarImageLabelView, true)
                    .setText(R.id.similarImageLabelView, mContext.getString(R.string.label_sourcing_image_alike, item.getSimilarImageResult().getAll()));
        } else {
            helper.setGone(R.id.similarImageLabelView, false);
        }
    }
}
