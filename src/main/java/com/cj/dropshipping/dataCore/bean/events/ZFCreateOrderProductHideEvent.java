/*
 * Carries an int hideType, given to the constructor and changeable by setter, and an optional
 * bCJProduct string.
 */
package com.cj.dropshipping.dataCore.bean.events;

public class ZFCreateOrderProductHideEvent {
    private int hideType;

    public ZFCreateOrderProductHideEvent(int hideType) {
        this.hideType = hideType;
    }

    public int getHideType() {
        return hideType;
    }

    public void setHideType(int hideType) {
        this.hideType = hideType;
    }


    public String getbCJProduct() {
        return bCJProduct;
    }

    public void setbCJProduct(String bCJProduct) {
        this.bCJProduct = bCJProduct;
    }

    /**
     * Held as a String, not a boolean, and null until setbCJProduct is called.
     */
    private String bCJProduct;
}
