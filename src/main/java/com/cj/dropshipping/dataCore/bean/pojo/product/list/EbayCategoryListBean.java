/*
 * Response holding an eBay category tree. Each EbayCategoryBean holds an id, a name, a
 * leafCategory flag and its children, and setChildrenCategoryList lets callers replace a node's
 * children after reading.
 */
package com.cj.dropshipping.dataCore.bean.pojo.product.list;

import java.io.Serializable;
import java.util.List;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class EbayCategoryListBean extends BaseNoResultResponse implements Serializable {
    private List<EbayCategoryListBean.EbayCategoryBean> data;

    public List<EbayCategoryListBean.EbayCategoryBean> getData() {
        return data;
    }

    public static class EbayCategoryBean implements Serializable {
        private String categoryId;
        private String categoryName;
        /**
         * Replaced by reference through the setter, and it may be null for a node whose children
         * were never filled in.
         */
        private List<EbayCategoryBean> childrenCategoryList;
        /**
         * Stored apart from childrenCategoryList; a node can have this flag false and still hold a
         * null list, so use the flag, not the list, to decide whether a node is a leaf.
         */
        private boolean leafCategory;

        public String getCategoryId() {
            return categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public List<EbayCategoryBean> getChildrenCategoryList() {
            return childrenCategoryList;
        }

        public void setChildrenCategoryList(List<EbayCategoryBean> childrenCategoryList) {
            this.childrenCategoryList = childrenCategoryList;
        }

        public boolean isLeafCategory() {
            return leafCategory;
        }
    }
}
