/*
 * Binds one row per locked order line inside a deduction order, showing the order code, the
 * formatted price and the locked quantity, with rows striped in alternating background colours.
 */
package com.cj.order.ui.adapter.cart;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.order.R;
import com.cj.order.dataCore.pojo.OrderConfirmDeductResponse;

import java.util.List;

import moudle.cj.common.utils.MathUtils;

public class OrderConfirmDeductDetailOrderAdapter extends BaseQuickAdapter<OrderConfirmDeductResponse.DataDTO.ProductDeductionsDTO.DeductionOrderInfosDTO.DetailListBean, BaseViewHolder> {
    public OrderConfirmDeductDetailOrderAdapter(List<OrderConfirmDeductResponse.DataDTO.ProductDeductionsDTO.DeductionOrderInfosDTO.DetailListBean> data) {
        super(R.layout.recycler_item_order_confirm_deduct_detail_order_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderConfirmDeductResponse.DataDTO.ProductDeductionsDTO.DeductionOrderInfosDTO.DetailListBean item) {

        helper.setText(R.id.orderNumberView, item.getPrivateOrderCode());
        // The formatted amount fills the money_how string template rather than a hard-coded
        // currency prefix.
        helper.setText(R.id.priceView, mContext.getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(item.getPrice())));
        helper.setText(R.id.quantityView, String.valueOf(item.getLockQuantity()));
        // Even adapter positions get white and odd ones the second shade, so positions 0, 1, 2
        // read white, shade, white.
        helper.setBackgroundColor(R.id.layout, mContext.getResources().getColor(helper.getAdapterPosition() % 2 == 0 ? moudle.cj.common.R.color.white : moudle.cj.common.R.color.text_label_white2));
    }
}
