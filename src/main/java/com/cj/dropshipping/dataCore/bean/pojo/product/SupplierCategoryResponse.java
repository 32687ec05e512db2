package com.cj.dropshipping.dataCore.bean.pojo.product;

import java.io.Serializable;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class SupplierCategoryResponse extends BaseNoResultResponse implements Serializable {
    private SupplierCategoryResponse.DataBean data;

    public SupplierCategoryResponse.DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String categoryId;
        private String categoryName;
        private String list;

        public String getCategoryId() {
            return categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public String getList() {
            return list;
        }
    }
}
