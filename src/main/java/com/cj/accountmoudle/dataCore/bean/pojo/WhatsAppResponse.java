/*
 * Wraps a response carrying a list of entries, each with a waId and an id. getData returns the
 * stored list, or an empty one when none arrived, so callers can iterate without a null check.
 */
package com.cj.accountmoudle.dataCore.bean.pojo;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class WhatsAppResponse extends BaseNoResultResponse {


    private List<DataBean> data;

    public List<DataBean> getData() {
        if (data==null){
            // The empty list is new on each call and not stored, so adding to it does not change
            // the response.
            return new ArrayList<>();
        }else {
            return data;
        }
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String waId;

        private String id;

        public String getWaId() {
            return waId;
        }

        public void setWaId(String waId) {
            this.waId = waId;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
