/*
 * Groups IOSS records returned for an order request, each OrderIossListBean pairing a groupId with
 * its GetIossListResponse.DataBean entries. getOrderIossInfoList never returns null: it hands back
 * a new empty list when the field is unset, and items added to that list are not kept on the bean.
 */
package com.cj.order.dataCore.pojo;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class GetZFIossListResponse extends BaseNoResultResponse {


    private List<OrderIossListBean> data;

    public List<OrderIossListBean> getData() {
        return data;
    }

    public void setData(List<OrderIossListBean> data) {
        this.data = data;
    }

    public static class OrderIossListBean {
        private String groupId;
        private List<GetIossListResponse.DataBean> orderIossInfoList;

        public String getGroupId() {
            return groupId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public List<GetIossListResponse.DataBean> getOrderIossInfoList() {
            return orderIossInfoList == null ? new ArrayList<>() : orderIossInfoList;
        }

        public void setOrderIossInfoList(List<GetIossListResponse.DataBean> orderIossInfoList) {
            this.orderIossInfoList = orderIossInfoList;
        }
    }
}
