/*
 * Carries one CategoryListBean, set by the constructor or setter and returned unchanged by
 * getData, with no null check.
 */
package com.cj.dropshipping.dataCore.bean.events;

import com.cj.dropshipping.dataCore.bean.pojo.product.index.CategoryListBean;

public class ProductSearchFilterEvent {
    private CategoryListBean data;

    public CategoryListBean getData() {
        return data;
    }

    public void setData(CategoryListBean data) {
        this.data = data;
    }

    public ProductSearchFilterEvent(CategoryListBean data) {
        this.data = data;
    }
}
