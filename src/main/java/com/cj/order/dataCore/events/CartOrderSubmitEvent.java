/*
 * Event that carries a success flag and a list of order strings.
 */
package com.cj.order.dataCore.events;

import java.util.ArrayList;
import java.util.List;

public class CartOrderSubmitEvent {
    private boolean isSucc;
    private List<String> orderList;

    public CartOrderSubmitEvent() {
    }

    public CartOrderSubmitEvent(boolean isSucc, List<String> orderList) {
        this.isSucc = isSucc;
        this.orderList = orderList;
    }

    public boolean isSucc() {
        return isSucc;
    }

    public void setSucc(boolean succ) {
        isSucc = succ;
    }

    public List<String> getOrderList() {
        // Never returns null. When no list was set it returns a new empty list, so items added to
        // that returned list are not kept.
        return orderList == null ? new ArrayList<>() : orderList;
    }

    public void setOrderList(List<String> orderList) {
        this.orderList = orderList;
    }
}
