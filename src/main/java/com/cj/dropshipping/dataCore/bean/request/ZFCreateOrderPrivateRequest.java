/*
 * A write-only serializable bean: each field is set through its setter and none is read back in
 * this class, so the values leave it only through serialization of its fields. Variants hang off
 * productList as ProductBean rows.
 */
package com.cj.dropshipping.dataCore.bean.request;

import java.io.Serializable;
import java.util.List;

/**
 * Body of the private-inventory order creation: the warehouse, the logistic, the tax id, the total and the variants.
 */
public class ZFCreateOrderPrivateRequest implements Serializable {
    private String logisticName;
    private String orderCode;
    /**
     * The setter stores the caller's list reference, not a copy, and the field stays null until it
     * is set.
     */
    private List<ProductBean> productList;
    private String storageId;
    /**
     * Defaults to 0 when setSubmitType is never called.
     */
    private int submitType;
    private String taxId;
    /**
     * Kept exactly as passed; nothing here sums it from productList.
     */
    private double totalPrice;

    public void setLogisticName(String logisticName) {
        this.logisticName = logisticName;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setProductList(List<ProductBean> productList) {
        this.productList = productList;
    }

    public void setStorageId(String storageId) {
        this.storageId = storageId;
    }

    public void setSubmitType(int submitType) {
        this.submitType = submitType;
    }

    public void setTaxId(String taxId) {
        this.taxId = taxId;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    /** One variant to send from the private warehouse. */
    public static class ProductBean implements Serializable {
        /**
         * Unset int fields such as count, isUnsalable and from read as 0.
         */
        private String id;
        private int isUnsalable;
        private int count;
        private String sku;
        private int from;

        public void setId(String id) {
            this.id = id;
        }

        public void setIsUnsalable(int isUnsalable) {
            this.isUnsalable = isUnsalable;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setSku(String sku) {
            this.sku = sku;
        }

        public void setFrom(int from) {
            this.from = from;
        }
    }
}
