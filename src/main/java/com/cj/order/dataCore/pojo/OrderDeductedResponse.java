package com.cj.order.dataCore.pojo;

import java.io.Serializable;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class OrderDeductedResponse extends BaseNoResultResponse implements Serializable {
    private String data;

    public String getData() {
        return data;
    }

    public static class ListBean implements Serializable {
        private String detailList;
        private String grams;
        private String productImg;
        private String productNameEn;
        private String quantity;
        private String sku;

        public String getDetailList() {
            return detailList;
        }

        public String getGrams() {
            return grams;
        }

        public String getProductImg() {
            return productImg;
        }

        public String getProductNameEn() {
            return productNameEn;
        }

        public String getQuantity() {
            return quantity;
        }

        public String getSku() {
            return sku;
        }
    }
}
