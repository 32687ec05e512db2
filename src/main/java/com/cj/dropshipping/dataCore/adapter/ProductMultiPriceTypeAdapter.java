/*
 * Binds the variant picker's image tiles. Each tile shows a count badge and a background that
 * changes with the variant's selection state.
 */
package com.cj.dropshipping.dataCore.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.pojo.product.ProductMultiPriceTypeBean;

import java.util.List;

import moudle.cj.common.utils.ImageLoader;

public class ProductMultiPriceTypeAdapter extends BaseQuickAdapter<ProductMultiPriceTypeBean, BaseViewHolder> {
    public ProductMultiPriceTypeAdapter(List<ProductMultiPriceTypeBean> list) {
        super(R.layout.recycler_item_product_multi_color, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductMultiPriceTypeBean item) {
        // Counts above 10000 show as "10000+". For example, 10001 shows "10000+" while 10000 shows
        // "10000".
        helper.setText(R.id.categoryNameView, item.getNum() > 10000 ? "10000+" : String.valueOf(item.getNum()));
        // The badge is shown only for a count above 0 and is removed from the layout otherwise.
        helper.setGone(R.id.categoryNameView, item.getNum() > 0);
        ImageLoader.loadOssRoundImage(mContext, item.getImg(), helper.getView(R.id.categoryImageView));
        // A selected variant gets a white background, and every other variant gets the theme
        // background.
        helper.getView(R.id.baseLayout).setBackgroundColor(mContext.getResources().getColor(item.isbSelect() ? R.color.white : R.color.bg_theme));
    }
}
