/*
 * Holds the payload of a response: the inherited base response plus one nested DataBean with order
 * counts, costs, tax entries and string-valued order fields. Most String getters turn null into ""
 * so callers can show values without null checks, and the order-amount getter also rewrites "0" as
 * "0.00". The pay-expire-time getter is the one String getter that still returns null. The integer
 * cancel flag can be read raw or as a boolean through bShipmentsOrderTimeOut.
 */
package com.cj.order.dataCore.pojo;

import java.util.List;

import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class CheckListParentInfoResponse extends BaseNoResultResponse {

    /**
     * Stays null until setData is called, and getData returns it unchanged, so callers must check
     * for null before reading any totals.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Plain mutable holder: every field is set only through its setter, and the int and double
     * fields read as 0 or 0.0 when never set.
     */
    public static class DataBean {

        private int inventoryUseGoodsSpecies; //库存变化互斥- 使用产品种类数
        private int inventoryUseGoodsPieces; //库存变化互斥-使用件数
        private int totalPacking;//总箱数
        private int totalPackingNumber;//订单总件数
        /**
         * Costs are doubles here while the amounts further down are Strings, so the two groups are
         * not formatted the same way.
         */
        private double storageCost;   //仓储费总和
        private double outboundCost;  //出库费总和
        /**
         * The getter returns this exact reference, so changes made to the returned list show up in
         * the bean, and the value may be null.
         */
        private List<OrderTaxFeeBean>  orderTaxesInfoVOS;

        private double iossTaxes;
        private double iossTaxHandlingFee;
        /**
         * Read raw through getIsShipmentsOrderCancel, or as a boolean through
         * bShipmentsOrderTimeOut, which is true only for the value 1.
         */
        private int isShipmentsOrderCancel; //是否超时未支付而取消
        private String postage;
        private String discountAmount;
        private String orderNum;
        /**
         * Unlike its neighbours, this field keeps null through its getter.
         */
        private String payExpireTime;
        private String orderAmount;
        private String servicePrice;
        private String shipmentsId;
        private String status;

        private String orderMoney;
        private int iossType;

        public int getInventoryUseGoodsSpecies() {
            return inventoryUseGoodsSpecies;
        }

        public void setInventoryUseGoodsSpecies(int inventoryUseGoodsSpecies) {
            this.inventoryUseGoodsSpecies = inventoryUseGoodsSpecies;
        }

        public int getInventoryUseGoodsPieces() {
            return inventoryUseGoodsPieces;
        }

        public void setInventoryUseGoodsPieces(int inventoryUseGoodsPieces) {
            this.inventoryUseGoodsPieces = inventoryUseGoodsPieces;
        }

        public int getTotalPacking() {
            return totalPacking;
        }

        public void setTotalPacking(int totalPacking) {
            this.totalPacking = totalPacking;
        }

        public int getTotalPackingNumber() {
            return totalPackingNumber;
        }

        public void setTotalPackingNumber(int totalPackingNumber) {
            this.totalPackingNumber = totalPackingNumber;
        }

        public double getStorageCost() {
            return storageCost;
        }

        public void setStorageCost(double storageCost) {
            this.storageCost = storageCost;
        }

        public double getOutboundCost() {
            return outboundCost;
        }

        public void setOutboundCost(double outboundCost) {
            this.outboundCost = outboundCost;
        }

        public int getIossType() {
            return iossType;
        }

        public void setIossType(int iossType) {
            this.iossType = iossType;
        }

        public double getIossTaxes() {
            return iossTaxes;
        }

        public void setIossTaxes(double iossTaxes) {
            this.iossTaxes = iossTaxes;
        }

        public double getIossTaxHandlingFee() {
            return iossTaxHandlingFee;
        }

        public void setIossTaxHandlingFee(double iossTaxHandlingFee) {
            this.iossTaxHandlingFee = iossTaxHandlingFee;
        }

        public List<OrderTaxFeeBean> getOrderTaxesInfoVOS() {
            return orderTaxesInfoVOS;
        }

        public void setOrderTaxesInfoVOS(List<OrderTaxFeeBean> orderTaxesInfoVOS) {
            this.orderTaxesInfoVOS = orderTaxesInfoVOS;
        }

        /**
         * Compares against 1 only, so 0, 2 or any other value gives false; for example, 1 gives
         * true and 2 gives false.
         */
        public boolean bShipmentsOrderTimeOut() {
            return  1 == isShipmentsOrderCancel;
        }
        public int getIsShipmentsOrderCancel() {
            return isShipmentsOrderCancel;
        }

        public void setIsShipmentsOrderCancel(int isShipmentsOrderCancel) {
            this.isShipmentsOrderCancel = isShipmentsOrderCancel;
        }

        public String getShipmentsId() {
            return shipmentsId == null ? "" : shipmentsId;
        }

        public void setShipmentsId(String shipmentsId) {
            this.shipmentsId = shipmentsId;
        }

        public String getStatus() {
            return status == null ? "" : status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        /**
         * Returns null unchanged, unlike the other String getters, so callers that format or parse
         * this value must check for null.
         */
        public String getPayExpireTime() {
            return payExpireTime;
        }

        public void setPayExpireTime(String payExpireTime) {
            this.payExpireTime = payExpireTime;
        }

        public String getOrderNum() {
            return orderNum == null ? "" : orderNum;
        }

        public void setOrderNum(String orderNum) {
            this.orderNum = orderNum;
        }

        public String getPostage() {
            return postage == null ? "" : postage;
        }

        public void setPostage(String postage) {
            this.postage = postage;
        }

        public String getOrderAmount() {
            // Only an exact "0" is rewritten; "0.0" or "0.00" pass through unchanged. A null field
            // is safe here because "0".equals(null) is false, so control reaches the null check
            // below and returns "".
            if ("0".equals(orderAmount)) {
                return "0.00";
            }
            // Any other text is returned as stored, with no numeric parsing or rounding; for
            // example, "12.5" stays "12.5".
            return orderAmount == null ? "" : orderAmount;
        }

        public void setOrderAmount(String orderAmount) {
            this.orderAmount = orderAmount;
        }

        public String getDiscountAmount() {
            return discountAmount == null ? "" : discountAmount;
        }

        public void setDiscountAmount(String discountAmount) {
            this.discountAmount = discountAmount;
        }

        public String getServicePrice() {
            return servicePrice == null ? "" : servicePrice;
        }

        public void setServicePrice(String servicePrice) {
            this.servicePrice = servicePrice;
        }

        public String getOrderMoney() {
            return orderMoney == null ? "" : orderMoney;
        }

        public void setOrderMoney(String orderMoney) {
            this.orderMoney = orderMoney;
        }
    }

}
