package com.cj.dropshipping.dataCore.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.dropshipping.R;

import java.util.List;

import moudle.cj.common.utils.ImageLoader;

/**
 * The images of one reply of a product question, as a grid of thumbnails.
 */
public class ProductCommentReplyImageAdapt extends BaseQuickAdapter<String, BaseViewHolder> {

    public ProductCommentReplyImageAdapt(List<String> data) {
        super(R.layout.item_product_comment_reply_image, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageLoader.loadOssRoundImage(mContext, item, helper.getView(R.id.replyImageView));
    }
}
