/*
 * Event that passes a ManualCreateOrderRequest by reference, so a receiver reads, and may change,
 * the same object the event was built with.
 */
package com.cj.order.dataCore.events;

import com.cj.order.dataCore.request.ManualCreateOrderRequest;

public class CreateOrderEditAddressEvent {
    private ManualCreateOrderRequest orderBean;

    public CreateOrderEditAddressEvent(ManualCreateOrderRequest orderBean) {
        this.orderBean = orderBean;
    }

    public ManualCreateOrderRequest getOrderBean() {
        return orderBean;
    }

    public void setOrderBean(ManualCreateOrderRequest orderBean) {
        this.orderBean = orderBean;
    }
}
