/*
 * Read-only result of the product check: a list of DataBean entries, one per item, each with sku,
 * title, image, price and counts, read through getters only.
 */
package com.cj.order.dataCore.pojo;

import java.io.Serializable;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class OrderZFCheckResponse extends BaseNoResultResponse implements Serializable {
    private java.util.List<DataBean> data;

    public java.util.List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * availableQuantity is an int while quantity is a String, so comparing them needs quantity
         * parsed first; reasonType is a bare int code whose meanings this class does not list.
         */
        private int availableQuantity;
        private String id;
        private String image;
        private double price;
        private String productTitle;
        private String quantity;
        private int reasonType;
        private String sku;

        public int getAvailableQuantity() {
            return availableQuantity;
        }

        public String getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public double getPrice() {
            return price;
        }

        public String getProductTitle() {
            return productTitle;
        }

        public String getQuantity() {
            return quantity;
        }

        public int getReasonType() {
            return reasonType;
        }

        public String getSku() {
            return sku;
        }
    }
}
