/*
 * Builds the body for adding a tracking number to a service product's shipment. Callers fill it
 * only through setters, as no getters exist. It gathers the order and tracking number, quantity,
 * delivery time, the store and storage ids, product details, the batch number and sheet address,
 * two int flags and a list of fee choices. Each fee choice is a MoneylistBean that pairs a fee id
 * with an accept flag. Unset strings stay null and unset ints stay 0.
 */
package com.cj.dropshipping.dataCore.bean.pojo.product.services;

import java.util.List;

/**
 * The "add tracking number" form of a service product, sent as JSON.
 */
public class AddTrackingNumInfo {
    private String orderName;
    private String trackingNumber;
    /**
     * The quantity is kept as a string, so the caller formats the count itself.
     */
    private String num;
    private String deliveryTime;
    /**
     * storeId is an int while the other ids are strings, so it is 0, not null, when never set.
     */
    private int storeId;
    private String storagedoId;
    private String dbProductId;
    private String dbProductName;
    private String dbProductNameen;
    private String dbServeProductId;
    private String dbSku;
    private String dbImages;
    private String batchNumber;
    private String batchUrl;
    /**
     * status and isDownload are ints that default to 0, so leaving them unset still sends 0.
     */
    private int status;
    private int isDownload;
    /**
     * Held by reference from setMoneylist, so later changes to the caller's list show through.
     */
    private List<MoneylistBean> moneylist;

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public void setTrackingNumber(String trackingNumber) {
        this.trackingNumber = trackingNumber;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public void setStoragedoId(String storagedoId) {
        this.storagedoId = storagedoId;
    }

    public void setDbProductId(String dbProductId) {
        this.dbProductId = dbProductId;
    }

    public void setDbProductName(String dbProductName) {
        this.dbProductName = dbProductName;
    }

    public void setDbProductNameen(String dbProductNameen) {
        this.dbProductNameen = dbProductNameen;
    }

    public void setDbServeProductId(String dbServeProductId) {
        this.dbServeProductId = dbServeProductId;
    }

    public void setDbSku(String dbSku) {
        this.dbSku = dbSku;
    }

    public void setDbImages(String dbImages) {
        this.dbImages = dbImages;
    }

    public void setBatchNumber(String batchNumber) {
        this.batchNumber = batchNumber;
    }

    public void setBatchUrl(String batchUrl) {
        this.batchUrl = batchUrl;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setIsDownload(int isDownload) {
        this.isDownload = isDownload;
    }

    /**
     * Passing null leaves the fee list null; nothing here replaces it with an empty list.
     */
    public void setMoneylist(List<MoneylistBean> moneylist) {
        this.moneylist = moneylist;
    }

    /**
     * One warehouse fee item and whether the user accepted it ("1") or not ("0").
     */
    public static class MoneylistBean {
        private String serverMoneyId;
        private String isAccept;

        /**
         * Both values are fixed at construction, and no setter or getter exists, so the pair can't
         * change once built.
         */
        public MoneylistBean(String serverMoneyId, String isAccept) {
            this.serverMoneyId = serverMoneyId;
            this.isAccept = isAccept;
        }
    }
}
