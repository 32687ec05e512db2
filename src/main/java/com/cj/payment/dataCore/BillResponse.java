/*
 * Answer of getBillAddressList carrying one address object, plus a check that its required fields
 * are filled.
 */
package com.cj.payment.dataCore;

import android.text.TextUtils;

import moudle.cj.common.base.pojo.BaseNoResultResponse;

/**
 * The user's billing address (payment-center billAddress list); data is null when none is saved.
 */
public class BillResponse extends BaseNoResultResponse {
    private BillDataBean data;

    public BillDataBean getData() {
        return data;
    }

    /**
     * Only country, countryCode and phone have setters, so those three can be changed in place;
     * the other fields have none.
     */
    public static class BillDataBean {
        private String id;
        private String firstName;
        private String lastName;
        private String country;
        private String countryCode;
        private String province;
        private String city;
        private String address;
        private String postcode;
        /**
         * "phone code-number", e.g. "1-5550100".
         */
        private String phone;

        /**
         * Complete when every field the billing form requires is filled, as the form checks them.
         */
        public boolean bBillComplete() {
            // TextUtils.isEmpty treats null and "" alike, so a missing field and an empty one both
            // fail, while a single space counts as filled. id and countryCode are not checked, so
            // an address with all eight checked fields but no countryCode is still complete.
            return !TextUtils.isEmpty(firstName) && !TextUtils.isEmpty(lastName)
                    && !TextUtils.isEmpty(country) && !TextUtils.isEmpty(province)
                    && !TextUtils.isEmpty(city) && !TextUtils.isEmpty(address)
                    && !TextUtils.isEmpty(postcode) && !TextUtils.isEmpty(phone);
        }

        public String getId() {
            return id;
        }

        public String getFirstName() {
            return firstName;
        }

        public String getLastName() {
            return lastName;
        }

        public String getCountry() {
            return country;
        }

        /**
         * Setting the country leaves countryCode unchanged, so the two stay in step only if both
         * setters are called.
         */
        public void setCountry(String country) {
            this.country = country;
        }

        public String getCountryCode() {
            return countryCode;
        }

        public void setCountryCode(String countryCode) {
            this.countryCode = countryCode;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getAddress() {
            return address;
        }

        public String getPostcode() {
            return postcode;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }
}
