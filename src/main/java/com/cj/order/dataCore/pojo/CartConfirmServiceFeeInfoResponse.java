/*
 * Carries a service fee summary made of a total plus per-item deduction rows, each tied to an
 * order and a product. The same DataBean sits inside order entries of the confirmation list
 * response as their serviceFeeDetail. Amounts stay as strings and are never parsed in this class.
 */
package com.cj.order.dataCore.pojo;

import java.util.List;

import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class CartConfirmServiceFeeInfoResponse extends BaseNoResultResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String totalServiceFee;
        private List<ServiceFeeDetail> serviceFeeDetailsList;

        public String getTotalServiceFee() {
            // Null becomes an empty string, so callers that parse the total as a number must also
            // handle that empty result.
            if (totalServiceFee == null) {
                return "";
            }
            return totalServiceFee;
        }

        public void setTotalServiceFee(String totalServiceFee) {
            this.totalServiceFee = totalServiceFee;
        }

        /**
         * Returned as stored, so it may be null rather than an empty list.
         */
        public List<ServiceFeeDetail> getServiceFeeDetailsList() {
            return serviceFeeDetailsList;
        }

        public void setServiceFeeDetailsList(List<ServiceFeeDetail> serviceFeeDetailsList) {
            this.serviceFeeDetailsList = serviceFeeDetailsList;
        }


        /**
         * One deduction row. Its order ID, product ID, image, sku and name getters map null to an
         * empty string.
         */
        public static class ServiceFeeDetail {

            /**
             * Primitive int, so an unset count reads 0.
             */
            private int deductionCount;
            private String orderId;
            private String stanProductId;
            private String productImg;
            private String sku;
            private String productName;
            private String deductionMoney;
            private String serviceCharge;

            public String getOrderId() {
                if (orderId == null) {
                    return "";
                }
                return orderId;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public String getStanProductId() {
                if (stanProductId == null) {
                    return "";
                }
                return stanProductId;
            }

            public void setStanProductId(String stanProductId) {
                this.stanProductId = stanProductId;
            }

            public String getProductImg() {
                if (productImg == null) {
                    return "";
                }
                return productImg;
            }

            public void setProductImg(String productImg) {
                this.productImg = productImg;
            }

            public String getSku() {
                if (sku == null) {
                    return "";
                }
                return sku;
            }

            public void setSku(String sku) {
                this.sku = sku;
            }

            public String getProductName() {
                if (productName == null) {
                    return "";
                }
                return productName;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            /**
             * Unlike the ID and name getters, this one returns the raw field with no fallback, so
             * it may be null; check for null before parsing the amount.
             */
            public String getDeductionMoney() {
                return deductionMoney;
            }

            public void setDeductionMoney(String deductionMoney) {
                this.deductionMoney = deductionMoney;
            }

            public int getDeductionCount() {
                return deductionCount;
            }

            public void setDeductionCount(int deductionCount) {
                this.deductionCount = deductionCount;
            }

            /**
             * Same as getDeductionMoney: the raw field is returned and may be null.
             */
            public String getServiceCharge() {
                return serviceCharge;
            }

            public void setServiceCharge(String serviceCharge) {
                this.serviceCharge = serviceCharge;
            }
        }
    }
}
