/*
 * Event carrying the chosen shop category, a MineShopCategoryBean.ResultBean set once at
 * construction with no setter.
 */
package com.cj.dropshipping.dataCore.bean.events;

import com.cj.dropshipping.dataCore.bean.pojo.user.MineShopCategoryBean;

public class ProductListSpecilaOptionSelectCategoryEvent {

    private MineShopCategoryBean.ResultBean selectCategory;

    public ProductListSpecilaOptionSelectCategoryEvent(MineShopCategoryBean.ResultBean selectCategory) {
        this.selectCategory = selectCategory;
    }

    public MineShopCategoryBean.ResultBean getSelectCategory() {
        return selectCategory;
    }
}
