/*
 * A user's saved addresses as a list of ResultBean entries. Most entry fields have both a getter
 * and a setter, so an address read from the response can be edited in place and reused; checked
 * and houseNumber have getters only.
 */
package com.cj.order.dataCore.pojo;

import java.io.Serializable;
import java.util.List;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class OrderZFUserAddressResponse extends BaseNoResultResponse implements Serializable {
    /**
     * getData returns this list itself, not a copy, so changes made through it alter the response.
     */
    private List<OrderZFUserAddressResponse.ResultBean> data;

    public List<OrderZFUserAddressResponse.ResultBean> getData() {
        return data;
    }

    public static class ResultBean implements Serializable {
        /**
         * address and addressNew are two separate Strings with nothing linking them; setting one
         * leaves the other as it was.
         */
        private String address;
        private String addressNew;
        /**
         * checked has no setter, so its value cannot be changed through this class.
         */
        private boolean checked;
        private String city;
        /**
         * consigneeId is stored apart from firstname and lastname, and setting the names does not
         * touch it.
         */
        private String consigneeId;
        private String country;
        /**
         * country and countryCode are separate fields, and neither setter updates the other, so
         * both have to be set together to stay consistent.
         */
        private String countryCode;
        private String countyTown;
        private String firstname;
        /**
         * houseNumber is read-only here, while the other address parts all have setters.
         */
        private String houseNumber;
        private String id;
        /**
         * isDefault is a String, not a boolean, so a test must compare its text rather than read a
         * flag.
         */
        private String isDefault;
        private String lastname;
        private String mail;
        private String phone;
        private String province;
        /**
         * userId has a setter like the address fields, so the owner recorded on an entry can be
         * changed through this class.
         */
        private String userId;
        private String zip;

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

        public boolean isChecked() {
            return checked;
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

        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public String getCountryCode() {
            return countryCode;
        }

        public void setCountryCode(String countryCode) {
            this.countryCode = countryCode;
        }

        public String getCountyTown() {
            return countyTown;
        }

        public void setCountyTown(String countyTown) {
            this.countyTown = countyTown;
        }

        public String getFirstname() {
            return firstname;
        }

        public void setFirstname(String firstname) {
            this.firstname = firstname;
        }

        public String getHouseNumber() {
            return houseNumber;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIsDefault() {
            return isDefault;
        }

        public void setIsDefault(String isDefault) {
            this.isDefault = isDefault;
        }

        public String getLastname() {
            return lastname;
        }

        public void setLastname(String lastname) {
            this.lastname = lastname;
        }

        public String getMail() {
            return mail;
        }

        public void setMail(String mail) {
            this.mail = mail;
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

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getZip() {
            return zip;
        }

        public void setZip(String zip) {
            this.zip = zip;
        }
    }
}
