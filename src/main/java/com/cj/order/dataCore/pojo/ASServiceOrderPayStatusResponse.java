/*
 * Wraps the payment status and payment type of a service order in a nested data bean. Both string
 * getters return an empty string instead of null, so callers can compare or show the values
 * without null checks, though getData itself can still return null.
 */
package com.cj.order.dataCore.pojo;

import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class ASServiceOrderPayStatusResponse extends BaseNoResultResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String status;
        private String paymentType;

        public String getStatus() {
            return status == null ? "" : status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getPaymentType() {
            return paymentType == null ? "" : paymentType;
        }

        public void setPaymentType(String paymentType) {
            this.paymentType = paymentType;
        }
    }
}
