/*
 * Holds the suborders of a dropshipping order as one flat list. Each row carries its address,
 * amounts, logistics, tracking number and status as sent. The response class only exposes that
 * list, and each ProductsListBean is read-only. No code here assigns its fields, so they can only
 * be filled by deserialization, and any key left out keeps its Java default: 0 for numbers and
 * null for strings. The one computed member turns the coupon amount into a yes-or-no check.
 */
package com.cj.order.dataCore.pojo;

import java.io.Serializable;
import java.util.List;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class OrderDropshippingSuborderResponse extends BaseNoResultResponse implements Serializable {
    /**
     * Null, not empty, when the payload carries no list, so callers must check before iterating.
     */
    private List<OrderDropshippingSuborderResponse.ProductsListBean> productsList;

    public List<OrderDropshippingSuborderResponse.ProductsListBean> getProductsList() {
        return productsList;
    }

    public static class ProductsListBean implements Serializable {
        /**
         * Field names mix upper case and camel case. Under field-name mapping each must match its
         * incoming key exactly, so renaming one silently leaves it at its default.
         */
        private double AMOUNT;
        private String CITY;
        private String COUNTRY_CODE;
        private String CUSTOMER_NAME;
        private double couponAmount;
        private double couponOrderAmount;
        private String disputeId;
        private String ID;
        private int isContainPack;
        private String LOGISTIC_NAME;
        private double ORDER_AMOUNT;
        private String ORDER_NUMBER;
        private int ORDER_QUANTITY;
        private String PHONE;
        private double POSTAGE;
        private String PROVINCE;
        private double packPrice;
        private String SHIPPING_ADDRESS;
        private String STATUS;
        private String STORE_NAME;
        private String shippingAddress2;
        private String TRACKINGNUMBER;
        private String ZIP;

        /**
         * Whether a coupon was taken off this suborder.
         */
        public boolean bUsedCoupon() {
            // Only a strictly positive amount counts. 2.5 gives true, while 0, a negative value or
            // an amount left at its default 0.0 all give false. couponOrderAmount is not
            // consulted.
            return couponAmount > 0;
        }

        public double getAMOUNT() {
            return AMOUNT;
        }

        public String getCITY() {
            return CITY;
        }

        public String getCOUNTRY_CODE() {
            return COUNTRY_CODE;
        }

        public String getCUSTOMER_NAME() {
            return CUSTOMER_NAME;
        }

        public double getCouponAmount() {
            return couponAmount;
        }

        public double getCouponOrderAmount() {
            return couponOrderAmount;
        }

        public String getDisputeId() {
            return disputeId;
        }

        public String getID() {
            return ID;
        }

        public int getIsContainPack() {
            return isContainPack;
        }

        public String getLOGISTIC_NAME() {
            return LOGISTIC_NAME;
        }

        public double getORDER_AMOUNT() {
            return ORDER_AMOUNT;
        }

        public String getORDER_NUMBER() {
            return ORDER_NUMBER;
        }

        public int getORDER_QUANTITY() {
            return ORDER_QUANTITY;
        }

        public String getPHONE() {
            return PHONE;
        }

        public double getPOSTAGE() {
            return POSTAGE;
        }

        public String getPROVINCE() {
            return PROVINCE;
        }

        public double getPackPrice() {
            return packPrice;
        }

        public String getSHIPPING_ADDRESS() {
            return SHIPPING_ADDRESS;
        }

        public String getSTATUS() {
            return STATUS;
        }

        public String getSTORE_NAME() {
            return STORE_NAME;
        }

        public String getShippingAddress2() {
            return shippingAddress2;
        }

        public String getTRACKINGNUMBER() {
            return TRACKINGNUMBER;
        }

        public String getZIP() {
            return ZIP;
        }
    }
}
