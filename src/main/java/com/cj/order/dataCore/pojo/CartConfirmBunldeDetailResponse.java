/*
 * Carries the per-item detail list for the first page of the cart order confirmation, together
 * with SKU species and piece counts. Each CommodityInfo entry holds product and order codes,
 * display data, type flags, and price and weight as text. Most string getters turn null into an
 * empty string, but originalPrice, isGroupMain, isPodProduct and packageType return the raw field,
 * so those can still be null. getGrams is the only getter that reshapes its value: a weight that
 * parses as a number comes back with its fraction cut off.
 */
package com.cj.order.dataCore.pojo;

import java.util.List;

import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.utils.CommonUtils;

/**
 * 描述： 购物车确认订单第一个页面的
 */

public class CartConfirmBunldeDetailResponse extends BaseNoResultResponse {

    /**
     * Payload of the response; it stays null unless set, so callers must check getData() first.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Returned by reference from the getter, so it is null when never set and edits by the
         * caller alter this bean.
         */
        private List<CommodityInfo> commodityInfoDetailsList;
        /**
         * Primitive counts, so each reads 0 when unset.
         */
        private int skuSpecies;
        private int skuPieces;

        public int getSkuSpecies() {
            return skuSpecies;
        }

        public void setSkuSpecies(int skuSpecies) {
            this.skuSpecies = skuSpecies;
        }

        public int getSkuPieces() {
            return skuPieces;
        }

        public void setSkuPieces(int skuPieces) {
            this.skuPieces = skuPieces;
        }

        public List<CommodityInfo> getCommodityInfoDetailsList() {
            return commodityInfoDetailsList;
        }

        public void setCommodityInfoDetailsList(List<CommodityInfo> commodityInfoDetailsList) {
            this.commodityInfoDetailsList = commodityInfoDetailsList;
        }

         public static  class CommodityInfo {

            /**
             * productCode : 商品表码
             * orderCode : 订单表码
             * productImg : 商品图片
             * productName : 商品名称
             * sku : SKU
             * productType : 商品类型 0-现货，1-代发，2-代备
             * quantity : 件数
             * price : 当前价格
             * grams : 重量
             */
            private String productCode;
            /**
             * Like productCode, these getters return an empty string in place of null.
             */
            private String orderCode;
            private String productImg;
            private String productName;
            private String sku;
            private String productType;
            /**
             * originalPrice and the three flag strings below are returned as stored, so null
             * passes through to callers, unlike the other string fields.
             */
            private String originalPrice;
            private String isGroupMain;//是否是主包 0不是，1是
            private String isPodProduct;//是否是POD商品 0不是，1是
            private String packageType; //0：无包装（单体产品），1：有包装（成品包），2：轮廓（集合产品格式，没有商品信息），3：无包装（被集合使用的产品，不存在）
            /**
             * Quantity is a primitive int and reads 0 when unset, while price and weight are kept
             * as text.
             */
            private int quantity;
            /**
             * Price is kept as text and getPrice returns an empty string for null, so callers must
             * check for an empty string before parsing it.
             */
            private String price;
            private String grams;

            public String getOriginalPrice() {
                return originalPrice;
            }

            public void setOriginalPrice(String originalPrice) {
                this.originalPrice = originalPrice;
            }

            public String getIsGroupMain() {
                return isGroupMain;
            }

            public void setIsGroupMain(String isGroupMain) {
                this.isGroupMain = isGroupMain;
            }

            public String getIsPodProduct() {
                return isPodProduct;
            }

            public void setIsPodProduct(String isPodProduct) {
                this.isPodProduct = isPodProduct;
            }

            public String getPackageType() {
                return packageType;
            }

            public void setPackageType(String packageType) {
                this.packageType = packageType;
            }

            public String getProductCode() {
                return productCode == null ? "" : productCode;
            }

            public void setProductCode(String productCode) {
                this.productCode = productCode;
            }

            public String getOrderCode() {
                return orderCode==null?"":orderCode;
            }

            public void setOrderCode(String orderCode) {
                this.orderCode = orderCode;
            }

            public String getProductImg() {
                return productImg==null?"":productImg;
            }

            public void setProductImg(String productImg) {
                this.productImg = productImg;
            }

            public String getProductName() {
                return productName==null?"":productName;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public String getSku() {
                return sku==null?"":sku;
            }

            public void setSku(String sku) {
                this.sku = sku;
            }

            public String getProductType() {
                return productType==null?"":productType;
            }

            public void setProductType(String productType) {
                this.productType = productType;
            }

            public int getQuantity() {
                return quantity;
            }

            public void setQuantity(int quantity) {
                this.quantity = quantity;
            }

            public String getPrice() {
                return price==null?"":price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            /**
             * Uses CommonUtils.canParseDouble as the gate, then Double.parseDouble and an int
             * cast. The cast truncates toward zero rather than rounding: "12.7" gives "12" and
             * "-3.9" gives "-3". A value beyond the int range is clamped to Integer.MAX_VALUE or
             * Integer.MIN_VALUE.
             */
            public String getGrams() {
                // numeric weights are shown without decimals
                if (CommonUtils.canParseDouble(grams)){
                     // Concatenating with an empty string turns the int back into text, so "250.0"
                     // comes back as "250".
                     return (int)Double.parseDouble(grams)+"";
                 }
                // Reached only for text that canParseDouble rejects: null becomes an empty string,
                // and any other text is returned as stored. The field itself is never rewritten,
                // so setGrams followed by getGrams may not give back the same text.
                return grams==null?"":grams;
            }

            public void setGrams(String grams) {
                this.grams = grams;
            }
        }
    }
}
