/*
 * Carries the values a caller sends: one storageId and a list of variant entries, each pairing a
 * variantSku with a quantity. The class only stores these values and checks none of them.
 */
package com.cj.order.dataCore.pojo;

import java.util.ArrayList;

public class OrderZFPrivateCostRequest {


    private String storageId;
    private ArrayList<ProductBean> variantInfoList;

    public String getStorageId() {
        return storageId;
    }

    public void setStorageId(String storageId) {
        this.storageId = storageId;
    }

    public ArrayList<ProductBean> getVariantInfoList() {
        return variantInfoList;
    }

    public void setVariantInfoList(ArrayList<ProductBean> variantInfoList) {
        this.variantInfoList = variantInfoList;
    }

    public static class ProductBean {
        private String variantSku;
        /**
         * A long, unlike the int QUANTITY in OrderZFDetailResponse, so copying that value in needs
         * no cast.
         */
        private long quantity;

        public long getQuantity() {
            return quantity;
        }

        public void setQuantity(long quantity) {
            this.quantity = quantity;
        }

        public String getVariantSku() {
            return variantSku;
        }

        public void setVariantSku(String variantSku) {
            this.variantSku = variantSku;
        }
    }

}
