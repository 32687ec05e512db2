/*
 * Lists imported orders as data, then content, then one row per order. Each row holds its codes,
 * dates, amount, connection state and product images. Every bean here is read-only, so values come
 * only from deserialization. The nested ProductListBean keeps just the product image and the shop
 * product image of each product.
 */
package com.cj.order.dataCore.pojo;

import java.io.Serializable;
import java.util.List;
import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.dataCore.pojo.CogsBean;

public class OrderImportListResponse extends BaseNoResultResponse implements Serializable {
    private OrderImportListResponse.DataBean data;

    public OrderImportListResponse.DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private List<OrderImportListResponse.DataBean.ContentBean> content;

        public List<OrderImportListResponse.DataBean.ContentBean> getContent() {
            return content;
        }

        public static class ContentBean implements Serializable {
            private String orderCode;
            private String shopOrderCode;
            /**
             * Both dates are raw long values with no conversion in this class. An absent key
             * leaves 0 rather than null, so a missing date cannot be told apart from a zero value.
             */
            private long createDate;
            private long recycleDate;
            /**
             * Boxed Double, unlike the other numbers, so it is null when the key is absent.
             * Unboxing it then throws a NullPointerException.
             */
            private Double totalAmount;
            private int orderQuantity;
            /**
             * Read through isIsConnect. A field-based mapper matches the field name, not the
             * getter name, against the key.
             */
            private boolean isConnect;
            private int variantConnectState;
            private boolean showAddressLost;
            private CogsBean orderCogsVo;
            private List<ProductListBean> productList;

            public String getOrderCode() {
                return orderCode;
            }

            public String getShopOrderCode() {
                return shopOrderCode;
            }

            public long getCreateDate() {
                return createDate;
            }

            public long getRecycleDate() {
                return recycleDate;
            }

            public Double getTotalAmount() {
                return totalAmount;
            }

            public int getOrderQuantity() {
                return orderQuantity;
            }

            public boolean isIsConnect() {
                return isConnect;
            }

            public int getVariantConnectState() {
                return variantConnectState;
            }

            public boolean isShowAddressLost() {
                return showAddressLost;
            }

            public CogsBean getOrderCogsVo() {
                return orderCogsVo;
            }

            public List<ProductListBean> getProductList() {
                return productList;
            }

            public static class ProductListBean implements Serializable {
                private String productImg;
                private String shopProductImg;

                public String getProductImg() {
                    return productImg;
                }

                public String getShopProductImg() {
                    return shopProductImg;
                }
            }
        }
    }
}
