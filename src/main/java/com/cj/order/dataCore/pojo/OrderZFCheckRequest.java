/*
 * Write-only request body: every field has a setter and no getter, so callers fill it before
 * sending and never read it back. Variants go in as CheckBean entries, and a group product carries
 * its parts as ChildCheckBean entries under its groupProductList.
 */
package com.cj.order.dataCore.pojo;

import java.util.List;

/**
 * Body of the place-order product check: the chosen variants (with the children of group
 * products), the warehouse and the order type.
 */
public class OrderZFCheckRequest {
    /**
     * isSelectAll, sourceType and type are plain ints with no check here, so any int a caller
     * passes is kept as is.
     */
    private int isSelectAll;
    private int sourceType;
    private int type;
    private String storageId;
    private String taxId;
    /**
     * Stays null until setVariants is called; the setter stores the caller's list reference, so
     * later changes to that list show up in this request.
     */
    private List<CheckBean> variants;

    public void setIsSelectAll(int isSelectAll) {
        this.isSelectAll = isSelectAll;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setStorageId(String storageId) {
        this.storageId = storageId;
    }

    public void setTaxId(String taxId) {
        this.taxId = taxId;
    }

    public void setVariants(List<CheckBean> variants) {
        this.variants = variants;
    }

    /**
     * One chosen variant with its quantity, unit price and weight; groupProductList stays null
     * unless setGroupProductList is called.
     */
    public static class CheckBean {
        private String id;
        private int isUnsalable;
        private long quantity;
        private double price;
        private double weight;
        private List<ChildCheckBean> groupProductList;

        public void setId(String id) {
            this.id = id;
        }

        public void setIsUnsalable(int isUnsalable) {
            this.isUnsalable = isUnsalable;
        }

        public void setQuantity(long quantity) {
            this.quantity = quantity;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public void setWeight(double weight) {
            this.weight = weight;
        }

        public void setGroupProductList(List<ChildCheckBean> groupProductList) {
            this.groupProductList = groupProductList;
        }
    }

    /**
     * A child of a group product carries only id, quantity and weight, with no price or unsalable
     * flag of its own.
     */
    public static class ChildCheckBean {
        private String id;
        private long quantity;
        private double weight;

        public void setId(String id) {
            this.id = id;
        }

        public void setQuantity(long quantity) {
            this.quantity = quantity;
        }

        public void setWeight(double weight) {
            this.weight = weight;
        }
    }
}
