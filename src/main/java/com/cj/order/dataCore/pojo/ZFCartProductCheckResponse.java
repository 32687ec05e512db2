/*
 * Models a product check response whose one DataDTO holds a list of ProductInfoVOListDTO rows. A
 * row may nest GroupProductBean entries in groupProductInfoList, and both kinds share id, image,
 * productTitle, showVarKey, sku and summaryCompleteReason. Fields arrive by reflection, such as
 * JSON parsing, and getters return them as stored. Only GroupProductBean has setters, for image,
 * productTitle, sku and variantKey, so those four can be rewritten after parsing while every other
 * value stays read-only.
 */
package com.cj.order.dataCore.pojo;

import java.io.Serializable;
import java.util.List;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class ZFCartProductCheckResponse extends BaseNoResultResponse implements Serializable {
    private ZFCartProductCheckResponse.DataDTO data;

    public ZFCartProductCheckResponse.DataDTO getData() {
        return data;
    }

    public static class DataDTO implements Serializable {
        /**
         * Null when absent, so check it before iterating.
         */
        private List<ZFCartProductCheckResponse.DataDTO.ProductInfoVOListDTO> productInfoVOList;

        public List<ZFCartProductCheckResponse.DataDTO.ProductInfoVOListDTO> getProductInfoVOList() {
            return productInfoVOList;
        }

        public static class GroupProductBean implements Serializable {
            private String id;
            private String image;
            private String productTitle;
            private String showVarKey;
            private String sku;
            /**
             * A String, unlike the int availableQuantity of the outer row, so parse it before any
             * arithmetic.
             */
            private String submitQuantity;
            private String summaryCompleteReason;
            private String variantKey;

            public String getId() {
                return id;
            }

            public String getImage() {
                return image;
            }

            /**
             * These four setters are the only way in this file to change a value; the other
             * getters expose parsed values unchanged.
             */
            public void setImage(String image) {
                this.image = image;
            }

            public String getProductTitle() {
                return productTitle;
            }

            public void setProductTitle(String productTitle) {
                this.productTitle = productTitle;
            }

            public String getShowVarKey() {
                return showVarKey;
            }

            public String getSku() {
                return sku;
            }

            public void setSku(String sku) {
                this.sku = sku;
            }

            public String getSubmitQuantity() {
                return submitQuantity;
            }

            public String getSummaryCompleteReason() {
                return summaryCompleteReason;
            }

            public String getVariantKey() {
                return variantKey;
            }

            public void setVariantKey(String variantKey) {
                this.variantKey = variantKey;
            }
        }

        public static class ProductInfoVOListDTO implements Serializable {
            /**
             * Primitive ints, so availableQuantity and reasonType read 0 when absent and cannot
             * tell missing from zero.
             */
            private int availableQuantity;
            /**
             * Null when absent. Each entry is a GroupProductBean with its own sku and
             * submitQuantity.
             */
            private List<ZFCartProductCheckResponse.DataDTO.GroupProductBean> groupProductInfoList;
            private String id;
            private String image;
            /**
             * price and quantity are Strings, so a quantity of "3" must be parsed before it can be
             * compared with availableQuantity.
             */
            private String price;
            private String productTitle;
            private String quantity;
            private int reasonType;
            private String showVarKey;
            private String sku;
            private String summaryCompleteReason;

            public int getAvailableQuantity() {
                return availableQuantity;
            }

            public List<ZFCartProductCheckResponse.DataDTO.GroupProductBean> getGroupProductInfoList() {
                return groupProductInfoList;
            }

            public String getId() {
                return id;
            }

            public String getImage() {
                return image;
            }

            public String getPrice() {
                return price;
            }

            public String getProductTitle() {
                return productTitle;
            }

            public String getQuantity() {
                return quantity;
            }

            public int getReasonType() {
                return reasonType;
            }

            public String getShowVarKey() {
                return showVarKey;
            }

            public String getSku() {
                return sku;
            }

            public String getSummaryCompleteReason() {
                return summaryCompleteReason;
            }
        }
    }
}
