package com.cj.order.dataCore.pojo;

import java.io.Serializable;
import java.util.List;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class OrderDropshippingSuborderResponse extends BaseNoResultResponse implements Serializable {
    private List<OrderDropshippingSuborderResponse.ProductsListBean> productsList;

    public List<OrderDropshippingSuborderResponse.ProductsListBean> getProductsList() {
        return productsList;
    }

    public static class ProductsListBean implements Serializable {
        private String aMOUNT;
        private String cITY;
        private String cOUNTRY_CODE;
        private String cUSTOMER_NAME;
        private String couponAmount;
        private String couponOrderAmount;
        private String disputeId;
        private String iD;
        private int isContainPack;
        private String lOGISTIC_NAME;
        private String oRDER_AMOUNT;
        private String oRDER_NUMBER;
        private String oRDER_QUANTITY;
        private String pHONE;
        private String pOSTAGE;
        private String pROVINCE;
        private String packPrice;
        private String sHIPPING_ADDRESS;
        private String sTATUS;
        private String sTORE_NAME;
        private String shippingAddress2;
        private String tRACKINGNUMBER;
        private String zIP;

        public String getAMOUNT() {
            return aMOUNT;
        }

        public String getCITY() {
            return cITY;
        }

        public String getCOUNTRY_CODE() {
            return cOUNTRY_CODE;
        }

        public String getCUSTOMER_NAME() {
            return cUSTOMER_NAME;
        }

        public String getCouponAmount() {
            return couponAmount;
        }

        public String getCouponOrderAmount() {
            return couponOrderAmount;
        }

        public String getDisputeId() {
            return disputeId;
        }

        public String getID() {
            return iD;
        }

        public int getIsContainPack() {
            return isContainPack;
        }

        public String getLOGISTIC_NAME() {
            return lOGISTIC_NAME;
        }

        public String getORDER_AMOUNT() {
            return oRDER_AMOUNT;
        }

        public String getORDER_NUMBER() {
            return oRDER_NUMBER;
        }

        public String getORDER_QUANTITY() {
            return oRDER_QUANTITY;
        }

        public String getPHONE() {
            return pHONE;
        }

        public String getPOSTAGE() {
            return pOSTAGE;
        }

        public String getPROVINCE() {
            return pROVINCE;
        }

        public String getPackPrice() {
            return packPrice;
        }

        public String getSHIPPING_ADDRESS() {
            return sHIPPING_ADDRESS;
        }

        public String getSTATUS() {
            return sTATUS;
        }

        public String getSTORE_NAME() {
            return sTORE_NAME;
        }

        public String getShippingAddress2() {
            return shippingAddress2;
        }

        public String getTRACKINGNUMBER() {
            return tRACKINGNUMBER;
        }

        public String getZIP() {
            return zIP;
        }
    }
}
