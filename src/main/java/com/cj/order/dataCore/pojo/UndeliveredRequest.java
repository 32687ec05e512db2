package com.cj.order.dataCore.pojo;

import java.io.Serializable;

public class UndeliveredRequest implements Serializable {
    private String city;
    private String consigneeId;
    private String consigneeName;
    private String country;
    private String county;
    private String email;
    private String ioss;
    private String iossType;
    private String logisticsName;
    private String originWarehouse;
    private String phone;
    private String province;
    private String resendParcelNo;
    private String shippingAddress;
    private String shippingAddress2;
    private String shippingMethod;
    private String taxId;
    private String zipcode;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getConsigneeId() {
        return consigneeId;
    }

    public void setConsigneeId(String consigneeId) {
        this.consigneeId = consigneeId;
    }

    public String getConsigneeName() {
        return consigneeName;
    }

    public void setConsigneeName(String consigneeName) {
        this.consigneeName = consigneeName;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getIoss() {
        return ioss;
    }

    public void setIoss(String ioss) {
        this.ioss = ioss;
    }

    public String getIossType() {
        return iossType;
    }

    public void setIossType(String iossType) {
        this.iossType = iossType;
    }

    public String getLogisticsName() {
        return logisticsName;
    }

    public void setLogisticsName(String logisticsName) {
        this.logisticsName = logisticsName;
    }

    public String getOriginWarehouse() {
        return originWarehouse;
    }

    public void setOriginWarehouse(String originWarehouse) {
        this.originWarehouse = originWarehouse;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getResendParcelNo() {
        return resendParcelNo;
    }

    public void setResendParcelNo(String resendParcelNo) {
        this.resendParcelNo = resendParcelNo;
    }

    public String getShippingAddress() {
        return shippingAddress;
    }

    public void setShippingAddress(String shippingAddress) {
        this.shippingAddress = shippingAddress;
    }

    public String getShippingAddress2() {
        return shippingAddress2;
    }

    public void setShippingAddress2(String shippingAddress2) {
        this.shippingAddress2 = shippingAddress2;
    }

    public String getShippingMethod() {
        return shippingMethod;
    }

    public void setShippingMethod(String shippingMethod) {
        this.shippingMethod = shippingMethod;
    }

    public String getTaxId() {
        return taxId;
    }

    public void setTaxId(String taxId) {
        this.taxId = taxId;
    }

    public String getZipcode() {
        return zipcode;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }
}
