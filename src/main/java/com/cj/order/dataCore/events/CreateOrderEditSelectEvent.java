/*
 * Event that carries a list of variant beans. The list is stored and returned as the same
 * reference with no copy, so it is null whenever the event was built with null.
 */
package com.cj.order.dataCore.events;

import com.cj.order.dataCore.pojo.OrderImportAssignProductListResponse;

import java.util.List;

public class CreateOrderEditSelectEvent {
    private List<OrderImportAssignProductListResponse.DataBean.ContentBean.VariantListBean> selectedList;

    public CreateOrderEditSelectEvent(List<OrderImportAssignProductListResponse.DataBean.ContentBean.VariantListBean> selectedList) {
        this.selectedList = selectedList;
    }

    public List<OrderImportAssignProductListResponse.DataBean.ContentBean.VariantListBean> getSelectedList() {
        return selectedList;
    }

    public void setSelectedList(List<OrderImportAssignProductListResponse.DataBean.ContentBean.VariantListBean> selectedList) {
        this.selectedList = selectedList;
    }
}
