/*
 * Models one page of cart orders for purchase. result holds the content list and totalRecords, and
 * each Content is one order with its amounts, postage, a CogsBean cost breakdown and its product
 * images. sel is the only field with a setter, so it is the one piece of per-order state a caller
 * can change and read back. hasShippingCost takes its answer from postage alone.
 */
package com.cj.order.dataCore.pojo;

import java.io.Serializable;
import java.util.List;

import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.dataCore.pojo.CogsBean;
import moudle.cj.common.utils.CommonUtils;

public class CartPurchaseResponse extends BaseNoResultResponse implements Serializable {
    private CartPurchaseResponse.DataBean result;

    public CartPurchaseResponse.DataBean getResult() {
        return result;
    }

    public static class DataBean implements Serializable {
        private List<CartPurchaseResponse.DataBean.Content> content;
        /**
         * A primitive, so it reads 0 rather than null when absent. It is stored apart from content
         * and is not computed from the size of that list.
         */
        private int totalRecords;

        public List<CartPurchaseResponse.DataBean.Content> getContent() {
            return content;
        }

        public int getTotalRecords() {
            return totalRecords;
        }

        public static class Content implements Serializable {
            private double cjDiscountTotalAmount;
            private double cjRealTimeDiscountProductAmount;
            /**
             * Unlike the two double discount fields above, this total is a String, so it must be
             * parsed before it can be combined with them.
             */
            private String cjRealTimeDiscountTotalAmount;
            private String orderCode;
            private CogsBean orderCogsVo;
            private String postage;
            private List<CartPurchaseResponse.DataBean.Content.ProductInfo> products;
            private int quantity;
            /**
             * False unless filled that way or set through setSel.
             */
            private boolean sel;
            private String shopOrderId;
            private boolean showAddressLost;
            private long systemTime;

            public double getCjDiscountTotalAmount() {
                return cjDiscountTotalAmount;
            }

            public double getCjRealTimeDiscountProductAmount() {
                return cjRealTimeDiscountProductAmount;
            }

            public String getCjRealTimeDiscountTotalAmount() {
                return cjRealTimeDiscountTotalAmount;
            }

            public String getOrderCode() {
                return orderCode;
            }

            public CogsBean getOrderCogsVo() {
                return orderCogsVo;
            }

            public String getPostage() {
                return postage;
            }

            /**
             * The order has a shipping cost when its postage is a number.
             */
            public boolean hasShippingCost() {
                // Reads only postage. With a null postage, the result depends on how
                // CommonUtils.canParseDouble treats null.
                return CommonUtils.canParseDouble(postage);
            }

            public List<CartPurchaseResponse.DataBean.Content.ProductInfo> getProducts() {
                return products;
            }

            public int getQuantity() {
                return quantity;
            }

            public boolean isSel() {
                return sel;
            }

            public void setSel(boolean sel) {
                this.sel = sel;
            }

            public String getShopOrderId() {
                return shopOrderId;
            }

            public boolean isShowAddressLost() {
                return showAddressLost;
            }

            public long getSystemTime() {
                return systemTime;
            }

            public static class ProductInfo implements Serializable {
                private String productImg;

                public String getProductImg() {
                    return productImg;
                }
            }
        }
    }
}
