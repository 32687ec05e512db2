/*
 * Models a product search result: data.content holds the matching products, the full and related
 * category lists, the stores listed with the results, the keyword the server used and a search-hit
 * value. Most fields are read-only. Only the full category list and the store list have setters,
 * so a caller can swap them out after loading. Each store carries a selection flag,
 * bLocalSelected, with a setter. copy() gives a store with the same name and country but the flag
 * cleared, so changing the copy's flag leaves the original alone.
 */
package com.cj.dropshipping.dataCore.bean.pojo.product.search;

import java.io.Serializable;
import java.util.List;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class ProductSearchPojo extends BaseNoResultResponse implements Serializable {
    private ProductSearchPojo.DataBean data;

    public ProductSearchPojo.DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * One response can hold several content blocks, and the getter returns the raw list, which
         * is null when unset.
         */
        private List<ProductSearchPojo.DataBean.ContentBean> content;

        public List<ProductSearchPojo.DataBean.ContentBean> getContent() {
            return content;
        }

        public static class ContentBean implements Serializable {
            private List<com.cj.dropshipping.dataCore.bean.realm.CategoryResultRealmBean> allCategoryList;
            private List<com.cj.dropshipping.dataCore.bean.pojo.product.NormalCJProductInfoPojo> productList;
            private List<com.cj.dropshipping.dataCore.bean.realm.CategoryResultRealmBean> relatedCategoryList;
            private List<ProductSearchPojo.DataBean.ContentBean.StoreListBean> storeList;
            /** The keyword the search ran with; empty when the server found nothing for it. */
            private String keyWord;
            /** Whether the server searched another keyword than the one typed (keyWord). */
            private boolean b;
            private String searchHit;

            public String getKeyWord() {
                return keyWord;
            }

            public boolean isB() {
                return b;
            }

            public String getSearchHit() {
                return searchHit;
            }

            public List<com.cj.dropshipping.dataCore.bean.realm.CategoryResultRealmBean> getAllCategoryList() {
                return allCategoryList;
            }

            /**
             * Stores the caller's list reference, not a copy, so later edits to that list show
             * through here.
             */
            public void setAllCategoryList(List<com.cj.dropshipping.dataCore.bean.realm.CategoryResultRealmBean> allCategoryList) {
                this.allCategoryList = allCategoryList;
            }

            public List<com.cj.dropshipping.dataCore.bean.pojo.product.NormalCJProductInfoPojo> getProductList() {
                return productList;
            }

            public List<com.cj.dropshipping.dataCore.bean.realm.CategoryResultRealmBean> getRelatedCategoryList() {
                return relatedCategoryList;
            }

            public List<ProductSearchPojo.DataBean.ContentBean.StoreListBean> getStoreList() {
                return storeList;
            }

            /**
             * Same reference rule as the category setter: the list passed in becomes this block's
             * store list, with no copy made.
             */
            public void setStoreList(List<ProductSearchPojo.DataBean.ContentBean.StoreListBean> storeList) {
                this.storeList = storeList;
            }

            public static class StoreListBean implements Serializable {
                /**
                 * False by default; it has a setter and copy() never carries it over.
                 */
                private boolean bLocalSelected;
                private String en;
                private String countryCode;

                public String getCountryCode() {
                    return countryCode;
                }

                /**
                 * A copy of the store (name and country), not selected.
                 */
                public StoreListBean copy() {
                    // The copy can set private fields directly because it is the same class. The
                    // flag is never assigned, so it stays false. Example: copying a selected store
                    // with country code US gives a store with country code US whose
                    // isbLocalSelected() is false, while the source stays true.
                    StoreListBean copy = new StoreListBean();
                    copy.en = en;
                    copy.countryCode = countryCode;
                    return copy;
                }

                public boolean isbLocalSelected() {
                    return bLocalSelected;
                }

                public void setbLocalSelected(boolean bLocalSelected) {
                    this.bLocalSelected = bLocalSelected;
                }

                public String getEn() {
                    return en;
                }
            }
        }
    }
}
