/*
 * A list of per-product amount lines, each with sku, English name, image, quantity, grams, price
 * and totalAmount, read through getters.
 */
package com.cj.order.dataCore.pojo;

import java.io.Serializable;
import java.util.List;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class ServiceAmountInfoResponse extends BaseNoResultResponse implements Serializable {
    private List<ServiceAmountInfoResponse.DataBean> data;

    public List<ServiceAmountInfoResponse.DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * Only quantity is numeric; grams, price and totalAmount are Strings, so checking a line
         * such as quantity 2 and price "3.00" against totalAmount "6.00" needs both strings parsed
         * first.
         */
        private String grams;
        private String price;
        private String productImg;
        private String productNameEn;
        private int quantity;
        private String sku;
        private String totalAmount;

        public String getGrams() {
            return grams;
        }

        public String getPrice() {
            return price;
        }

        public String getProductImg() {
            return productImg;
        }

        public String getProductNameEn() {
            return productNameEn;
        }

        public int getQuantity() {
            return quantity;
        }

        public String getSku() {
            return sku;
        }

        public String getTotalAmount() {
            return totalAmount;
        }
    }
}
