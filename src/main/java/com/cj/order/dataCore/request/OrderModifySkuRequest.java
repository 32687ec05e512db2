/*
 * Request body that pairs an order code with product entries, each holding a productCode, a sku
 * and an isGroupMain flag. Getters return empty strings or an empty list in place of null, so
 * callers never receive null from them.
 */
package com.cj.order.dataCore.request;

import java.util.ArrayList;
import java.util.List;

public class OrderModifySkuRequest {

    private String orderCode;
    private List<ProductInfo> productList;

    public String getOrderCode() {
        return orderCode == null ? "" : orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public List<ProductInfo> getProductList() {
        // The fallback list is new on each call and is not stored, so adding to it on a fresh
        // request changes nothing; use setProductList instead.
        return productList == null ? new ArrayList<>() : productList;
    }

    public void setProductList(List<ProductInfo> productList) {
        this.productList = productList;
    }


    public static class ProductInfo {

        private String productCode;

        private String sku;

        /**
         * Defaults to 0, which the no-argument constructor keeps.
         */
        private int isGroupMain = 0;


        public ProductInfo() {
        }

        public ProductInfo(String productCode, String sku, int isGroupMain) {
            this.productCode = productCode;
            this.sku = sku;
            this.isGroupMain = isGroupMain;
        }

        public String getProductCode() {
            return productCode == null ? "" : productCode;
        }

        public void setProductCode(String productCode) {
            this.productCode = productCode;
        }

        public String getSku() {
            return sku == null ? "" : sku;
        }

        public void setSku(String sku) {
            this.sku = sku;
        }

        public int getIsGroupMain() {
            return isGroupMain;
        }

        public void setIsGroupMain(int isGroupMain) {
            this.isGroupMain = isGroupMain;
        }
    }
}
