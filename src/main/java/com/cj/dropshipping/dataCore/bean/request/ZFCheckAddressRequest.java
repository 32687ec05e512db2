/*
 * Carries the address, the logistics choice and the line items for one check as plain fields with
 * getters and setters. The outer class is only Serializable, while ProductBean is both
 * Serializable and Parcelable, so a product list can also be passed as Parcelables. ProductBean
 * writes and reads its four fields in a fixed order through writeToParcel, its Parcel constructor
 * and CREATOR. Unset ints (type, areaId, iossType, count) are 0, and unset strings are null.
 */
package com.cj.dropshipping.dataCore.bean.request;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * Body of the bulk-order address check and logistics lookup: the address (saved or typed in), the warehouse area,
 * the chosen logistic and IOSS, and the variants to ship.
 */
public class ZFCheckAddressRequest implements Serializable {
    private String addressId;
    private int type;
    private String zip;
    /**
     * An int, so an area that was never chosen is sent as 0.
     */
    private int areaId;
    /**
     * checkLogisticName, like iossType, has a setter but no getter, so its value leaves the object
     * only through serialization.
     */
    private String logisticName;
    private String checkLogisticName;
    private String channelId;
    private String groupId;
    private String countryCode;
    private String countryName;
    /**
     * address and addressNew are separate fields; nothing here copies one into the other or
     * chooses between them.
     */
    private String address;
    private String addressNew;
    private String city;
    private String consigneeId;
    private String countyTown;
    private String dutyNo;
    private String email;
    private String firstName;
    private String lastName;
    private String phone;
    private String province;
    private String iossNumber;
    /**
     * Defaults to 0 and is set independently of iossNumber; nothing ensures that a number goes
     * with a type.
     */
    private int iossType;
    /**
     * Stored as given. getProductList returns the same list, so changes made through it alter this
     * request.
     */
    private List<ProductBean> productList;

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public int getAreaId() {
        return areaId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public String getLogisticName() {
        return logisticName;
    }

    public void setLogisticName(String logisticName) {
        this.logisticName = logisticName;
    }

    public void setCheckLogisticName(String checkLogisticName) {
        this.checkLogisticName = checkLogisticName;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddressNew() {
        return addressNew;
    }

    public void setAddressNew(String addressNew) {
        this.addressNew = addressNew;
    }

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

    public String getCountyTown() {
        return countyTown;
    }

    public void setCountyTown(String countyTown) {
        this.countyTown = countyTown;
    }

    public String getDutyNo() {
        return dutyNo;
    }

    public void setDutyNo(String dutyNo) {
        this.dutyNo = dutyNo;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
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

    public String getIossNumber() {
        return iossNumber;
    }

    public void setIossNumber(String iossNumber) {
        this.iossNumber = iossNumber;
    }

    public void setIossType(int iossType) {
        this.iossType = iossType;
    }

    public List<ProductBean> getProductList() {
        return productList;
    }

    public void setProductList(List<ProductBean> productList) {
        this.productList = productList;
    }

    /** One variant of the order: its id, product, SKU and count. */
    public static class ProductBean implements Serializable, Parcelable {
        /**
         * A plain int; zero or negative counts are not rejected here.
         */
        private int count;
        private String id;
        private String productId;
        private String sku;

        public void setCount(int count) {
            this.count = count;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public void setSku(String sku) {
            this.sku = sku;
        }

        /**
         * Entries are built with setters through this constructor; the Parcel constructor is used
         * only by CREATOR.
         */
        public ProductBean() {
        }

        /**
         * Reads count, id, productId and sku in the same order writeToParcel writes them.
         * Reordering one side without the other puts values into the wrong fields, for example
         * reading an int where a string was written.
         */
        protected ProductBean(Parcel in) {
            count = in.readInt();
            id = in.readString();
            productId = in.readString();
            sku = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This order is the contract with the Parcel constructor. Null strings are allowed,
            // because Parcel.writeString and readString carry null through.
            dest.writeInt(count);
            dest.writeString(id);
            dest.writeString(productId);
            dest.writeString(sku);
        }

        @Override
        public int describeContents() {
            // Returns 0 because no file descriptors are written.
            return 0;
        }

        /**
         * Android uses CREATOR to rebuild ProductBean instances and arrays when unparceling, so it
         * must stay public, static, final and named CREATOR.
         */
        public static final Creator<ProductBean> CREATOR = new Creator<ProductBean>() {
            @Override
            public ProductBean createFromParcel(Parcel in) {
                return new ProductBean(in);
            }

            @Override
            public ProductBean[] newArray(int size) {
                return new ProductBean[size];
            }
        };
    }
}
