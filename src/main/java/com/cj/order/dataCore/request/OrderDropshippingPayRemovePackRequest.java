/*
 * Carries a pair of identifiers, cjOrderId and cjProductId, as a plain request body with no
 * defaults and no null handling.
 */
package com.cj.order.dataCore.request;

public class OrderDropshippingPayRemovePackRequest {

    private String cjOrderId;
    private String cjProductId;

    public String getCjOrderId() {
        return cjOrderId;
    }

    public void setCjOrderId(String cjOrderId) {
        this.cjOrderId = cjOrderId;
    }

    public String getCjProductId() {
        return cjProductId;
    }

    public void setCjProductId(String cjProductId) {
        this.cjProductId = cjProductId;
    }
}
