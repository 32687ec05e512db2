/*
 * Response holding a category tree rooted at data. Every DataBean has an id, a name and a list of
 * child DataBeans of the same type, so only the data sets how deep the nesting goes.
 */
package com.cj.dropshipping.dataCore.bean.pojo.product;

import java.io.Serializable;
import java.util.List;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class SupplierCategoryResponse extends BaseNoResultResponse implements Serializable {
    private SupplierCategoryResponse.DataBean data;

    public SupplierCategoryResponse.DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String categoryId;
        private String categoryName;
        /**
         * Children of this node; code that recurses into it must handle null as well as an empty
         * list.
         */
        private List<SupplierCategoryResponse.DataBean> list;

        public String getCategoryId() {
            return categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public List<SupplierCategoryResponse.DataBean> getList() {
            return list;
        }
    }
}
