/*
 * Response body of per-product price entries. Each DataDTO holds product-level sell and discount
 * prices, myProduct and unsold flags, and a list of per-variant entries identified by vid. Each
 * variant entry has its own prices, an unsold flag and two ProductMultiPriceBean lists. Fields are
 * public and also have accessors, so field access and getters read the same values.
 */
package com.cj.dropshipping.dataCore.bean.pojo.product;

import java.util.List;

import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class GetUserProductPriceResponse extends BaseNoResultResponse {
    /**
     * Public and returned as stored, so it can be null, and callers can replace it without the
     * setter.
     */
    public List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public static class DataDTO {
        /**
         * Prices are Strings, so they must be parsed before any arithmetic, and either one may be
         * null.
         */
        public String sellPrice;
        public String discountPrice;
        public String id;
        /**
         * Boolean wrappers stay null when unset, and unboxing one in a condition then throws
         * NullPointerException, so a null check is needed first.
         */
        public Boolean myProduct;
        public Boolean isUnsold;
        public List<VariantDiscountListDTO> variantDiscountList;
        public String getSellPrice() {
            return sellPrice;
        }

        public void setSellPrice(String sellPrice) {
            this.sellPrice = sellPrice;
        }

        public String getDiscountPrice() {
            return discountPrice;
        }

        public void setDiscountPrice(String discountPrice) {
            this.discountPrice = discountPrice;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public Boolean getMyProduct() {
            return myProduct;
        }

        public void setMyProduct(Boolean myProduct) {
            this.myProduct = myProduct;
        }

        /**
         * These accessor names drop the is prefix: getUnsold and setUnsold read and write the
         * field isUnsold.
         */
        public Boolean getUnsold() {
            return isUnsold;
        }

        public void setUnsold(Boolean unsold) {
            isUnsold = unsold;
        }


        public List<VariantDiscountListDTO> getVariantDiscountList() {
            return variantDiscountList;
        }

        public void setVariantDiscountList(List<VariantDiscountListDTO> variantDiscountList) {
            this.variantDiscountList = variantDiscountList;
        }

        /**
         * One entry per variant, identified by vid. Its prices are strings kept separately from
         * the product-level sellPrice and discountPrice on the enclosing DataDTO.
         */
        public static class VariantDiscountListDTO {
            public String discountPrice;
            public String sellPrice;
            public Boolean isUnsoldVariant;
            public String vid;
            /**
             * tradeDiscountList and wholeDiscountList are two independent ProductMultiPriceBean
             * lists returned as stored. Nothing here merges, sorts or validates them.
             */
            public List<ProductMultiPriceBean> tradeDiscountList;
            public List<ProductMultiPriceBean> wholeDiscountList;
            public String getDiscountPrice() {
                return discountPrice;
            }

            public void setDiscountPrice(String discountPrice) {
                this.discountPrice = discountPrice;
            }

            public String getVid() {
                return vid;
            }

            public void setVid(String vid) {
                this.vid = vid;
            }

            public String getSellPrice() {
                return sellPrice;
            }

            public void setSellPrice(String sellPrice) {
                this.sellPrice = sellPrice;
            }

            /**
             * The method shares its name with the field isUnsoldVariant and returns the stored
             * Boolean, null included.
             */
            public Boolean isUnsoldVariant() {
                return isUnsoldVariant;
            }

            public void setUnsoldVariant(Boolean unsoldVariant) {
                isUnsoldVariant = unsoldVariant;
            }

            public List<ProductMultiPriceBean> getTradeDiscountList() {
                return tradeDiscountList;
            }

            public void setTradeDiscountList(List<ProductMultiPriceBean> tradeDiscountList) {
                this.tradeDiscountList = tradeDiscountList;
            }

            public List<ProductMultiPriceBean> getWholeDiscountList() {
                return wholeDiscountList;
            }

            public void setWholeDiscountList(List<ProductMultiPriceBean> wholeDiscountList) {
                this.wholeDiscountList = wholeDiscountList;
            }
        }
    }
}
