/*
 * Describes a product list response: it extends BaseNoResultResponse and adds resultBean, whose
 * ResultBean holds a list of ProductBean, each with its own list of StanProductsBean. Most fields
 * are read-only. Only ProductBean.bCollect and StanProductsBean.bTypeSelected have setters, so
 * those two flags are the state callers may change after loading. Every nested type implements
 * Serializable, which Java serialization requires for each object in the graph.
 */
package com.cj.dropshipping.dataCore.bean.pojo.product.sourcing;

import java.io.Serializable;
import java.util.List;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class SourcingProdcutDetailBean extends BaseNoResultResponse implements Serializable {
    /**
     * The field is named resultBean, not result, and is read through getResultBean. It is null
     * until filled.
     */
    private SourcingProdcutDetailBean.ResultBean resultBean;

    public SourcingProdcutDetailBean.ResultBean getResultBean() {
        return resultBean;
    }

    public static class ResultBean implements Serializable {
        /**
         * Null or empty when there are no products, so callers must check before indexing.
         */
        private List<SourcingProdcutDetailBean.ResultBean.ProductBean> product;

        public List<SourcingProdcutDetailBean.ResultBean.ProductBean> getProduct() {
            return product;
        }

        public static class ProductBean implements Serializable {
            /**
             * A boolean kept apart from the String isCollect below. setbCollect changes only this
             * flag and leaves isCollect as it was.
             */
            private boolean bCollect;
            private String bigImg;
            private String categoryId;
            private String english;
            private String id;
            private String isCollect;
            private String price;
            /**
             * The variant list of each product, which can be null independently of the product
             * list.
             */
            private List<SourcingProdcutDetailBean.ResultBean.ProductBean.StanProductsBean> stanProducts;
            private String videoUrl;

            public boolean isbCollect() {
                return bCollect;
            }

            public void setbCollect(boolean bCollect) {
                this.bCollect = bCollect;
            }

            public String getBigImg() {
                return bigImg;
            }

            public String getCategoryId() {
                return categoryId;
            }

            public String getEnglish() {
                return english;
            }

            public String getId() {
                return id;
            }

            public String getIsCollect() {
                return isCollect;
            }

            public String getPrice() {
                return price;
            }

            public List<SourcingProdcutDetailBean.ResultBean.ProductBean.StanProductsBean> getStanProducts() {
                return stanProducts;
            }

            public String getVideoUrl() {
                return videoUrl;
            }

            public static class StanProductsBean implements Serializable {
                /**
                 * Defaults to false and is the only field of StanProductsBean that can change
                 * after creation.
                 */
                private boolean bTypeSelected;
                private String bigImg;
                private String english;

                public boolean isbTypeSelected() {
                    return bTypeSelected;
                }

                public void setbTypeSelected(boolean bTypeSelected) {
                    this.bTypeSelected = bTypeSelected;
                }

                public String getBigImg() {
                    return bigImg;
                }

                public String getEnglish() {
                    return english;
                }
            }
        }
    }
}
