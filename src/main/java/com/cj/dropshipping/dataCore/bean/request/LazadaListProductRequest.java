/*
 * Holds the fields for listing a product: flat strings plus a list of AttributeBean name and
 * option entries. Setters fill them and getters read them, with no logic in between. Both levels
 * are Serializable, so the whole request, attribute list included, can be written with Java
 * serialization as long as the runtime List implementation is serializable too.
 */
package com.cj.dropshipping.dataCore.bean.request;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared here or in AttributeBean, so adding, removing or renaming a
 * field makes earlier serialized copies unreadable.
 */
public class LazadaListProductRequest implements Serializable {
    private String areaId;

    /**
     * Stays null until set. getAttribute returns the stored list itself, so a caller that adds to
     * it changes this request.
     */
    private List<AttributeBean> attribute;

    private String country;

    private String defaultArea;

    private String fromCode;

    private String listType;

    private String logistics;

    private String pid;

    private String product_type;

    private String shopId;

    private String toCode;

    /**
     * variants is one String rather than a list, so several variants must already be encoded into
     * a single text value by the caller.
     */
    private String variants;

    private String ventures;

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public List<AttributeBean> getAttribute() {
        return attribute;
    }

    public void setAttribute(List<AttributeBean> attribute) {
        this.attribute = attribute;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getDefaultArea() {
        return defaultArea;
    }

    public void setDefaultArea(String defaultArea) {
        this.defaultArea = defaultArea;
    }

    public String getFromCode() {
        return fromCode;
    }

    public void setFromCode(String fromCode) {
        this.fromCode = fromCode;
    }

    public String getListType() {
        return listType;
    }

    public void setListType(String listType) {
        this.listType = listType;
    }

    public String getLogistics() {
        return logistics;
    }

    public void setLogistics(String logistics) {
        this.logistics = logistics;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getProduct_type() {
        return product_type;
    }

    public void setProduct_type(String product_type) {
        this.product_type = product_type;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getToCode() {
        return toCode;
    }

    public void setToCode(String toCode) {
        this.toCode = toCode;
    }

    public String getVariants() {
        return variants;
    }

    public void setVariants(String variants) {
        this.variants = variants;
    }

    public String getVentures() {
        return ventures;
    }

    public void setVentures(String ventures) {
        this.ventures = ventures;
    }

    /**
     * options is a single String, and variationSpecifics is a Boolean object, so it can be null
     * (never set) as well as true or false. Unboxing a null getVariationSpecifics() into a boolean
     * throws NullPointerException.
     */
    public static class AttributeBean implements Serializable {

        private String name;

        private String options;

        private Boolean variationSpecifics;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getOptions() {
            return options;
        }

        public void setOptions(String options) {
            this.options = options;
        }

        public Boolean getVariationSpecifics() {
            return variationSpecifics;
        }

        public void setVariationSpecifics(Boolean variationSpecifics) {
            this.variationSpecifics = variationSpecifics;
        }

    }
}
