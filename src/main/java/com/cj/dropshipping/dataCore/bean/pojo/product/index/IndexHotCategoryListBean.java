/*
 * Response listing categories in result, each with an image, an id and three name fields:
 * categoryName, categoryNameEn and categoryNameVal.
 */
package com.cj.dropshipping.dataCore.bean.pojo.product.index;

import java.io.Serializable;
import java.util.List;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class IndexHotCategoryListBean extends BaseNoResultResponse implements Serializable {
    private List<IndexHotCategoryListBean.ResultBean> result;

    public List<IndexHotCategoryListBean.ResultBean> getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {
        /**
         * Image reference kept as a plain string, with no checking here.
         */
        private String bigImage;
        private String categoryId;
        private String categoryName;
        /**
         * Three name variants sit side by side, and this class does not choose between them;
         * display code must pick one and handle any that is null.
         */
        private String categoryNameEn;
        private String categoryNameVal;

        public String getBigImage() {
            return bigImage;
        }

        public String getCategoryId() {
            return categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public String getCategoryNameEn() {
            return categoryNameEn;
        }

        public String getCategoryNameVal() {
            return categoryNameVal;
        }
    }
}
