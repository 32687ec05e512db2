package com.cj.order.dataCore.pojo;

import java.io.Serializable;
import java.util.List;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class CartPurchaseResponse extends BaseNoResultResponse implements Serializable {
    private CartPurchaseResponse.DataBean result;

    public CartPurchaseResponse.DataBean getResult() {
        return result;
    }

    public static class DataBean implements Serializable {
        private List<CartPurchaseResponse.DataBean.Content> content;
        private int totalRecords;

        public List<CartPurchaseResponse.DataBean.Content> getContent() {
            return content;
        }

        public int getTotalRecords() {
            return totalRecords;
        }

        public static class Content implements Serializable {
            private String cjDiscountTotalAmount;
            private String cjRealTimeDiscountProductAmount;
            private String cjRealTimeDiscountTotalAmount;
            private String orderCode;
            private CartPurchaseResponse.DataBean.Content.ProductInfo orderCogsVo;
            private String postage;
            private String products;
            private int quantity;
            private boolean sel;
            private String shopOrderId;
            private boolean showAddressLost;
            private long systemTime;

            public String getCjDiscountTotalAmount() {
                return cjDiscountTotalAmount;
            }

            public String getCjRealTimeDiscountProductAmount() {
                return cjRealTimeDiscountProductAmount;
            }

            public String getCjRealTimeDiscountTotalAmount() {
                return cjRealTimeDiscountTotalAmount;
            }

            public String getOrderCode() {
                return orderCode;
            }

            public CartPurchaseResponse.DataBean.Content.ProductInfo getOrderCogsVo() {
                return orderCogsVo;
            }

            public String getPostage() {
                return postage;
            }

            public String getProducts() {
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
                private String cogsShow;
                private String cogsStatus;
                private int isCountCogs;
                private String productImg;

                public String getCogsShow() {
                    return cogsShow;
                }

                public String getCogsStatus() {
                    return cogsStatus;
                }

                public int getIsCountCogs() {
                    return isCountCogs;
                }

                public String getProductImg() {
                    return productImg;
                }
            }
        }
    }
}
