package com.cj.order.dataCore.pojo;

import java.io.Serializable;
import java.util.List;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class OrderDropshippingProductDetailResponse extends BaseNoResultResponse implements Serializable {
    private List<OrderDropshippingProductDetailResponse.OrderBean> order;
    private List<OrderDropshippingProductDetailResponse.ProductBean> product;

    public List<OrderDropshippingProductDetailResponse.OrderBean> getOrder() {
        return order;
    }

    public List<OrderDropshippingProductDetailResponse.ProductBean> getProduct() {
        return product;
    }

    public static class OrderBean implements Serializable {
        private String iD;

        public String getID() {
            return iD;
        }
    }

    public static class ProductBean implements Serializable {
        private String availableImage;
        private String cJOrderId;
        private List<OrderDropshippingProductDetailResponse.ProductBean.ChildProductBean> childProductList;
        private String cj_product_name;
        private int couponPrice;
        private String couponProductPrice;
        private String gRAMS;
        private boolean mixProduct;
        private String pRICE;
        private String qUANTITY;
        private String sKU;

        public String getAvailableImage() {
            return availableImage;
        }

        public String getCJOrderId() {
            return cJOrderId;
        }

        public List<OrderDropshippingProductDetailResponse.ProductBean.ChildProductBean> getChildProductList() {
            return childProductList;
        }

        public String getCj_product_name() {
            return cj_product_name;
        }

        public int getCouponPrice() {
            return couponPrice;
        }

        public String getCouponProductPrice() {
            return couponProductPrice;
        }

        public String getGRAMS() {
            return gRAMS;
        }

        public boolean isMixProduct() {
            return mixProduct;
        }

        public String getPRICE() {
            return pRICE;
        }

        public String getQUANTITY() {
            return qUANTITY;
        }

        public String getSKU() {
            return sKU;
        }

        public static class ChildProductBean implements Serializable {
            private String availableImage;
            private String cj_product_name;
            private String sKU;

            public String getAvailableImage() {
                return availableImage;
            }

            public String getCj_product_name() {
                return cj_product_name;
            }

            public String getSKU() {
                return sKU;
            }
        }
    }
}
