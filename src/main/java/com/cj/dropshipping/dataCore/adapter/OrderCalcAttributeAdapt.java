/*
 * Binds each chosen attribute string to a chip that shows the text as given; the list passed in
 * becomes the adapter's data.
 */
package com.cj.dropshipping.dataCore.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.dropshipping.R;

import java.util.List;

/**
 * Chips of the attributes chosen in the shipping cost calculator.
 */
public class OrderCalcAttributeAdapt extends BaseQuickAdapter<String, BaseViewHolder> {

    public OrderCalcAttributeAdapt(List<String> data) {
        super(R.layout.recycler_item_order_calc_attribute, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_attribute_name, item);
    }
}
