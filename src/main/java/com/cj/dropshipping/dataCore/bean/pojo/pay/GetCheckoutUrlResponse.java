/*
 * Carries the result of a checkout request, read from "data" or from "result" when the server uses
 * that key, and exposes href, orderId and payId as strings that are never null.
 */
package com.cj.dropshipping.dataCore.bean.pojo.pay;

import com.google.gson.annotations.SerializedName;

import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class GetCheckoutUrlResponse extends BaseNoResultResponse {


    /**
     * Gson uses the alternate name only when reading; writing the object back out uses "data".
     */
    @SerializedName(value = "data", alternate = {"result"})
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String href;
        private String orderId;
        private String payId;

        public String getHref() {
            return null == href ? "" : href;
        }

        public void setHref(String href) {
            this.href = href;
        }

        public String getOrderId() {
            return null == orderId ? "" : orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getPayId() {
            return null == payId ? "" : payId;
        }

        public void setPayId(String payId) {
            this.payId = payId;
        }
    }
}
