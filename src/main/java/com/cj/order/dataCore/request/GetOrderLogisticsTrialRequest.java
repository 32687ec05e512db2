/*
 * Holds the body for a logistics trial query: a source and a destination area code plus a list of
 * product entries, each with a sku, a quantity and an optional stanProductId, all held as plain
 * strings.
 */
package com.cj.order.dataCore.request;

import java.util.List;

public class GetOrderLogisticsTrialRequest {

    /**
     * srcAreaCode : fgv
     * destAreaCode : KR
     * productInfoList : [{"sku":"1","quantity":"1"},{"sku":"2","quantity":"2"}]
     */

    private String srcAreaCode;
    private String destAreaCode;
    private List<DateBean> productInfoList;

    public String getSrcAreaCode() {
        return srcAreaCode;
    }

    public void setSrcAreaCode(String srcAreaCode) {
        this.srcAreaCode = srcAreaCode;
    }

    public String getDestAreaCode() {
        return destAreaCode;
    }

    public void setDestAreaCode(String destAreaCode) {
        this.destAreaCode = destAreaCode;
    }

    public List<DateBean> getProductInfoList() {
        return productInfoList;
    }

    public void setProductInfoList(List<DateBean> productInfoList) {
        this.productInfoList = productInfoList;
    }

    /**
     * Not the same type as ManualCreateOrderRequest.DateBean, which keeps quantity as an int and
     * has no sku.
     */
    public static class DateBean {

        /**
         * sku : 1
         * quantity : 1
         */

        private String stanProductId;

        private String sku;
        private String quantity;

        public String getStanProductId() {
            return stanProductId;
        }

        public void setStanProductId(String stanProductId) {
            this.stanProductId = stanProductId;
        }

        public DateBean() {
        }

        /**
         * Leaves stanProductId null, so callers that need it must call setStanProductId
         * afterwards; for example, new DateBean("1", "2") gives sku 1, quantity 2 and no product
         * id.
         */
        public DateBean(String sku, String quantity) {
            this.sku = sku;
            this.quantity = quantity;
        }

        public String getSku() {
            return sku;
        }

        public void setSku(String sku) {
            this.sku = sku;
        }

        public String getQuantity() {
            return quantity;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }
    }
}
