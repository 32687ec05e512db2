/*
 * Event carrying the subscribed type list. It keeps the caller's list reference, so later edits to
 * that list show through getSubscribeTypeList.
 */
package com.cj.dropshipping.dataCore.bean.events;

import com.cj.dropshipping.dataCore.bean.pojo.product.subscribe.SubscribeMineTypeBean;

import java.util.List;

public class ChangeMineSubscribeCategoryEvent {

    private List<SubscribeMineTypeBean.ResultBean> subscribeTypeList;

    public ChangeMineSubscribeCategoryEvent(List<SubscribeMineTypeBean.ResultBean> subscribeTypeList) {
        this.subscribeTypeList = subscribeTypeList;
    }

    public List<SubscribeMineTypeBean.ResultBean> getSubscribeTypeList() {
        return subscribeTypeList;
    }
}
