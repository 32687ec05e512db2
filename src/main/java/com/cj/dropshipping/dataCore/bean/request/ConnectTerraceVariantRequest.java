/*
 * Carries one variant-connection request as a flat set of text fields that callers fill with
 * setters and read back with getters. No method validates, converts or combines values. Five names
 * recur with an acc prefix: accNameEn/nameEn, accPid/pid, accVid/vid, accimgurl/imgurl and
 * accstandard/standard. Nothing in the class links either side of a pair to the other.
 * Implementing Serializable lets the whole object be written with Java serialization.
 */
package com.cj.dropshipping.dataCore.bean.request;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding, removing or
 * renaming any field makes copies serialized earlier fail to deserialize with
 * InvalidClassException.
 */
public class ConnectTerraceVariantRequest implements Serializable {
    private String accNameEn;

    private String accPid;

    private String accVid;

    private String accimgurl;

    private String accstandard;

    /**
     * The price is kept as a String. No number format or currency is enforced here, so an empty
     * string or a value like 12.50 passes through exactly as set.
     */
    private String costPrice;

    private String defaultArea;

    private String imgurl;

    private String logistics;

    private String message;

    private String nameEn;

    private String originStatus;

    private String pSku;

    /**
     * Like costPrice, the weight is plain text and is never parsed in this class.
     */
    private String packWeight;

    private String pid;

    /**
     * resultBean is a String, not a nested object, so any structured result must already be
     * encoded as text before it is set.
     */
    private String resultBean;

    private String shopId;

    private String sku;

    private String standard;

    /**
     * userId and shopId are stored exactly as given; nothing here checks them for null or
     * emptiness before the object is used.
     */
    private String userId;

    private String vid;

    public String getAccNameEn() {
        return accNameEn;
    }

    public void setAccNameEn(String accNameEn) {
        this.accNameEn = accNameEn;
    }

    public String getAccPid() {
        return accPid;
    }

    public void setAccPid(String accPid) {
        this.accPid = accPid;
    }

    public String getAccVid() {
        return accVid;
    }

    public void setAccVid(String accVid) {
        this.accVid = accVid;
    }

    public String getAccimgurl() {
        return accimgurl;
    }

    public void setAccimgurl(String accimgurl) {
        this.accimgurl = accimgurl;
    }

    public String getAccstandard() {
        return accstandard;
    }

    public void setAccstandard(String accstandard) {
        this.accstandard = accstandard;
    }

    public String getCostPrice() {
        return costPrice;
    }

    public void setCostPrice(String costPrice) {
        this.costPrice = costPrice;
    }

    public String getDefaultArea() {
        return defaultArea;
    }

    public void setDefaultArea(String defaultArea) {
        this.defaultArea = defaultArea;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getLogistics() {
        return logistics;
    }

    public void setLogistics(String logistics) {
        this.logistics = logistics;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getNameEn() {
        return nameEn;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    public String getOriginStatus() {
        return originStatus;
    }

    public void setOriginStatus(String originStatus) {
        this.originStatus = originStatus;
    }

    public String getPSku() {
        return pSku;
    }

    public void setPSku(String pSku) {
        this.pSku = pSku;
    }

    public String getPackWeight() {
        return packWeight;
    }

    public void setPackWeight(String packWeight) {
        this.packWeight = packWeight;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getResultBean() {
        return resultBean;
    }

    public void setResultBean(String resultBean) {
        this.resultBean = resultBean;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getStandard() {
        return standard;
    }

    public void setStandard(String standard) {
        this.standard = standard;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }
}
