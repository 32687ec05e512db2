/*
 * Response listing categories in data. Each CategoryBean has id, dspId, an English name and a
 * nameLanguageJson list of CategoryNameBean language and name pairs.
 */
package com.cj.dropshipping.dataCore.bean.pojo.product.index;

import java.io.Serializable;
import java.util.List;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class CategoryListBean extends BaseNoResultResponse implements Serializable {
    private List<CategoryListBean.CategoryBean> data;

    public List<CategoryListBean.CategoryBean> getData() {
        return data;
    }

    public static class CategoryBean implements Serializable {
        /**
         * dspId and id are separate identifiers, and neither is derived from the other here.
         */
        private String dspId;
        private String id;
        private String nameEn;
        /**
         * May be null or may lack a wanted language, so readers need nameEn as the other source of
         * a name.
         */
        private List<CategoryListBean.CategoryNameBean> nameLanguageJson;

        public String getDspId() {
            return dspId;
        }

        public String getId() {
            return id;
        }

        public String getNameEn() {
            return nameEn;
        }

        public List<CategoryListBean.CategoryNameBean> getNameLanguageJson() {
            return nameLanguageJson;
        }
    }

    public static class CategoryNameBean implements Serializable {
        private String language;
        private String name;

        public String getLanguage() {
            return language;
        }

        public String getName() {
            return name;
        }
    }
}
