/*
 * Carries a list of already-deducted products, each with its weight, image, English name, SKU,
 * quantity and locked detail lines. It reuses the DetailListBean type from the confirm-deduct
 * response. The list sits directly in data, with no wrapper, and only getters are declared.
 */
package com.cj.order.dataCore.pojo;

import java.io.Serializable;
import java.util.List;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class OrderDeductedResponse extends BaseNoResultResponse implements Serializable {
    private List<OrderDeductedResponse.ListBean> data;

    public List<OrderDeductedResponse.ListBean> getData() {
        return data;
    }

    public static class ListBean implements Serializable {
        private List<OrderConfirmDeductResponse.DataDTO.ProductDeductionsDTO.DeductionOrderInfosDTO.DetailListBean> detailList;
        /**
         * Weight is a String here, while the confirm-deduct response keeps grams as a double, so
         * code moving between the two must convert it.
         */
        private String grams;
        private String productImg;
        private String productNameEn;
        /**
         * An int with no assigned value reads as 0.
         */
        private int quantity;
        private String sku;

        public List<OrderConfirmDeductResponse.DataDTO.ProductDeductionsDTO.DeductionOrderInfosDTO.DetailListBean> getDetailList() {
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

        public int getQuantity() {
            return quantity;
        }

        public String getSku() {
            return sku;
        }
    }
}
