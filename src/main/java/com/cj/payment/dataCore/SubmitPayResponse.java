package com.cj.payment.dataCore;

import java.util.ArrayList;

import moudle.cj.common.base.pojo.BaseNoResultResponse;

/**
 * The answer to a submitted payment: where to continue (payUrl) or its state, and the sub-orders
 * held back (status 5809).
 */
public class SubmitPayResponse extends BaseNoResultResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String payId;
        private String payUrl;
        /**
         * 1: to be paid on payUrl, 3: paid, 4: failed.
         */
        private int payStatus;
        private String paymentSolution;
        private String payCancelPageUrl;
        private String payResultPageUrl;
        private ArrayList<String> interceptSubOrderList;

        public String getPayId() {
            return payId;
        }

        public String getPayUrl() {
            return payUrl;
        }

        public int getPayStatus() {
            return payStatus;
        }

        public String getPaymentSolution() {
            return paymentSolution;
        }

        public String getPayCancelPageUrl() {
            return payCancelPageUrl;
        }

        public String getPayResultPageUrl() {
            return payResultPageUrl;
        }

        public ArrayList<String> getInterceptSubOrderList() {
            return interceptSubOrderList;
        }
    }
}
