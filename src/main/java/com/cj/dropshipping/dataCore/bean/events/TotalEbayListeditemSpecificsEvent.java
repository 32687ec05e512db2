/*
 * Bundles a vid string and a list of EbayItemSpecificsBean entries, both given to the constructor.
 * It also holds an optional selected shop category that only setSelectCategory fills.
 */
package com.cj.dropshipping.dataCore.bean.events;

import com.cj.dropshipping.dataCore.bean.pojo.product.list.EbayItemSpecificsBean;
import com.cj.dropshipping.dataCore.bean.pojo.user.MineShopCategoryBean;

import java.util.List;

public class TotalEbayListeditemSpecificsEvent {
    private List<EbayItemSpecificsBean> specificsBeanList;

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    private String vid;

    public List<EbayItemSpecificsBean> getSpecificsBeanList() {
        return specificsBeanList;
    }

    public void setSpecificsBeanList(List<EbayItemSpecificsBean> specificsBeanList) {
        this.specificsBeanList = specificsBeanList;
    }

    /**
     * The list reference is stored as given, so later changes to the caller's list show through
     * getSpecificsBeanList.
     */
    public TotalEbayListeditemSpecificsEvent(String vid, List<EbayItemSpecificsBean> specificsBeanList) {
        this.vid = vid;
        this.specificsBeanList = specificsBeanList;
    }

    public MineShopCategoryBean.ResultBean getSelectCategory() {
        return selectCategory;
    }

    public void setSelectCategory(MineShopCategoryBean.ResultBean selectCategory) {
        this.selectCategory = selectCategory;
    }

    /**
     * Stays null unless setSelectCategory is called, because the constructor does not take it.
     */
    private MineShopCategoryBean.ResultBean selectCategory;
}
