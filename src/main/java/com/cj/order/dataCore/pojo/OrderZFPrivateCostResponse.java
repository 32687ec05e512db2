/*
 * Holds a freight trial result: the data field carries a settlement code, a service fee, a list of
 * FreightTrialListBean options and a separate LogisticFailedBean. Each option pairs a product name
 * with a shipping cost and an int bill-time code. Nothing here chooses between the option list and
 * the LogisticFailedBean, so callers decide which to read.
 */
package com.cj.order.dataCore.pojo;

import java.util.List;

import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class OrderZFPrivateCostResponse extends BaseNoResultResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }


    public static class DataBean {

        public static class FreightTrialListBean {

            private int billTimeType;
            //物流产品名
            private String enName;
            /**
             * A double, 0.0 when unset, so a zero cost can't be told from a missing one.
             */
            private double shippingCost;

            public int getBillTimeType() {
                return billTimeType;
            }

            public void setBillTimeType(int billTimeType) {
                this.billTimeType = billTimeType;
            }

            public String getEnName() {
                return enName;
            }

            public void setEnName(String enName) {
                this.enName = enName;
            }

            public double getShippingCost() {
                return shippingCost;
            }

            public void setShippingCost(double shippingCost) {
                this.shippingCost = shippingCost;
            }

            /**
             * Returns enName alone, so any code that turns an option into text shows just that
             * name; it returns null when enName is unset.
             */
            @Override
            public String toString() {
                return enName;
            }
        }

        //结算方式
        private int settlementMethod;
        //服务费
        private double serviceFee;
        /**
         * Exposed as getFreightTrialFailedResult and setFreightTrialFailedResult, names that add
         * Result to the field name.
         */
        private LogisticFailedBean freightTrialFailed;
        /**
         * Null until set, and returned as held, not copied.
         */
        private List<FreightTrialListBean> freightTrialList;

        public LogisticFailedBean getFreightTrialFailedResult() {
            return freightTrialFailed;
        }

        public void setFreightTrialFailedResult(LogisticFailedBean freightTrialFailed) {
            this.freightTrialFailed = freightTrialFailed;
        }

        public double getServiceFee() {
            return serviceFee;
        }

        public void setServiceFee(double serviceFee) {
            this.serviceFee = serviceFee;
        }

        public int getSettlementMethod() {
            return settlementMethod;
        }

        public void setSettlementMethod(int settlementMethod) {
            this.settlementMethod = settlementMethod;
        }

        public List<FreightTrialListBean> getFreightTrialList() {
            return freightTrialList;
        }

        public void setFreightTrialList(List<FreightTrialListBean> freightTrialList) {
            this.freightTrialList = freightTrialList;
        }
    }
}
