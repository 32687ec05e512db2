/*
 * Order data for a recheck: orderInfo holds the address id, the ship type and a list of product
 * lines, all read through getters only.
 */
package com.cj.order.dataCore.pojo;

import java.io.Serializable;
import java.util.List;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class OrderZFRecheckResponse extends BaseNoResultResponse implements Serializable {
    private OrderZFRecheckResponse.OrderInfoBean orderInfo;

    public OrderZFRecheckResponse.OrderInfoBean getOrderInfo() {
        return orderInfo;
    }

    public static class OrderInfoBean implements Serializable {
        private String addressId;
        private List<OrderZFRecheckResponse.OrderInfoBean.ProductListBean> productList;
        /**
         * shipType is a bare int, and this class defines none of its codes.
         */
        private int shipType;

        public String getAddressId() {
            return addressId;
        }

        public List<OrderZFRecheckResponse.OrderInfoBean.ProductListBean> getProductList() {
            return productList;
        }

        public int getShipType() {
            return shipType;
        }

        /**
         * One product line. itemCount is a long while nowPrice and sellPrice are Strings, so a
         * line total such as itemCount 3 times nowPrice "2.50" needs nowPrice parsed first to give
         * 7.5.
         */
        public static class ProductListBean implements Serializable {
            private String bigImg;
            private String collectId;
            private String id;
            /**
             * isUnsalable is an int flag rather than a boolean, with the same name as the field
             * that CheckBean sets in the check request.
             */
            private int isUnsalable;
            private long itemCount;
            private String nameEn;
            private String nowPrice;
            private String sellPrice;
            private String sku;

            public String getBigImg() {
                return bigImg;
            }

            public String getCollectId() {
                return collectId;
            }

            public String getId() {
                return id;
            }

            public int getIsUnsalable() {
                return isUnsalable;
            }

            public long getItemCount() {
                return itemCount;
            }

            public String getNameEn() {
                return nameEn;
            }

            public String getNowPrice() {
                return nowPrice;
            }

            public String getSellPrice() {
                return sellPrice;
            }

            public String getSku() {
                return sku;
            }
        }
    }
}
