/*
 * Carries two parallel lists in one reply: orders with an id and a coupon amount, and products
 * with price, weight, quantity, coupon prices and optional child products. The lists are not
 * linked by reference; a product names its order through a CJOrderId string. Only getters are
 * declared, apart from bUsedCoupon, which derives a flag from couponAmount.
 */
package com.cj.order.dataCore.pojo;

import java.io.Serializable;
import java.util.List;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class OrderDropshippingProductDetailResponse extends BaseNoResultResponse implements Serializable {
    /**
     * order and product are separate lists with no index pairing; match entries through the id
     * strings, not by position.
     */
    private List<OrderDropshippingProductDetailResponse.OrderBean> order;
    private List<OrderDropshippingProductDetailResponse.ProductBean> product;

    public List<OrderDropshippingProductDetailResponse.OrderBean> getOrder() {
        return order;
    }

    public List<OrderDropshippingProductDetailResponse.ProductBean> getProduct() {
        return product;
    }

    public static class OrderBean implements Serializable {
        private String ID;
        private double couponAmount;

        public String getID() {
            return ID;
        }

        /**
         * Whether a coupon was taken off this order.
         */
        public boolean bUsedCoupon() {
            // Strictly above zero. A couponAmount of 0, a negative value or NaN gives false, and
            // 0.01 gives true. An order whose amount was never assigned reads 0.0 and so gives
            // false.
            return couponAmount > 0;
        }
    }

    /**
     * One product line. PRICE and GRAMS are doubles and QUANTITY is an int, each reading 0 when
     * unset. couponPrice and couponProductPrice are kept as two separate doubles.
     */
    public static class ProductBean implements Serializable {
        private String availableImage;
        private String CJOrderId;
        private List<OrderDropshippingProductDetailResponse.ProductBean.ChildProductBean> childProductList;
        private String cj_product_name;
        private double couponPrice;
        private double couponProductPrice;
        private double GRAMS;
        /**
         * The mixProduct flag is stored, not worked out from childProductList, so it can be true
         * while that list is null or empty.
         */
        private boolean mixProduct;
        private double PRICE;
        private int QUANTITY;
        private String SKU;

        public String getAvailableImage() {
            return availableImage;
        }

        public String getCJOrderId() {
            return CJOrderId;
        }

        public List<OrderDropshippingProductDetailResponse.ProductBean.ChildProductBean> getChildProductList() {
            return childProductList;
        }

        public String getCj_product_name() {
            return cj_product_name;
        }

        public double getCouponPrice() {
            return couponPrice;
        }

        public double getCouponProductPrice() {
            return couponProductPrice;
        }

        public double getGRAMS() {
            return GRAMS;
        }

        public boolean isMixProduct() {
            return mixProduct;
        }

        public double getPRICE() {
            return PRICE;
        }

        public int getQUANTITY() {
            return QUANTITY;
        }

        public String getSKU() {
            return SKU;
        }

        /**
         * A child product keeps only an image, a name and a SKU, so any price or weight must come
         * from the parent line.
         */
        public static class ChildProductBean implements Serializable {
            private String availableImage;
            private String cj_product_name;
            private String SKU;

            public String getAvailableImage() {
                return availableImage;
            }

            public String getCj_product_name() {
                return cj_product_name;
            }

            public String getSKU() {
                return SKU;
            }
        }
    }
}
