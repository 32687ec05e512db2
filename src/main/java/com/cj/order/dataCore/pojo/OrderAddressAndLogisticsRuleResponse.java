/*
 * Carries the reply that pairs one shipping address with two rule lists: tip entries whose type is
 * borrowed from the shipping-method response, and groups of stop words. The outer class inherits
 * its status fields from BaseNoResultResponse and adds one data field. Callers reach every value
 * by going through getData() and then getAddress(), getAllRuleTipList() or getAllStopWordList().
 * No class here declares a setter, so the private fields can only be filled by code that writes
 * fields directly, such as reflection or Java deserialization. Every class implements Serializable
 * so the whole tree can be serialized together.
 */
package com.cj.order.dataCore.pojo;

import java.io.Serializable;
import java.util.List;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class OrderAddressAndLogisticsRuleResponse extends BaseNoResultResponse implements Serializable {
    /**
     * Stays null until something fills it; getData() hands back whatever is stored, with no
     * default, so callers must check before going deeper.
     */
    private OrderAddressAndLogisticsRuleResponse.DataDTO data;

    public OrderAddressAndLogisticsRuleResponse.DataDTO getData() {
        return data;
    }

    public static class DataDTO implements Serializable {
        private OrderAddressAndLogisticsRuleResponse.DataDTO.AddressDTO address;
        /**
         * The element type is the nested RuleTipsBean of
         * OrderZFShippingMethodResponse.LogisticListBean, so any change to that class also changes
         * what this list holds.
         */
        private List<com.cj.order.dataCore.pojo.OrderZFShippingMethodResponse.LogisticListBean.RuleTipsBean> allRuleTipList;
        /**
         * Like the other list getters in this file, getAllStopWordList returns the stored list
         * itself and not a copy, or null when nothing was filled.
         */
        private List<OrderAddressAndLogisticsRuleResponse.DataDTO.AllStopWordListDTO> allStopWordList;

        public OrderAddressAndLogisticsRuleResponse.DataDTO.AddressDTO getAddress() {
            return address;
        }

        public List<com.cj.order.dataCore.pojo.OrderZFShippingMethodResponse.LogisticListBean.RuleTipsBean> getAllRuleTipList() {
            return allRuleTipList;
        }

        public List<OrderAddressAndLogisticsRuleResponse.DataDTO.AllStopWordListDTO> getAllStopWordList() {
            return allStopWordList;
        }

        /**
         * All fields are plain strings, zip code and phone included, so no format or numeric check
         * happens here. The set matches OrderClientInfoVOBean in the detail response, plus
         * areaEnName and logisticsName.
         */
        public static class AddressDTO implements Serializable {
            private String areaEnName;
            private String city;
            private String consigneeId;
            private String country;
            private String countyTown;
            private String customerName;
            private String email;
            private String iossNumber;
            private String logisticsName;
            private String phone;
            private String province;
            private String shippingAddress;
            private String shippingAddress2;
            private String taxid;
            private String zipCode;

            public String getAreaEnName() {
                return areaEnName;
            }

            public String getCity() {
                return city;
            }

            public String getConsigneeId() {
                return consigneeId;
            }

            public String getCountry() {
                return country;
            }

            public String getCountyTown() {
                return countyTown;
            }

            public String getCustomerName() {
                return customerName;
            }

            public String getEmail() {
                return email;
            }

            public String getIossNumber() {
                return iossNumber;
            }

            public String getLogisticsName() {
                return logisticsName;
            }

            public String getPhone() {
                return phone;
            }

            public String getProvince() {
                return province;
            }

            public String getShippingAddress() {
                return shippingAddress;
            }

            public String getShippingAddress2() {
                return shippingAddress2;
            }

            public String getTaxid() {
                return taxid;
            }

            public String getZipCode() {
                return zipCode;
            }
        }

        /**
         * Each group ties a type label and an English message to the words it covers; nothing here
         * checks that words is non-empty or free of duplicates.
         */
        public static class AllStopWordListDTO implements Serializable {
            private String enMsg;
            private String type;
            private List<String> words;

            public String getEnMsg() {
                return enMsg;
            }

            public String getType() {
                return type;
            }

            /**
             * Returns the stored list, so a caller that edits it changes this object's state for
             * every later reader.
             */
            public List<String> getWords() {
                return words;
            }
        }
    }
}
