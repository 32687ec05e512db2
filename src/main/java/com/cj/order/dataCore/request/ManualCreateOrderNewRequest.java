/*
 * Wraps a list of manual order requests under an orders key, which Gson writes even when it only
 * serializes @Expose fields.
 */
package com.cj.order.dataCore.request;

import com.google.gson.annotations.Expose;

import java.util.List;

public class ManualCreateOrderNewRequest {

    @Expose
    private List<ManualCreateOrderRequest> orders;

    public List<ManualCreateOrderRequest> getOrders() {
        return orders;
    }

    public void setOrders(List<ManualCreateOrderRequest> orders) {
        this.orders = orders;
    }
}
