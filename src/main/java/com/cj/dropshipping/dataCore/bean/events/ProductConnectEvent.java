/*
 * Event carrying one aim string, fixed at construction.
 */
package com.cj.dropshipping.dataCore.bean.events;

public class ProductConnectEvent {

    private String aim;

    public ProductConnectEvent(String aim) {
        this.aim = aim;
    }

    public String getAim() {
        return aim;
    }
}
