/*
 * Holds the data for a connection request that pairs a product and SKU with a platform product and
 * SKU for one shop and user. It also carries a default area, source and target countries, a
 * logistics value and a list of variant id pairs. All members are plain getters and setters with
 * no defaults or checks, so any field left unset stays null. Country names and codes are separate
 * fields, and nothing here keeps each name in step with its code.
 */
package com.cj.dropshipping.dataCore.bean.request;

import java.util.List;

public class ConnectionRequest {


    private String shopId;
    private String userId;
    private String defaultArea;
    private String productId;
    private String productSku;
    /**
     * The platform pair stands beside productId and productSku as the other side of the pairing;
     * each of the four fields is set on its own.
     */
    private String platformProductId;
    private String platformProductSku;
    private String sourceCountry;
    private String sourceCountryCode;
    private String targetCountry;
    private String targetCountryCode;
    /**
     * Logistics is held as a single string with no format check.
     */
    private String logistics;
    /**
     * Each entry pairs an accVid with a vid; the list is stored by reference and stays null until
     * setVariantList is called.
     */
    private List<VaBean> variantList;
    public List<VaBean> getVariantList() {
        return variantList;
    }

    public void setVariantList(List<VaBean> variantList) {
        this.variantList = variantList;
    }




    /**
     * Holds one variant pairing as two id strings, with no check that either is set.
     */
    public static class VaBean {
        private String accVid;
        private String vid;
        public String getAccVid() {
            return accVid;
        }

        public void setAccVid(String accVid) {
            this.accVid = accVid;
        }

        public String getVid() {
            return vid;
        }

        public void setVid(String vid) {
            this.vid = vid;
        }


    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }


    public String getDefaultArea() {
        return defaultArea;
    }

    public void setDefaultArea(String defaultArea) {
        this.defaultArea = defaultArea;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductSku() {
        return productSku;
    }

    public void setProductSku(String productSku) {
        this.productSku = productSku;
    }

    public String getPlatformProductId() {
        return platformProductId;
    }

    public void setPlatformProductId(String platformProductId) {
        this.platformProductId = platformProductId;
    }

    public String getPlatformProductSku() {
        return platformProductSku;
    }

    public void setPlatformProductSku(String platformProductSku) {
        this.platformProductSku = platformProductSku;
    }

    public String getSourceCountry() {
        return sourceCountry;
    }

    public void setSourceCountry(String sourceCountry) {
        this.sourceCountry = sourceCountry;
    }

    public String getSourceCountryCode() {
        return sourceCountryCode;
    }

    public void setSourceCountryCode(String sourceCountryCode) {
        this.sourceCountryCode = sourceCountryCode;
    }

    public String getTargetCountry() {
        return targetCountry;
    }

    public void setTargetCountry(String targetCountry) {
        this.targetCountry = targetCountry;
    }

    public String getTargetCountryCode() {
        return targetCountryCode;
    }

    public void setTargetCountryCode(String targetCountryCode) {
        this.targetCountryCode = targetCountryCode;
    }



    public String getLogistics() {
        return logistics;
    }

    public void setLogistics(String logistics) {
        this.logistics = logistics;
    }
}
