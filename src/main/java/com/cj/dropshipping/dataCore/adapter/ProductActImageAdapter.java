package com.cj.dropshipping.dataCore.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.dropshipping.R;

import java.util.List;

import moudle.cj.common.utils.ImageLoader;

/**
 * Shows one image per URL string.
 */
public class ProductActImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ProductActImageAdapter(List<String> data) {
        super(R.layout.recycler_item_act_img, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Null or empty URLs are skipped, so no load request is made for them; the image is cleared instead.
        if (item != null && !TextUtils.isEmpty(item)) {
            ImageLoader.loadOssImage(mContext, item, helper.getView(R.id.image));
        } else {
            helper.setImageResource(R.id.image, 0);
        }
    }
}
