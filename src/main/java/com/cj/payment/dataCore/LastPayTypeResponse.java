package com.cj.payment.dataCore;

import moudle.cj.common.base.pojo.BaseNoResultResponse;

/**
 * The last payment attempt of an order; data is null when there was none.
 */
public class LastPayTypeResponse extends BaseNoResultResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * 1: an attempt is open, 2 or 3: already paid.
         */
        private int payStatus;
        private int lastOrderPayType;

        public int getPayStatus() {
            return payStatus;
        }

        public void setPayStatus(int payStatus) {
            this.payStatus = payStatus;
        }

        public int getLastOrderPayType() {
            return lastOrderPayType;
        }
    }
}
