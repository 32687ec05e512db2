/*
 * Shows each ship-from store option as a label of its English name, drawn orange on a pink
 * background when its local selection flag is set and grey on a light grey background otherwise.
 */
package com.cj.dropshipping.dataCore.adapter.product.search;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.pojo.product.search.ProductSearchPojo;

import java.util.List;

public class ProductSearchFilterShipFromAdapter extends BaseQuickAdapter<ProductSearchPojo.DataBean.ContentBean.StoreListBean, BaseViewHolder> {

    public ProductSearchFilterShipFromAdapter(List<ProductSearchPojo.DataBean.ContentBean.StoreListBean> data) {
        super(R.layout.recycler_item_product_search_filter_ship_from, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductSearchPojo.DataBean.ContentBean.StoreListBean item) {
        helper.setText(R.id.contentLabelView, item.getEn());
        // The adapter only reads the selection flag and sets no click handler, so the colours
        // change only when a row is rebound after the flag changes.
        helper.setTextColor(R.id.contentLabelView, item.isbLocalSelected() ? ContextCompat.getColor(mContext, R.color.text_label_orange) : ContextCompat.getColor(mContext, R.color.text_label_gray2));
        helper.setBackgroundRes(R.id.contentLabelView, item.isbLocalSelected() ? R.drawable.bg_rectangle_pink_corner_x4 : R.drawable.bg_rectangle_light_gray_corner_x4);
    }

}
