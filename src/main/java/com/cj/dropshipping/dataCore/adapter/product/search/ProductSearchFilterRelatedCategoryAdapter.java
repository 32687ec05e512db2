/*
 * Shows category chips by English name and colours each one from its bSelect flag. convert only
 * reads the flag, so whatever changes the selection must refresh the adapter to repaint.
 */
package com.cj.dropshipping.dataCore.adapter.product.search;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.realm.CategoryResultRealmBean;

import java.util.List;

/**
 * Categories of the search filter as chips; the selected one (bSelect) is highlighted, as the
 * ship-from chips are.
 */
public class ProductSearchFilterRelatedCategoryAdapter extends BaseQuickAdapter<CategoryResultRealmBean, BaseViewHolder> {

    /**
     * Reuses the ship-from chip layout, so both kinds of chip share the contentLabelView id.
     */
    public ProductSearchFilterRelatedCategoryAdapter(List<CategoryResultRealmBean> data) {
        super(R.layout.recycler_item_product_search_filter_ship_from, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryResultRealmBean item) {
        helper.setText(R.id.contentLabelView, item.getNameEn());
        // A selected chip has orange text on the pink rounded background; any other has gray text
        // on light gray.
        helper.setTextColor(R.id.contentLabelView, item.isbSelect() ? ContextCompat.getColor(mContext, R.color.text_label_orange) : ContextCompat.getColor(mContext, R.color.text_label_gray2));
        helper.setBackgroundRes(R.id.contentLabelView, item.isbSelect() ? R.drawable.bg_rectangle_pink_corner_x4 : R.drawable.bg_rectangle_light_gray_corner_x4);
    }
}
