/*
 * Built through setters only. There are no getters, so the values are read only by the serializer
 * that produces each array entry. sourcetype and isSourceSimilar are ints that default to 0, so an
 * unset sourcetype counts as a store-product request. Every string left unset stays null.
 */
package com.cj.dropshipping.dataCore.bean.request;

/**
 * One sourcing request as posted (in a JSON array) to add sourcing: from a store product (sourcetype 0)
 * or an individual product (sourcetype 1).
 */
public class SourcingAddRequest {
    /**
     * productName and name are separate fields, and nothing here copies one into the other.
     */
    private String productName;
    private String pid;
    /**
     * The price travels as text, with no parsing or range check.
     */
    private String price;
    private String imageUrl;
    private String userId;
    private String name;
    /**
     * Set 0 for a store product and 1 for an individual product; other numbers are not rejected
     * here.
     */
    private int sourcetype;
    private String shopId;
    private String shopName;
    private String salesmanid;
    private String relateSalesman;
    private String sourceCategory;
    private String categoryName;
    private String supplierId;
    /**
     * An int flag rather than a boolean, and 0 unless set.
     */
    private int isSourceSimilar;
    private String sourceUrl;
    private String description;
    private String country;
    private String purchasingType;
    /**
     * The quantity is a String, so any text is accepted and no number check is made here.
     */
    private String estimatedQuntity;

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSourcetype(int sourcetype) {
        this.sourcetype = sourcetype;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setSalesmanid(String salesmanid) {
        this.salesmanid = salesmanid;
    }

    public void setRelateSalesman(String relateSalesman) {
        this.relateSalesman = relateSalesman;
    }

    public void setSourceCategory(String sourceCategory) {
        this.sourceCategory = sourceCategory;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }

    public void setIsSourceSimilar(int isSourceSimilar) {
        this.isSourceSimilar = isSourceSimilar;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setPurchasingType(String purchasingType) {
        this.purchasingType = purchasingType;
    }

    public void setEstimatedQuntity(String estimatedQuntity) {
        this.estimatedQuntity = estimatedQuntity;
    }
}
