/*
 * Binds one row per deduction order, showing its order code, deducted quantity, warehouse name and
 * quantity, each taken straight from the item with no formatting.
 */
package com.cj.order.ui.adapter.cart;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.order.R;
import com.cj.order.dataCore.pojo.OrderConfirmDeductResponse;

import java.util.List;

public class OrderConfirmDeductDetailAdapter extends BaseQuickAdapter<OrderConfirmDeductResponse.DataDTO.ProductDeductionsDTO.DeductionOrderInfosDTO, BaseViewHolder> {
    public OrderConfirmDeductDetailAdapter(List<OrderConfirmDeductResponse.DataDTO.ProductDeductionsDTO.DeductionOrderInfosDTO> data) {
        super(R.layout.recycler_item_order_confirm_deduct_detail_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderConfirmDeductResponse.DataDTO.ProductDeductionsDTO.DeductionOrderInfosDTO item) {
        helper.setText(R.id.tv_order, item.getOrderCode());
        // These getters are passed unconverted, so they supply the display text directly, unlike
        // the counts in the product-level adapter, which go through String.valueOf.
        helper.setText(R.id.countView, item.getDeductionQuantity());
        helper.setText(R.id.tv_warehouse_name, item.getStorageName());
        helper.setText(R.id.tv_inventory_counts, item.getQuantity());
    }
}
