/*
 * Carries a page of products offered for assigning to an imported order, nested as data, then
 * content, then each product's variantList. A product row is read-only and keeps its sell price
 * and pack weight as strings, so callers parse them before any arithmetic. Each variant row has a
 * setter for every field, so its amount or selection state can be changed in place after loading.
 * An absent key leaves a reference null and an int at 0, so data, content and variantList each
 * need a null check before use.
 */
package com.cj.order.dataCore.pojo;

import java.io.Serializable;
import java.util.List;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class OrderImportAssignProductListResponse extends BaseNoResultResponse implements Serializable {
    private OrderImportAssignProductListResponse.DataBean data;

    public OrderImportAssignProductListResponse.DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * Stays null when the payload has no content key, so check it before iterating.
         */
        private List<OrderImportAssignProductListResponse.DataBean.ContentBean> content;

        public List<OrderImportAssignProductListResponse.DataBean.ContentBean> getContent() {
            return content;
        }

        public static class ContentBean implements Serializable {
            private String bigImg;
            private String nameEn;
            private String packWeight;
            private String productId;
            private String sellPrice;
            /**
             * The getter hands out this same list object, so setter calls on its elements change
             * what later reads of this product see.
             */
            private List<OrderImportAssignProductListResponse.DataBean.ContentBean.VariantListBean> variantList;

            public String getBigImg() {
                return bigImg;
            }

            public String getNameEn() {
                return nameEn;
            }

            public String getPackWeight() {
                return packWeight;
            }

            public String getProductId() {
                return productId;
            }

            public String getSellPrice() {
                return sellPrice;
            }

            public List<OrderImportAssignProductListResponse.DataBean.ContentBean.VariantListBean> getVariantList() {
                return variantList;
            }

            public static class VariantListBean implements Serializable {
                private int amount;
                private String id;
                private String img;
                /**
                 * A String, not a boolean, so the selection state is whatever text the service or
                 * a setter put here. Compare it by value with equals, not by identity.
                 */
                private String isSelected;
                private String nameEn;
                private String packWeight;
                private String sellPrice;
                private String sku;
                /**
                 * Spelled totaoAmount. Under field-name mapping the incoming key must use the same
                 * spelling, or the value stays 0.
                 */
                private int totaoAmount;

                public int getAmount() {
                    return amount;
                }

                public void setAmount(int amount) {
                    this.amount = amount;
                }

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getImg() {
                    return img;
                }

                public void setImg(String img) {
                    this.img = img;
                }

                public String getIsSelected() {
                    return isSelected;
                }

                public void setIsSelected(String isSelected) {
                    this.isSelected = isSelected;
                }

                public String getNameEn() {
                    return nameEn;
                }

                public void setNameEn(String nameEn) {
                    this.nameEn = nameEn;
                }

                public String getPackWeight() {
                    return packWeight;
                }

                public void setPackWeight(String packWeight) {
                    this.packWeight = packWeight;
                }

                public String getSellPrice() {
                    return sellPrice;
                }

                public void setSellPrice(String sellPrice) {
                    this.sellPrice = sellPrice;
                }

                public String getSku() {
                    return sku;
                }

                public void setSku(String sku) {
                    this.sku = sku;
                }

                public int getTotaoAmount() {
                    return totaoAmount;
                }

                public void setTotaoAmount(int totaoAmount) {
                    this.totaoAmount = totaoAmount;
                }
            }
        }
    }
}
