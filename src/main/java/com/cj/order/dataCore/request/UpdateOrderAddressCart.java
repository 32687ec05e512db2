/*
 * Holds 22 fields for an order address update, each written only through a setter and never read
 * back here. They are the twelve receiver fields of UpdateOrderAddressRequest plus id, country,
 * country code, logistics, area and two IOSS fields.
 */
package com.cj.order.dataCore.request;

import java.io.Serializable;

/**
 * Edited address of a cart order, with its area and logistics choice, sent as JSON. The IOSS
 * fields stay unset unless the order has an IOSS type.
 */
public class UpdateOrderAddressCart implements Serializable {
    /**
     * id and orderCode are separate fields with no link between them, so setting one leaves the
     * other null.
     */
    private String id;
    private String orderCode;
    private String customerName;
    private String phone;
    private String email;
    /**
     * country and countryCode are set independently, as are areaCountryCode and areaEnName, so
     * nothing here keeps a name and its code in agreement.
     */
    private String country;
    private String countryCode;
    private String province;
    private String city;
    private String countyTown;
    private String shippingAddress;
    private String shippingAddress2;
    private String zipCode;
    private String taxid;
    private String consigneeId;
    /**
     * logisticsName and logisticsId are likewise independent.
     */
    private String logisticsName;
    private String logisticsId;
    private String orderAreaId;
    private String areaEnName;
    private String areaCountryCode;
    /**
     * Boxed, so it stays null until setIossType runs. Because setIossType takes a primitive int,
     * once a value is set this class offers no way back to null, and a reused instance keeps the
     * old type.
     */
    private Integer iossType;
    private String iossNumber;

    public void setId(String id) {
        this.id = id;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountyTown(String countyTown) {
        this.countyTown = countyTown;
    }

    public void setShippingAddress(String shippingAddress) {
        this.shippingAddress = shippingAddress;
    }

    public void setShippingAddress2(String shippingAddress2) {
        this.shippingAddress2 = shippingAddress2;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public void setTaxid(String taxid) {
        this.taxid = taxid;
    }

    public void setConsigneeId(String consigneeId) {
        this.consigneeId = consigneeId;
    }

    public void setLogisticsName(String logisticsName) {
        this.logisticsName = logisticsName;
    }

    public void setLogisticsId(String logisticsId) {
        this.logisticsId = logisticsId;
    }

    public void setOrderAreaId(String orderAreaId) {
        this.orderAreaId = orderAreaId;
    }

    public void setAreaEnName(String areaEnName) {
        this.areaEnName = areaEnName;
    }

    public void setAreaCountryCode(String areaCountryCode) {
        this.areaCountryCode = areaCountryCode;
    }

    /**
     * The int argument is boxed on assignment, so setIossType(0) stores Integer 0, which is
     * distinct from the unset null.
     */
    public void setIossType(int iossType) {
        this.iossType = iossType;
    }

    public void setIossNumber(String iossNumber) {
        this.iossNumber = iossNumber;
    }
}
