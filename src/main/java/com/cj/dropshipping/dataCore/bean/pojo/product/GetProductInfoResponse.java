/*
 * Wraps a single product record in data, as a response type that extends BaseNoResultResponse.
 */
package com.cj.dropshipping.dataCore.bean.pojo.product;

import moudle.cj.common.base.pojo.BaseNoResultResponse;

/**
 * Name, SKU and image of the product a report is about.
 */
public class GetProductInfoResponse extends BaseNoResultResponse {
    /**
     * Null until populated reflectively, since no setter or constructor writes it; check it before
     * calling the nested getters.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String nameEn;
        private String sku;
        private String bigImage;

        public String getNameEn() {
            return nameEn;
        }

        public String getSku() {
            return sku;
        }

        public String getBigImage() {
            return bigImage;
        }
    }
}
