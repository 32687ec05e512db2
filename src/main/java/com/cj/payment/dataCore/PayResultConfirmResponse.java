/*
 * Answer shared by the payStatusConfirm, payResultConfirm and klarnaResultConfirm requests. status
 * stays 0 if the data object lacks it, and data itself may be null.
 */
package com.cj.payment.dataCore;

import moudle.cj.common.base.pojo.BaseNoResultResponse;

/**
 * The confirmed state of a payment.
 */
public class PayResultConfirmResponse extends BaseNoResultResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int status;

        public int getStatus() {
            return status;
        }
    }
}
