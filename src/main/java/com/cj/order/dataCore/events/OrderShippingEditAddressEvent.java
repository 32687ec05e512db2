/*
 * Event that hands over one row bean from an undelivered-order result by reference, so a receiver
 * sees, and can change, the same row the sender holds.
 */
package com.cj.order.dataCore.events;

import com.cj.order.dataCore.pojo.UndeliverOrderInfoBean;

public class OrderShippingEditAddressEvent {
    private UndeliverOrderInfoBean.ResultBean.RowsBean orderBean;

    public OrderShippingEditAddressEvent(UndeliverOrderInfoBean.ResultBean.RowsBean orderBean) {
        this.orderBean = orderBean;
    }

    public UndeliverOrderInfoBean.ResultBean.RowsBean getOrderBean() {
        return orderBean;
    }

    public void setOrderBean(UndeliverOrderInfoBean.ResultBean.RowsBean orderBean) {
        this.orderBean = orderBean;
    }
}
