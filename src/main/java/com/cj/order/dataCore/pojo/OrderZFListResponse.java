/*
 * Holds an order list: the response extends BaseNoResultResponse with one data field, whose
 * DataDTO wraps a list of ContentDTO rows. Each ContentDTO describes one order: its code, its
 * status and status text, amounts, times, payment and dispute markers, and original-price figures.
 * hasOldPrice is the only method that computes anything; every other method reads or writes one
 * field.
 */
package com.cj.order.dataCore.pojo;

import java.util.List;

import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class OrderZFListResponse extends BaseNoResultResponse {

    /**
     * Null until set; the rows are reached through getData().getContent(), so both steps need a
     * null check.
     */
    private DataDTO data;



    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {

        private List<ContentDTO> content;



        public List<ContentDTO> getContent() {
            return content;
        }

        public void setContent(List<ContentDTO> content) {
            this.content = content;
        }

        /**
         * Some fields are declared after the accessors that use them, which Java allows for
         * instance fields; where a declaration sits has no effect on the getters.
         */
        public static class ContentDTO {

            private String statusDesc;
            private String status;
            private String orderCode;
            private long paymentExpirationTime;
            /**
             * amount and payableAmount are separate doubles; nothing here subtracts discounts to
             * get one from the other.
             */
            private double amount;
            private long createDateTime;
            private String paymentSign;
            private int orderType;
            private double payableAmount;

            //增值税是否入仓
            private String impStorageFlag;
            /**
             * Keeps the is prefix in its name; the getter is isDisputeClose and the setter is
             * setDisputeClose.
             */
            private boolean isDisputeClose;
            private String disputeId;
            //仓库二次命名
            private String storageNo2Name;
            //是否已提交
            private int isCommit;
            //物流查询状态
            private int logisticsEnquiryStatus;


            /**
             * An int code, 0 when unset; this class gives no meaning to any value.
             */
            public int getLogisticsEnquiryStatus() {
                return logisticsEnquiryStatus;
            }

            public void setLogisticsEnquiryStatus(int logisticsEnquiryStatus) {
                this.logisticsEnquiryStatus = logisticsEnquiryStatus;
            }

            /**
             * postageDiscountMoney 运费 原价
             */
            private double postageDiscountMoney;
            /**
             * productDiscountMoney 商品金额 原价
             */
            private double productDiscountMoney;

            public double getPostageDiscountMoney() {
                return postageDiscountMoney;
            }

            public void setPostageDiscountMoney(double postageDiscountMoney) {
                this.postageDiscountMoney = postageDiscountMoney;
            }

            public double getProductDiscountMoney() {
                return productDiscountMoney;
            }

            public void setProductDiscountMoney(double productDiscountMoney) {
                this.productDiscountMoney = productDiscountMoney;
            }

            /**
             * True when any of the three original-price figures is non-zero. Unset doubles are
             * 0.0, so a row that has none of them reads false. Example: discountMoney 0,
             * postageDiscountMoney 3.5 and productDiscountMoney 0 give true; all three at 0 give
             * false. The test is exact, so even 0.0001 counts.
             */
            public boolean hasOldPrice() {
                return discountMoney != 0 || postageDiscountMoney != 0 || productDiscountMoney != 0;
            }

            /**
             * discountMoney 原价（所有金额的原价 加一起）
             */
            private double discountMoney;

            public double getDiscountMoney() {
                return discountMoney;
            }

            public void setDiscountMoney(double discountMoney) {
                this.discountMoney = discountMoney;
            }

            /**
             * Null until set, and returned as held, not copied; being a list, it can hold several
             * payment codes.
             */
            private List<String> paymentOrderCodeList;

            public List<String> getPaymentOrderCodeList() {
                return paymentOrderCodeList;
            }

            public void setPaymentOrderCodeList(List<String> paymentOrderCodeList) {
                this.paymentOrderCodeList = paymentOrderCodeList;
            }

            /**
             * Reads paymentDateTime, which is declared further down; it is a long and is 0 when
             * unset.
             */
            public long getPaymentDateTime() {
                return paymentDateTime;
            }

            public void setPaymentDateTime(long paymentDateTime) {
                this.paymentDateTime = paymentDateTime;
            }

            /**
             * An int rather than a boolean, so callers test a numeric code; it is 0 when unset.
             */
            public int getIsCommit() {
                return isCommit;
            }

            public void setIsCommit(int isCommit) {
                this.isCommit = isCommit;
            }

            public boolean isDisputeClose() {
                return isDisputeClose;
            }

            public void setDisputeClose(boolean disputeClose) {
                isDisputeClose = disputeClose;
            }

            public double getPayableAmount() {
                return payableAmount;
            }

            public void setPayableAmount(double payableAmount) {
                this.payableAmount = payableAmount;
            }

            private long paymentDateTime;


            public String getStatusDesc() {
                return statusDesc;
            }

            public void setStatusDesc(String statusDesc) {
                this.statusDesc = statusDesc;
            }

            public String getDisputeId() {
                return disputeId;
            }

            public void setDisputeId(String disputeId) {
                this.disputeId = disputeId;
            }

            public String getStorageNo2Name() {
                return storageNo2Name;
            }

            public void setStorageNo2Name(String storageNo2Name) {
                this.storageNo2Name = storageNo2Name;
            }

            public int getOrderType() {
                return orderType;
            }

            public void setOrderType(int orderType) {
                this.orderType = orderType;
            }

            public String getPaymentSign() {
                return paymentSign;
            }

            public void setPaymentSign(String paymentSign) {
                this.paymentSign = paymentSign;
            }

            public String getImpStorageFlag() {
                return impStorageFlag;
            }

            public void setImpStorageFlag(String impStorageFlag) {
                this.impStorageFlag = impStorageFlag;
            }

            public long getCreateDateTime() {
                return createDateTime;
            }

            public void setCreateDateTime(long createDateTime) {
                this.createDateTime = createDateTime;
            }

            public double getAmount() {
                return amount;
            }

            public void setAmount(double amount) {
                this.amount = amount;
            }

            public long getPaymentExpirationTime() {
                return paymentExpirationTime;
            }

            public void setPaymentExpirationTime(long paymentExpirationTime) {
                this.paymentExpirationTime = paymentExpirationTime;
            }

            public String getOrderCode() {
                return orderCode;
            }

            public void setOrderCode(String orderCode) {
                this.orderCode = orderCode;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

        }
    }
}
