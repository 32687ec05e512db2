/*
 * Undelivered orders: result.rows is a list of RowsBean, each an order with its address, tracking
 * numbers, resend fields, fee, payment status and a ShippingInfoBean. A row also keeps its own
 * selection state, bMineSelect and mineSortType, which have setters, while the order data has
 * getters only. bCanSelect, ableToShowPay and ableToPay work out what the row allows from
 * paymentStatus and fee. ShippingInfoBean lets the address and contact parts be edited while its
 * routing fields stay read-only.
 */
package com.cj.order.dataCore.pojo;

import java.io.Serializable;
import java.util.List;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class UndeliverOrderInfoBean extends BaseNoResultResponse implements Serializable {
    /**
     * getResult returns null when result was never set, and getRows can likewise return null, so
     * check both before iterating.
     */
    private UndeliverOrderInfoBean.ResultBean result;

    public UndeliverOrderInfoBean.ResultBean getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {
        private List<UndeliverOrderInfoBean.ResultBean.RowsBean> rows;

        public List<UndeliverOrderInfoBean.ResultBean.RowsBean> getRows() {
            return rows;
        }

        public static class RowsBean implements Serializable {
            /**
             * The row's own address, city, country, province and zipcode are separate from the
             * fields of the same names in shippingInfo; editing shippingInfo through its setters
             * leaves these unchanged.
             */
            private String address;
            /**
             * bMineSelect starts false and only setbMineSelect changes it. The setter stores any
             * value without consulting bCanSelect, so enforcing that check is left to the caller.
             */
            private boolean bMineSelect;
            private String city;
            private String cjorderNo;
            private String country;
            /**
             * deadline is a raw long, and nothing in this class states its unit or converts it.
             */
            private long deadline;
            /**
             * fee is a double that ableToShowPay reads directly, so 0.0 and any negative value
             * both hide the pay button, while 0.01 shows it.
             */
            private double fee;
            private String id;
            /**
             * mineSortType and bMineSelect are the only two row fields with a setter.
             */
            private String mineSortType;
            private String nameOfTheAddressee;
            private String note;
            /**
             * originTrackingNumber, trackingNumber and resendParcelNo are three separate read-only
             * Strings on the row.
             */
            private String originTrackingNumber;
            /**
             * paymentStatus drives both bCanSelect and ableToPay. "0" makes both false; any other
             * text makes both true, and so does null, because "0".equals(null) is false.
             */
            private String paymentStatus;
            private String paymentType;
            private String postOfficePhone;
            private String province;
            private String resendParcelNo;
            private String resendType;
            /**
             * shippingInfo has no setter on the row, but its address fields can still be edited in
             * place through the nested bean's setters.
             */
            private UndeliverOrderInfoBean.ResultBean.ShippingInfoBean shippingInfo;
            private String sourceType;
            private String storeOrderNo;
            private String telephone;
            private String trackingNumber;
            private String zipcode;

            public String getAddress() {
                return address;
            }

            /** A row whose payment is being processed (status "0") can't be selected. */
            public boolean bCanSelect() {
                return !"0".equals(paymentStatus);
            }

            /** The pay button is shown for a resend that has a fee to pay. */
            public boolean ableToShowPay() {
                return fee > 0;
            }

            /** Pay is open unless a payment is already being processed. */
            public boolean ableToPay() {
                // Only paymentStatus is checked here, not fee, so a row with fee 0 and
                // paymentStatus "1" gives ableToPay true while ableToShowPay is false.
                return bCanSelect();
            }

            public boolean isbMineSelect() {
                return bMineSelect;
            }

            public void setbMineSelect(boolean bMineSelect) {
                this.bMineSelect = bMineSelect;
            }

            public String getCity() {
                return city;
            }

            public String getCjorderNo() {
                return cjorderNo;
            }

            public String getCountry() {
                return country;
            }

            public long getDeadline() {
                return deadline;
            }

            public double getFee() {
                return fee;
            }

            public String getId() {
                return id;
            }

            public String getMineSortType() {
                return mineSortType;
            }

            public void setMineSortType(String mineSortType) {
                this.mineSortType = mineSortType;
            }

            public String getNameOfTheAddressee() {
                return nameOfTheAddressee;
            }

            public String getNote() {
                return note;
            }

            public String getOriginTrackingNumber() {
                return originTrackingNumber;
            }

            public String getPaymentStatus() {
                return paymentStatus;
            }

            public String getPaymentType() {
                return paymentType;
            }

            public String getPostOfficePhone() {
                return postOfficePhone;
            }

            public String getProvince() {
                return province;
            }

            public String getResendParcelNo() {
                return resendParcelNo;
            }

            public String getResendType() {
                return resendType;
            }

            public UndeliverOrderInfoBean.ResultBean.ShippingInfoBean getShippingInfo() {
                return shippingInfo;
            }

            public String getSourceType() {
                return sourceType;
            }

            public String getStoreOrderNo() {
                return storeOrderNo;
            }

            public String getTelephone() {
                return telephone;
            }

            public String getTrackingNumber() {
                return trackingNumber;
            }

            public String getZipcode() {
                return zipcode;
            }
        }

        /**
         * Mirrors UndeliveredRequest field for field, except iossType and resendParcelNo, which
         * only the request has. country, ioss, logisticsName, originWarehouse and shippingMethod
         * have getters only, while the address and contact fields have setters.
         */
        public static class ShippingInfoBean implements Serializable {
            private String city;
            private String consigneeId;
            private String consigneeName;
            private String country;
            private String county;
            private String email;
            /**
             * ioss has no setter in this class, while UndeliveredRequest has both setIoss and
             * setIossType.
             */
            private String ioss;
            private String logisticsName;
            private String originWarehouse;
            private String phone;
            private String province;
            private String shippingAddress;
            /**
             * shippingAddress2 is kept apart from shippingAddress, and each setter changes only
             * its own field.
             */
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

            public String getLogisticsName() {
                return logisticsName;
            }

            public String getOriginWarehouse() {
                return originWarehouse;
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
    }
}
