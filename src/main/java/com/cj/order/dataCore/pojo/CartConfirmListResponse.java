/*
 * Models the cart confirmation payload as nested beans: data, then shoppingCartOrder, then a
 * content list of orders, each with its products. Only the Content and ProductListBean levels have
 * getters, and no field at any level has a setter.
 */
package com.cj.order.dataCore.pojo;

import java.util.List;

import moudle.cj.common.base.pojo.BaseNoResultResponse;

/**
 * Cart order confirmation list: the orders of the shopping cart, each with its products.
 */
public class CartConfirmListResponse extends BaseNoResultResponse {
    private DataBean data;

    public static class DataBean {
        private ShoppingCartOrder shoppingCartOrder;

        public static class ShoppingCartOrder {
            private List<Content> content;

            public static class Content {
                private String orderCode;
                private String postage;
                /**
                 * Held as a String, like postage, so it has to be parsed before it can be used in
                 * arithmetic.
                 */
                private String cjRealTimeDiscountTotalAmount;
                /**
                 * Null when not filled, and the getter returns this same list rather than a copy.
                 */
                private List<ProductListBean> productList;

                public String getOrderCode() {
                    return orderCode;
                }

                public String getPostage() {
                    return postage;
                }

                public String getCjRealTimeDiscountTotalAmount() {
                    return cjRealTimeDiscountTotalAmount;
                }

                public List<ProductListBean> getProductList() {
                    return productList;
                }

                public static class ProductListBean {
                    private String productImg;

                    public String getProductImg() {
                        return productImg;
                    }
                }
            }
        }
    }
}
