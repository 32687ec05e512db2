/*
 * Write-only body: all eighteen fields are Strings set through setters, with no getters. It holds
 * the same fields as UndeliverOrderInfoBean.ShippingInfoBean plus iossType and resendParcelNo, so
 * it can be filled by copying each getter of that bean into the matching setter here.
 */
package com.cj.order.dataCore.pojo;

import java.io.Serializable;

/**
 * Shipping address of an undelivered order's resend, saved from the shipping-info screen.
 */
public class UndeliveredRequest implements Serializable {
    private String country;
    /**
     * ioss and iossType are set separately and nothing here keeps them in step, so a caller
     * copying an IOSSBean from UndeliveredCheckResponse should set both.
     */
    private String ioss;
    private String iossType;
    private String logisticsName;
    private String shippingMethod;
    private String originWarehouse;
    /**
     * resendParcelNo has no counterpart in ShippingInfoBean; RowsBean.getResendParcelNo on the row
     * gives a value of the same name.
     */
    private String resendParcelNo;
    private String city;
    private String consigneeName;
    private String consigneeId;
    private String email;
    private String taxId;
    private String county;
    private String phone;
    private String province;
    private String shippingAddress;
    private String shippingAddress2;
    private String zipcode;

    /**
     * Fields left unset stay null, because the class fills in no defaults.
     */
    public void setCountry(String country) {
        this.country = country;
    }

    public void setIoss(String ioss) {
        this.ioss = ioss;
    }

    public void setIossType(String iossType) {
        this.iossType = iossType;
    }

    public void setLogisticsName(String logisticsName) {
        this.logisticsName = logisticsName;
    }

    public void setShippingMethod(String shippingMethod) {
        this.shippingMethod = shippingMethod;
    }

    public void setOriginWarehouse(String originWarehouse) {
        this.originWarehouse = originWarehouse;
    }

    public void setResendParcelNo(String resendParcelNo) {
        this.resendParcelNo = resendParcelNo;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setConsigneeName(String consigneeName) {
        this.consigneeName = consigneeName;
    }

    public void setConsigneeId(String consigneeId) {
        this.consigneeId = consigneeId;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setTaxId(String taxId) {
        this.taxId = taxId;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setShippingAddress(String shippingAddress) {
        this.shippingAddress = shippingAddress;
    }

    public void setShippingAddress2(String shippingAddress2) {
        this.shippingAddress2 = shippingAddress2;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }
}
