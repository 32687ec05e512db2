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
            private List<String> allCategoryList;
            private String productList;
            private List<String> relatedCategoryList;
            private List<ProductSearchPojo.DataBean.ContentBean.StoreListBean> storeList;

            public List<String> getAllCategoryList() {
                return allCategoryList;
            }

            public void setAllCategoryList(List<String> allCategoryList) {
                this.allCategoryList = allCategoryList;
            }

            public String getProductList() {
                return productList;
            }

            public List<String> getRelatedCategoryList() {
                return relatedCategoryList;
            }

            public List<ProductSearchPojo.DataBean.ContentBean.StoreListBean> getStoreList() {
                return storeList;
            }

            public void setStoreList(List<ProductSearchPojo.DataBean.ContentBean.StoreListBean> storeList) {
                this.storeList = storeList;
            }

            public static class StoreListBean implements Serializable {
                private String en;

                public String getEn() {
                    return en;
                }
            }
        }
    }
}
