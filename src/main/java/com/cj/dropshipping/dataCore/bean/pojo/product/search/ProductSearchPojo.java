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
        private List<ProductSearchPojo.DataBean.ContentBean> content;

        public List<ProductSearchPojo.DataBean.ContentBean> getContent() {
            return content;
        }

        public static class ContentBean implements Serializable {
            private List<com.cj.dropshipping.dataCore.bean.realm.CategoryResultRealmBean> allCategoryList;
            private List<com.cj.dropshipping.dataCore.bean.pojo.product.NormalCJProductInfoPojo> productList;
            private List<com.cj.dropshipping.dataCore.bean.realm.CategoryResultRealmBean> relatedCategoryList;
            private List<ProductSearchPojo.DataBean.ContentBean.StoreListBean> storeList;

            public List<com.cj.dropshipping.dataCore.bean.realm.CategoryResultRealmBean> getAllCategoryList() {
                return allCategoryList;
            }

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

            public void setStoreList(List<ProductSearchPojo.DataBean.ContentBean.StoreListBean> storeList) {
                this.storeList = storeList;
            }

            public static class StoreListBean implements Serializable {
                private boolean bLocalSelected;
                private String en;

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
