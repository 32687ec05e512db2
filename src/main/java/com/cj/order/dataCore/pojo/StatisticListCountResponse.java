/*
 * Holds order counts per status, plus two boolean flags, as private fields behind getters and
 * setters. The int counters default to 0, so a count the source never supplies reads as zero, not
 * null. Three counters carry Gson @SerializedName annotations that let each be filled from either
 * of two JSON key names while always being written back under a single name.
 */
package com.cj.order.dataCore.pojo;

import com.google.gson.annotations.SerializedName;

import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class StatisticListCountResponse extends BaseNoResultResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private boolean setCompleted;
        private boolean setClosed;

        public boolean isSetCompleted() {
            return setCompleted;
        }

        public void setSetCompleted(boolean setCompleted) {
            this.setCompleted = setCompleted;
        }

        public boolean isSetClosed() {
            return setClosed;
        }

        public void setSetClosed(boolean setClosed) {
            this.setClosed = setClosed;
        }
        /**
         * Plain counters bound by their own field names; declaring them after the boolean
         * accessors has no effect on binding, and each stays 0 when its key is absent.
         */
        private int cartSum;

        private int statusAllSum;
        private int forPaymentSum;
        private int toBeProcessedSum;
        private int waitForDeliverySum;
        private int shippedSum;
        private int completedSum;
        private int closedSum;
        private int abnormalSum;
        /**
         * Gson fills this field from either completeOrderCount or ordersSum and writes only
         * completeOrderCount when serializing; if both keys appear in one object, the value read
         * last is kept.
         */
        @SerializedName(value = "completeOrderCount", alternate = "ordersSum")
        private int completeOrderCount;
        /**
         * Same two-name binding: read from incompleteOrderCount or invalidOrdersSum, written as
         * incompleteOrderCount.
         */
        @SerializedName(value = "incompleteOrderCount", alternate = "invalidOrdersSum")
        private int incompleteOrderCount;
        /**
         * Same two-name binding: read from recycleOrderCount or trashSum, written as
         * recycleOrderCount.
         */
        @SerializedName(value = "recycleOrderCount", alternate = "trashSum")
        private int recycleOrderCount;

        public int getCartSum() {
            return cartSum;
        }

        public void setCartSum(int cartSum) {
            this.cartSum = cartSum;
        }

        public int getStatusAllSum() {
            return statusAllSum;
        }

        public void setStatusAllSum(int statusAllSum) {
            this.statusAllSum = statusAllSum;
        }

        public int getForPaymentSum() {
            return forPaymentSum;
        }

        public void setForPaymentSum(int forPaymentSum) {
            this.forPaymentSum = forPaymentSum;
        }

        public int getToBeProcessedSum() {
            return toBeProcessedSum;
        }

        public void setToBeProcessedSum(int toBeProcessedSum) {
            this.toBeProcessedSum = toBeProcessedSum;
        }

        public int getWaitForDeliverySum() {
            return waitForDeliverySum;
        }

        public void setWaitForDeliverySum(int waitForDeliverySum) {
            this.waitForDeliverySum = waitForDeliverySum;
        }

        public int getShippedSum() {
            return shippedSum;
        }

        public void setShippedSum(int shippedSum) {
            this.shippedSum = shippedSum;
        }

        public int getCompletedSum() {
            return completedSum;
        }

        public void setCompletedSum(int completedSum) {
            this.completedSum = completedSum;
        }

        public int getClosedSum() {
            return closedSum;
        }

        public void setClosedSum(int closedSum) {
            this.closedSum = closedSum;
        }

        public int getAbnormalSum() {
            return abnormalSum;
        }

        public void setAbnormalSum(int abnormalSum) {
            this.abnormalSum = abnormalSum;
        }

        /**
         * Returns the value whichever key supplied it, so callers need not know which name the
         * payload used.
         */
        public int getCompleteOrderCount() {
            return completeOrderCount;
        }

        public void setCompleteOrderCount(int completeOrderCount) {
            this.completeOrderCount = completeOrderCount;
        }

        public int getIncompleteOrderCount() {
            return incompleteOrderCount;
        }

        public void setIncompleteOrderCount(int incompleteOrderCount) {
            this.incompleteOrderCount = incompleteOrderCount;
        }

        public int getRecycleOrderCount() {
            return recycleOrderCount;
        }

        public void setRecycleOrderCount(int recycleOrderCount) {
            this.recycleOrderCount = recycleOrderCount;
        }
    }
}
