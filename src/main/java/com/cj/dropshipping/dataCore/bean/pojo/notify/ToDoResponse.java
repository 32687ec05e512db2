/*
 * The outer class has no fields. All counts live in the nested ResultBean, which holds six small
 * objects, each wrapping one int. Each of the six has a getter and a setter, so the counts can be
 * read from a reply or built by hand. A count is 0 until set, while the holder object itself is
 * null until set. Reading a total therefore takes two checks per kind.
 */
package com.cj.dropshipping.dataCore.bean.pojo.notify;

import java.io.Serializable;

/**
 * The to-do counts the notifications tab hands to the to-do list: disputes waiting for an answer,
 * failed fulfilments, overdue orders, held orders, resent orders and open tickets.
 */
public class ToDoResponse implements Serializable {
    /**
     * Six independent holders, one per to-do kind. They share no state, and none of them derives
     * from another.
     */
    public static class ResultBean implements Serializable {
        private DisposeBean dispose;
        private FulfillFailBean fulfillFail;
        private ObserverBean observer;
        private OrderShelving orderShelving;
        private OrderResendBean orderResend;
        /**
         * Each holder here starts null. For example, getPendingIssue().getPendingNum() throws
         * NullPointerException when the holder was never set, so sum the counts only after
         * checking each holder.
         */
        private PendingIssueBean pendingIssue;

        public DisposeBean getDispose() {
            return dispose;
        }

        public void setDispose(DisposeBean dispose) {
            this.dispose = dispose;
        }

        public FulfillFailBean getFulfillFail() {
            return fulfillFail;
        }

        public void setFulfillFail(FulfillFailBean fulfillFail) {
            this.fulfillFail = fulfillFail;
        }

        public ObserverBean getObserver() {
            return observer;
        }

        public void setObserver(ObserverBean observer) {
            this.observer = observer;
        }

        public OrderShelving getOrderShelving() {
            return orderShelving;
        }

        public void setOrderShelving(OrderShelving orderShelving) {
            this.orderShelving = orderShelving;
        }

        public OrderResendBean getOrderResend() {
            return orderResend;
        }

        public void setOrderResend(OrderResendBean orderResend) {
            this.orderResend = orderResend;
        }

        public PendingIssueBean getPendingIssue() {
            return pendingIssue;
        }

        public void setPendingIssue(PendingIssueBean pendingIssue) {
            this.pendingIssue = pendingIssue;
        }
    
        /**
         * Five of the holders use the same shape, a single int named count that defaults to 0.
         */
        public static class DisposeBean implements Serializable {
            private int count;

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }
        }

        public static class FulfillFailBean implements Serializable {
            private int count;

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }
        }

        public static class ObserverBean implements Serializable {
            private int count;

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }
        }

        /**
         * This class name has no Bean suffix, unlike its siblings. It still has the same single
         * count field.
         */
        public static class OrderShelving implements Serializable {
            private int count;

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }
        }

        public static class OrderResendBean implements Serializable {
            private int count;

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }
        }

        public static class PendingIssueBean implements Serializable {
            /**
             * The one holder whose number is named pendingNum instead of count. Code that reads
             * all six counts cannot treat it the same way as the others.
             */
            private int pendingNum;

            public int getPendingNum() {
                return pendingNum;
            }

            public void setPendingNum(int pendingNum) {
                this.pendingNum = pendingNum;
            }
        }
    }
}
