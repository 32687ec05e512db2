/*
 * Lists dispute type strings and shows the indicator on the row whose adapter position equals
 * selected, which starts at 0. After setSelected, rows must be rebound for the change to show.
 */
package com.cj.order.ui.adapter.order.dropshipping;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.order.R;

import java.util.List;

public class OrderDropshippingDisputeChooserAdapt extends BaseQuickAdapter<String, BaseViewHolder> {

    int selected = 0;

    public OrderDropshippingDisputeChooserAdapt(List<String> typeList) {
        super(R.layout.recycler_item_order_dropshipping_dispute_chooser, typeList);
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_title, item);
        // setVisible switches between VISIBLE and INVISIBLE, so a row keeps its height whether or
        // not it is selected.
        helper.setVisible(R.id.iv_indicator, helper.getAdapterPosition() == selected);
    }
}
