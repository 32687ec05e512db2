/*
 * Models the reply to validating and submitting cart orders, which Gson reads into nested beans.
 * The outer response carries one DataBean. That bean holds the overall result and message, the
 * submit flag and shipment id, and many lists that group held-back orders by reason. Each
 * held-back order is an InvalidProducts entry with its order code, exception label and code,
 * intercept details and a list of ProductInfo items. Most list getters turn a missing list into a
 * fresh empty one, and most string getters on the inner beans turn null into an empty string, so
 * callers can loop and display without null checks; the exceptions are noted at each getter.
 */
package com.cj.order.dataCore.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class ValidateCartOrderSubmitResponse extends BaseNoResultResponse {

    /**
     * When reading, Gson accepts the payload under either the data or the result key, and it
     * writes it back as data; this outer result key is separate from the int result field inside
     * DataBean.
     */
    @SerializedName(value = "data", alternate = "result")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Holds the outcome of one validate-and-submit call: result and resultMessage give the overall
     * status, submitSuccess and shipmentsId describe the submit, and the remaining lists sort
     * individual orders by the reason they were held back.
     */
    public static class DataBean {

        private int result;
        /**
         * This field is exposed through getMessage and setMessage, but Gson reads and writes
         * fields directly, so the JSON key follows this field's name, not the accessor's.
         */
        private String resultMessage;
        private boolean submitSuccess;
        private String shipmentsId;
        private List<String> allSubmitOrders;
        /**
         * Each list from here on groups orders under one reason; a list the JSON omits stays null
         * in its field, and the getter decides whether callers see null or an empty list.
         */
        private List<InvalidProducts> invalidProductOrders;
        private List<InvalidProducts> stockOutProductOrders;
        private List<InvalidProducts> addressLostOrders;
        private List<InvalidProducts> riskControlOrders;
        private List<InvalidProducts> shopeeExceptionOrders;
        /**
         * These two are plain string lists rather than InvalidProducts entries;
         * getUnMatchOrderCodes removes repeats, while getUnMatchProductCodes returns its list
         * unchanged.
         */
        private List<String> unMatchOrderCodes;
        private List<String> unMatchProductCodes;
        private List<InvalidProducts> amountExceptionOrders;
        private List<InvalidProducts> stockOutPackProducts;
        private List<InvalidProducts> repeatOrders;
        private List<InvalidProducts> unsalableEndProductOrders;

        private List<InvalidProducts> unInterceptAddressOrders;

        public List<InvalidProducts> getUnInterceptAddressOrders() {
            // Returns a new empty list when the field is null, so items added to that result are
            // not kept; a list must be stored through the setter to persist, and the same holds
            // for every getter below that uses this pattern.
            return unInterceptAddressOrders == null ? new ArrayList<>() : unInterceptAddressOrders;
        }

        public void setUnInterceptAddressOrders(List<InvalidProducts> unInterceptAddressOrders) {
            this.unInterceptAddressOrders = unInterceptAddressOrders;
        }

        public int getResult() {
            return result;
        }

        public String getMessage() {
            return resultMessage;
        }

        public void setMessage(String message) {
            this.resultMessage = message;
        }

        public void setResult(int result) {
            this.result = result;
        }

        public boolean isSubmitSuccess() {
            return submitSuccess;
        }

        public void setSubmitSuccess(boolean submitSuccess) {
            this.submitSuccess = submitSuccess;
        }

        public String getShipmentsId() {
            return shipmentsId;
        }

        public void setShipmentsId(String shipmentsId) {
            this.shipmentsId = shipmentsId;
        }

        public List<String> getAllSubmitOrders() {
            // Returns the field as is, so this can be null, unlike the null-to-empty list getters
            // in this class.
            return allSubmitOrders;
        }

        public void setAllSubmitOrders(List<String> allSubmitOrders) {
            this.allSubmitOrders = allSubmitOrders;
        }

        public List<InvalidProducts> getRiskControlOrders() {
            // Returned as is, so callers must handle null here.
            return riskControlOrders;
        }

        public void setRiskControlOrders(List<InvalidProducts> riskControlOrders) {
            this.riskControlOrders = riskControlOrders;
        }

        /**
         * Builds a copy without repeats and keeps the first appearance of each code in order, so
         * [A, B, A, C, B] gives [A, B, C]. The repeat check uses List.contains, so the cost grows
         * with the square of the list length. A null field gives an empty list, and each call
         * returns a new list that never writes back to the field.
         */
        public List<String> getUnMatchOrderCodes() {
            if (unMatchOrderCodes == null)
                return new ArrayList<>();
            List<String> orderCodes = new ArrayList<>();
            for (String s : unMatchOrderCodes) {
                if (!orderCodes.contains(s)) {
                    orderCodes.add(s);
                }
            }
            return orderCodes;
        }

        public void setUnMatchOrderCodes(List<String> unMatchOrderCodes) {
            this.unMatchOrderCodes = unMatchOrderCodes;
        }

        public List<InvalidProducts> getInvalidProductOrders() {
            return invalidProductOrders == null ? new ArrayList<>() : invalidProductOrders;
        }

        public void setInvalidProductOrders(List<InvalidProducts> invalidProductOrders) {
            this.invalidProductOrders = invalidProductOrders;
        }

        public List<InvalidProducts> getStockOutProductOrders() {
            return stockOutProductOrders == null ? new ArrayList<>() : stockOutProductOrders;
        }

        public void setStockOutProductOrders(List<InvalidProducts> stockOutProductOrders) {
            this.stockOutProductOrders = stockOutProductOrders;
        }

        public List<InvalidProducts> getAddressLostOrders() {
            return addressLostOrders == null ? new ArrayList<>() : addressLostOrders;
        }

        public void setAddressLostOrders(List<InvalidProducts> addressLostOrders) {
            this.addressLostOrders = addressLostOrders;
        }

        public List<InvalidProducts> getShopeeExceptionOrders() {
            return shopeeExceptionOrders == null ? new ArrayList<>() : shopeeExceptionOrders;
        }

        public List<InvalidProducts> getUnsalableEndProductOrders() {
            return unsalableEndProductOrders == null ? new ArrayList<>() : unsalableEndProductOrders;
        }

        public void setUnsalableEndProductOrders(List<InvalidProducts> unsalableEndProductOrders) {
            this.unsalableEndProductOrders = unsalableEndProductOrders;
        }

        public void setShopeeExceptionOrders(List<InvalidProducts> shopeeExceptionOrders) {
            this.shopeeExceptionOrders = shopeeExceptionOrders;
        }

        public List<String> getUnMatchProductCodes() {
            // Returned as is, so this can be null and may hold repeats, unlike
            // getUnMatchOrderCodes.
            return unMatchProductCodes;
        }

        public void setUnMatchProductCodes(List<String> unMatchProductCodes) {
            this.unMatchProductCodes = unMatchProductCodes;
        }

        public List<InvalidProducts> getAmountExceptionOrders() {
            return amountExceptionOrders == null ? new ArrayList<>() : amountExceptionOrders;
        }

        public void setAmountExceptionOrders(List<InvalidProducts> amountExceptionOrders) {
            this.amountExceptionOrders = amountExceptionOrders;
        }

        public List<InvalidProducts> getStockOutPackProducts() {
            return stockOutPackProducts == null ? new ArrayList<>() : stockOutPackProducts;
        }

        public void setStockOutPackProducts(List<InvalidProducts> stockOutPackProducts) {
            this.stockOutPackProducts = stockOutPackProducts;
        }

        public List<InvalidProducts> getRepeatOrders() {
            return repeatOrders == null ? new ArrayList<>() : repeatOrders;
        }

        public void setRepeatOrders(List<InvalidProducts> repeatOrders) {
            this.repeatOrders = repeatOrders;
        }

        /**
         * Describes one held-back order: its code, an exception label with a numeric code, an
         * intercept reason code, weak-intercept codes, a tip text, check info and the products
         * listed under it.
         */
        public static class InvalidProducts {

            private String orderCode;
            private int exceptionLabelCode;
            private String exceptionLabel;
            private List<ProductInfo> invalidProducts;
            private boolean brCifExceed;
            private String invalidationInfo;
            /**
             * Reuses the check-info type nested in OrderDetailResponse, so this reply and the
             * order detail reply share one shape for it.
             */
            private OrderDetailResponse.DataBean.CheckInfoBean checkInfo;

            private List<String> orderWeakInterceptCodes;

            private int interceptReasonCode;
            private String simpleTip;

            public String getSimpleTip() {
                return simpleTip;
            }

            public void setSimpleTip(String simpleTip) {
                this.simpleTip = simpleTip;
            }

            public int getInterceptReasonCode() {
                return interceptReasonCode;
            }

            public void setInterceptReasonCode(int interceptReasonCode) {
                this.interceptReasonCode = interceptReasonCode;
            }

            public List<String> getOrderWeakInterceptCodes() {
                // Returned as is and may be null, unlike getInvalidProducts.
                return orderWeakInterceptCodes;
            }

            public void setOrderWeakInterceptCodes(List<String> orderWeakInterceptCodes) {
                this.orderWeakInterceptCodes = orderWeakInterceptCodes;
            }

            public String getExceptionLabel() {
                return exceptionLabel;
            }

            public void setExceptionLabel(String exceptionLabel) {
                this.exceptionLabel = exceptionLabel;
            }

            public int getExceptionLabelCode() {
                return exceptionLabelCode;
            }

            public void setExceptionLabelCode(int exceptionLabelCode) {
                this.exceptionLabelCode = exceptionLabelCode;
            }

            public boolean isBrCifExceed() {
                return brCifExceed;
            }

            public void setBrCifExceed(boolean brCifExceed) {
                this.brCifExceed = brCifExceed;
            }

            public String getInvalidationInfo() {
                return invalidationInfo;
            }

            public void setInvalidationInfo(String invalidationInfo) {
                this.invalidationInfo = invalidationInfo;
            }

            public OrderDetailResponse.DataBean.CheckInfoBean getCheckInfo() {
                return checkInfo;
            }

            public void setCheckInfo(OrderDetailResponse.DataBean.CheckInfoBean checkInfo) {
                this.checkInfo = checkInfo;
            }

            public String getOrderCode() {
                // Null becomes an empty string, so callers can compare or display the code
                // directly.
                return orderCode == null ? "" : orderCode;
            }

            public void setOrderCode(String orderCode) {
                this.orderCode = orderCode;
            }

            public List<ProductInfo> getInvalidProducts() {
                // Gives a fresh empty list on null, so callers can loop over the products of any
                // entry; adding to that empty list does not store anything.
                return invalidProducts == null ? new ArrayList<>() : invalidProducts;
            }

            public void setInvalidProducts(List<ProductInfo> invalidProducts) {
                this.invalidProducts = invalidProducts;
            }
        }

        /**
         * Describes one product line within a held-back order, with its codes, quantity, name,
         * price, image, weight text and tip; most string getters return an empty string for null.
         */
        public static class ProductInfo {

            private String productCode;
            private String sku;
            /**
             * Stays 0 when the JSON omits it.
             */
            private int quantity;
            private String productName;
            /**
             * The price is boxed, so an absent price stays null; unboxing getPrice into a double
             * without a null check throws NullPointerException.
             */
            private Double price;
            private String productImg;
            /**
             * Points back to an InvalidProducts entry; Gson fills it only if a parents key is
             * present, otherwise it stays null until setParents is called.
             */
            private InvalidProducts parents;
            private String orderCode;
            private String simpleTip;
            private String grams;

            public String getGrams() {
                // The weight is kept as text; null becomes an empty string, not a number.
                return grams == null ? "" : grams;
            }

            public void setGrams(String grams) {
                this.grams = grams;
            }

            public InvalidProducts getParents() {
                return parents;
            }

            public String getSimpleTip() {
                return simpleTip;
            }

            public void setSimpleTip(String simpleTip) {
                this.simpleTip = simpleTip;
            }

            public void setParents(InvalidProducts parents) {
                this.parents = parents;
            }

            public String getOrderCode() {
                return orderCode == null ? "" : orderCode;
            }

            public void setOrderCode(String orderCode) {
                this.orderCode = orderCode;
            }

            public String getProductCode() {
                return productCode == null ? "" : productCode;
            }

            public void setProductCode(String productCode) {
                this.productCode = productCode;
            }

            public String getProductName() {
                return productName == null ? "" : productName;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public String getProductImg() {
                return productImg == null ? "" : productImg;
            }

            public void setProductImg(String productImg) {
                this.productImg = productImg;
            }


            public Double getPrice() {
                return price;
            }

            public void setPrice(Double price) {
                this.price = price;
            }

            public int getQuantity() {
                return quantity;
            }

            public void setQuantity(int quantity) {
                this.quantity = quantity;
            }

            public String getSku() {
                return sku == null ? "" : sku;
            }

            public void setSku(String sku) {
                this.sku = sku;
            }

        }
    }
}
