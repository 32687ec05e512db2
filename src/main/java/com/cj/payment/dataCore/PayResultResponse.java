/*
 * Response holding a pay URL, a return id and a boolean result, with null strings turned into
 * empty ones on read.
 */
package com.cj.payment.dataCore;

import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class PayResultResponse extends BaseNoResultResponse {
    private String payUrl;
    private String returnId;
    private boolean result;

    public String getPayUrl() {
        // Returns an empty string when payUrl is null, so callers can call isEmpty directly.
        // setPayUrl(null) still stores null.
        return payUrl == null ? "" : payUrl;
    }

    public void setPayUrl(String payUrl) {
        this.payUrl = payUrl;
    }

    public String getReturnId() {
        return returnId == null ? "" : returnId;
    }

    public void setReturnId(String returnId) {
        this.returnId = returnId;
    }

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}
