/*
 * Carries twelve receiver fields of one order, each a String written only through its own setter.
 * No method reads them back, so whatever turns the object into a request body must read the
 * private fields directly.
 */
package com.cj.order.dataCore.pojo;

import java.io.Serializable;

/**
 * Edited receiver address of a dropshipping order, sent as JSON to update the order.
 */
public class UpdateOrderAddressRequest implements Serializable {
    private String consigneeId;
    private String countyTown;
    private String customerName;
    private String email;
    private String orderCode;
    private String phone;
    private String shippingAddress;
    private String shippingAddress2;
    private String taxid;
    private String zipCode;
    private String province;
    /**
     * province and city are plain text here, with no country or code fields beside them.
     */
    private String city;

    /**
     * Every setter stores its argument as given, with no trim or check, so null, empty or padded
     * text goes out unchanged, and a field never set stays null.
     */
    public void setConsigneeId(String consigneeId) {
        this.consigneeId = consigneeId;
    }

    public void setCountyTown(String countyTown) {
        this.countyTown = countyTown;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setShippingAddress(String shippingAddress) {
        this.shippingAddress = shippingAddress;
    }

    public void setShippingAddress2(String shippingAddress2) {
        this.shippingAddress2 = shippingAddress2;
    }

    public void setTaxid(String taxid) {
        this.taxid = taxid;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
