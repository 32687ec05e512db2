/*
 * Fills one list row per order log entry from the pay check result, showing the order id, its
 * creation time formatted by DateUtils, the storage name and the logistic name.
 */
package com.cj.order.ui.adapter.order.dropshipping;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.order.R;
import com.cj.order.dataCore.pojo.OrderDropshippingPayCheckResponse;

import java.util.List;

import moudle.cj.common.utils.DateUtils;

public class OrderDropshippingPayStokeOutAdapt extends BaseQuickAdapter<OrderDropshippingPayCheckResponse.ResultBean.AllOrderLogMapBean, BaseViewHolder> {

    int type = 0;

    public OrderDropshippingPayStokeOutAdapt(List<OrderDropshippingPayCheckResponse.ResultBean.AllOrderLogMapBean>data) {
        super(R.layout.recycler_item_order_dropshipping_pay_stoke_out, data);
    }

    public void setType(int type) {
        this.type = type;
    }



    @Override
    protected void convert(BaseViewHolder helper, OrderDropshippingPayCheckResponse.ResultBean.AllOrderLogMapBean item) {
        helper.setText(R.id.tv_order_number, item.getId());
        helper.setText(R.id.tv_time, DateUtils.getDateToStringDetail(item.getCreateDate()));
        // Formatting with %s turns a null storage name into the text "null" rather than passing
        // null to setText.
        helper.setText(R.id.tv_store, String.format("%s",item.getStorageName()));
        // String.valueOf likewise shows a missing logistic name as "null".
        helper.setText(R.id.tv_shipping_method, String.valueOf(item.getLogistic_name()));
    }

}
