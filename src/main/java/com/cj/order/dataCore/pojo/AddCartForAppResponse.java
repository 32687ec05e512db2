/*
 * Carries the error details returned when adding to the cart, sorting rejected orders into
 * separate lists by the reason they failed. Seven of the lists hold invalid-product entries whose
 * type is nested in ValidateCartOrderSubmitResponse. The submitted orders and the orders that
 * cannot be added are plain strings. Every getter hands back the stored list directly, so a list
 * that was never set stays null rather than becoming empty, unlike the null-to-empty string
 * getters in the other responses of this package.
 */
package com.cj.order.dataCore.pojo;

import java.util.List;

import moudle.cj.common.base.pojo.BaseNoResultResponse;

/**
 * 描述：加入购物车错误信息
 */

public class AddCartForAppResponse extends BaseNoResultResponse {

    /**
     * Payload of the response; it stays null unless set, so callers must check getData() before
     * reading any list.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Each list of this element type groups the orders rejected for one reason. The element
         * type belongs to the cart submit validation response, so changing it there changes how
         * these lists deserialize and are read here too.
         */
        private List<ValidateCartOrderSubmitResponse.DataBean.InvalidProducts> invalidProductOrders;
        private List<ValidateCartOrderSubmitResponse.DataBean.InvalidProducts> invalidAddressOrders;
        private List<ValidateCartOrderSubmitResponse.DataBean.InvalidProducts> amountExceptionOrders; //order零售总价异常
        private List<ValidateCartOrderSubmitResponse.DataBean.InvalidProducts> stockOutProductOrders;
        private List<ValidateCartOrderSubmitResponse.DataBean.InvalidProducts> shopeeExceptionOrders; //Shopee 金额发生变化
        /**
         * Held as plain order strings rather than invalid-product entries, so no per-order reason
         * travels with them.
         */
        private List<String> allSubmitOrders;
        private List<ValidateCartOrderSubmitResponse.DataBean.InvalidProducts> unInterceptAddressOrders;
        /**
         * Despite the name, each element is a full invalid-product entry, not a bare code.
         */
        private List<ValidateCartOrderSubmitResponse.DataBean.InvalidProducts> orderWeakInterceptCodes;
        private List<String> cantAddOrders;  // 不允许自己加自己


        /**
         * Like every getter here, this returns the stored list itself: null when never set, and
         * changes the caller makes to it alter this bean.
         */
        public List<ValidateCartOrderSubmitResponse.DataBean.InvalidProducts> getOrderWeakInterceptCodes() {
            return orderWeakInterceptCodes;
        }

        /**
         * Like every setter here, this keeps the caller's list by reference without copying it, so
         * later edits to that list show through the getter.
         */
        public void setOrderWeakInterceptCodes(List<ValidateCartOrderSubmitResponse.DataBean.InvalidProducts> orderWeakInterceptCodes) {
            this.orderWeakInterceptCodes = orderWeakInterceptCodes;
        }

        public List<ValidateCartOrderSubmitResponse.DataBean.InvalidProducts> getUnInterceptAddressOrders() {
            return unInterceptAddressOrders;
        }

        public void setUnInterceptAddressOrders(List<ValidateCartOrderSubmitResponse.DataBean.InvalidProducts> unInterceptAddressOrders) {
            this.unInterceptAddressOrders = unInterceptAddressOrders;
        }

        public List<String> getAllSubmitOrders() {
            return allSubmitOrders;
        }

        public void setAllSubmitOrders(List<String> allSubmitOrders) {
            this.allSubmitOrders = allSubmitOrders;
        }

        public List<String> getCantAddOrders() {
            return cantAddOrders;
        }

        public void setCantAddOrders(List<String> cantAddOrders) {
            this.cantAddOrders = cantAddOrders;
        }

        public List<ValidateCartOrderSubmitResponse.DataBean.InvalidProducts> getShopeeExceptionOrders() {
            return shopeeExceptionOrders;
        }

        public void setShopeeExceptionOrders(List<ValidateCartOrderSubmitResponse.DataBean.InvalidProducts> shopeeExceptionOrders) {
            this.shopeeExceptionOrders = shopeeExceptionOrders;
        }

        public List<ValidateCartOrderSubmitResponse.DataBean.InvalidProducts> getStockOutProductOrders() {
            return stockOutProductOrders;
        }

        public void setStockOutProductOrders(List<ValidateCartOrderSubmitResponse.DataBean.InvalidProducts> stockOutProductOrders) {
            this.stockOutProductOrders = stockOutProductOrders;
        }

        public List<ValidateCartOrderSubmitResponse.DataBean.InvalidProducts> getAmountExceptionOrders() {
            return amountExceptionOrders;
        }

        public void setAmountExceptionOrders(List<ValidateCartOrderSubmitResponse.DataBean.InvalidProducts> amountExceptionOrders) {
            this.amountExceptionOrders = amountExceptionOrders;
        }

        public List<ValidateCartOrderSubmitResponse.DataBean.InvalidProducts> getInvalidProductOrders() {
            return invalidProductOrders;
        }

        public void setInvalidProductOrders(List<ValidateCartOrderSubmitResponse.DataBean.InvalidProducts> invalidProductOrders) {
            this.invalidProductOrders = invalidProductOrders;
        }

        public List<ValidateCartOrderSubmitResponse.DataBean.InvalidProducts> getInvalidAddressOrders() {
            return invalidAddressOrders;
        }

        public void setInvalidAddressOrders(List<ValidateCartOrderSubmitResponse.DataBean.InvalidProducts> invalidAddressOrders) {
            this.invalidAddressOrders = invalidAddressOrders;
        }
    }
}
