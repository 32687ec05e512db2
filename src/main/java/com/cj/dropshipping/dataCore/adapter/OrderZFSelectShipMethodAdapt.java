/*
 * Lists shipping methods and marks one as chosen: the caller stores the chosen method with
 * setChecked and reads it back with getChecked.
 */
package com.cj.dropshipping.dataCore.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.dropshipping.R;
import com.cj.order.dataCore.pojo.OrderZFShippingMethodResponse;

import java.util.List;

public class OrderZFSelectShipMethodAdapt extends
        BaseQuickAdapter<OrderZFShippingMethodResponse.LogisticListBean, BaseViewHolder> {
    /**
     * Compared by reference in convert, so only this same object from the list shows the check
     * mark; setting it does not redraw rows.
     */
    OrderZFShippingMethodResponse.LogisticListBean checked;

    public OrderZFSelectShipMethodAdapt(List<OrderZFShippingMethodResponse.LogisticListBean> data) {
        super(R.layout.recycler_item_order_zf_select_ship_method, data);
    }

    public void setChecked(OrderZFShippingMethodResponse.LogisticListBean checked) {
        this.checked = checked;
    }

    public OrderZFShippingMethodResponse.LogisticListBean getChecked() {
        return checked;
    }

    @Override
    protected void convert(BaseViewHolder holder, OrderZFShippingMethodResponse.LogisticListBean item) {
        holder.setText(R.id.tv_content, item.getLogisticName());
        holder.setGone(R.id.iv_checked, checked == item);
        // The diviver view is visible only on the last row, for example at position 4 of 5.
        holder.setVisible(R.id.diviver, holder.getAdapterPosition() == getItemCount() - 1);
    }
}
