/*
 * Lists the shipping methods parsed for one imported order, striping the rows and showing a check
 * mark on the method whose name matches the order's current logistic name.
 */
package com.cj.order.ui.adapter.order.impt;

import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.order.R;
import com.cj.order.dataCore.pojo.OrderImportQueryOrderResponse;

public class OrderImportSelectShipMethodAdapt extends BaseQuickAdapter<OrderImportQueryOrderResponse.ResultBean.OrderList.OrderBean.LOGISTICINFOBean, BaseViewHolder> {

    OrderImportQueryOrderResponse.ResultBean.OrderList orderList;

    public OrderImportSelectShipMethodAdapt(OrderImportQueryOrderResponse.ResultBean.OrderList orderList) {
        // The constructor reads the order's parsed logistic list, so orderList and its order must
        // be non-null here.
        super(R.layout.recycler_item_order_import_select_ship_method, orderList.getOrder().getLocalParseLogisticList());
        this.orderList = orderList;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderImportQueryOrderResponse.ResultBean.OrderList.OrderBean.LOGISTICINFOBean item) {
        // Odd positions get white and even ones the theme background, so positions 0 and 2 are
        // themed and position 1 is white.
        if (helper.getAdapterPosition() % 2 == 1) {
            helper.itemView.setBackgroundResource(moudle.cj.common.R.color.color_white);
        } else {
            helper.itemView.setBackgroundColor(ContextCompat.getColor(mContext, moudle.cj.common.R.color.bg_theme));
        }
        helper.setText(R.id.tv_content, item.getLogisticName());
        helper.setGone(R.id.iv_checked, TextUtils.equals(item.getLogisticName(), orderList.getOrder().getLOGISTIC_NAME()));
    }
}
