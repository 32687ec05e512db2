/*
 * Builds a nested order body in four levels. The request holds the consignee fields and the order
 * totals. productGroupList holds ProductGroupBean groups, each group holds ProductBean variants,
 * and a variant can hold GroupBean rows for the items of a bundle. Every level is filled only by
 * setters. getProductGroupList is this class's single getter, so the group list can be read back
 * and changed in place after it is set. Unset fields keep Java defaults: null for strings and
 * lists, 0 for numbers, false for updateAddress.
 */
package com.cj.dropshipping.dataCore.bean.request;

import java.io.Serializable;
import java.util.List;

/**
 * Body of the bulk/stock order creation: the address, the order type, the total and the shipment groups.
 */
public class ZFCreateOrderRequest implements Serializable {
    private String orderCode;
    private int orderType;
    private String addressId;
    /**
     * Held exactly as passed; nothing in this class derives it from the groups' postage,
     * productPrice or variant prices, so those may disagree unless the caller keeps them in step.
     */
    private double totalPrice;
    /**
     * A boolean, so an unset value reads as false, never as absent.
     */
    private boolean updateAddress;
    private List<ProductGroupBean> productGroupList;

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setUpdateAddress(boolean updateAddress) {
        this.updateAddress = updateAddress;
    }

    /**
     * Returns the very list stored by setProductGroupList, so groups added or changed through it
     * alter this request; null before the setter runs.
     */
    public List<ProductGroupBean> getProductGroupList() {
        return productGroupList;
    }

    public void setProductGroupList(List<ProductGroupBean> productGroupList) {
        this.productGroupList = productGroupList;
    }

    /**
     * These consignee fields sit beside addressId; the class neither checks that they agree with
     * it nor requires either to be set.
     */
    private String address;
    private String addressNew;
    private String city;
    private String consigneeId;
    private String countyTown;
    /**
     * dutyNo and taxId are separate plain strings with no format check here.
     */
    private String dutyNo;
    private String taxId;
    private String email;
    private String firstName;
    private String lastName;
    private String phone;
    private String province;
    private String zip;

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddressNew(String addressNew) {
        this.addressNew = addressNew;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setConsigneeId(String consigneeId) {
        this.consigneeId = consigneeId;
    }

    public void setCountyTown(String countyTown) {
        this.countyTown = countyTown;
    }

    public void setDutyNo(String dutyNo) {
        this.dutyNo = dutyNo;
    }

    public void setTaxId(String taxId) {
        this.taxId = taxId;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    /** One shipment group: its logistic, postage, IOSS and products. */
    public static class ProductGroupBean implements Serializable {
        private String channelId;
        private String groupId;
        private String logisticName;
        /**
         * postage and productPrice belong to one group and are stored as given, with no rounding
         * of the doubles.
         */
        private double postage;
        private int logisticsEnquiry;
        private double productPrice;
        private String startCountryCode;
        private String iossNumber;
        /**
         * Unlike postage, the IOSS fee and taxes are strings, so their number format is whatever
         * the caller writes.
         */
        private String iossTaxHandlingFee;
        private String iossTaxes;
        /**
         * An unset iossType reads as 0, as does logisticsEnquiry.
         */
        private int iossType;
        private String supplierId;
        /**
         * Each group keeps its own list reference; one list shared by two groups would show the
         * same variants in both.
         */
        private List<ProductBean> productList;

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public void setLogisticName(String logisticName) {
            this.logisticName = logisticName;
        }

        public void setPostage(double postage) {
            this.postage = postage;
        }

        public void setLogisticsEnquiry(int logisticsEnquiry) {
            this.logisticsEnquiry = logisticsEnquiry;
        }

        public void setProductPrice(double productPrice) {
            this.productPrice = productPrice;
        }

        public void setStartCountryCode(String startCountryCode) {
            this.startCountryCode = startCountryCode;
        }

        public void setIossNumber(String iossNumber) {
            this.iossNumber = iossNumber;
        }

        public void setIossTaxHandlingFee(String iossTaxHandlingFee) {
            this.iossTaxHandlingFee = iossTaxHandlingFee;
        }

        public void setIossTaxes(String iossTaxes) {
            this.iossTaxes = iossTaxes;
        }

        public void setIossType(int iossType) {
            this.iossType = iossType;
        }

        public void setSupplierId(String supplierId) {
            this.supplierId = supplierId;
        }

        public void setProductList(List<ProductBean> productList) {
            this.productList = productList;
        }
    }

    /** One variant of a group. */
    public static class ProductBean implements Serializable {
        /**
         * Not the ProductBean of the private-inventory request: this one adds productId beside id,
         * plus weight, price and bundle rows.
         */
        private String productId;
        private int count;
        private String id;
        private String sku;
        private int isUnsalable;
        /**
         * weight and price are per-variant values kept apart from count; nothing here multiplies
         * them.
         */
        private double weight;
        private double price;
        private int from;
        /**
         * Null unless set; GroupBean has no list of its own, so nesting stops one level below the
         * variant.
         */
        private List<GroupBean> groupProductList;

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setSku(String sku) {
            this.sku = sku;
        }

        public void setIsUnsalable(int isUnsalable) {
            this.isUnsalable = isUnsalable;
        }

        public void setWeight(double weight) {
            this.weight = weight;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public void setFrom(int from) {
            this.from = from;
        }

        public void setGroupProductList(List<GroupBean> groupProductList) {
            this.groupProductList = groupProductList;
        }
    }

    /** One variant inside a product bundle. */
    public static class GroupBean implements Serializable {
        /**
         * Bundle rows mirror a variant's id, count, weight, price and sku but have no productId,
         * isUnsalable or from.
         */
        private String id;
        private int count;
        private double weight;
        private double price;
        private String sku;

        public void setId(String id) {
            this.id = id;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setWeight(double weight) {
            this.weight = weight;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public void setSku(String sku) {
            this.sku = sku;
        }
    }
}
