/*
 * Response holding a list of sku and message pairs on top of the shared base response fields.
 * Every getter here replaces null with an empty value, so callers need no null checks.
 */
package com.cj.order.dataCore.pojo;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class ModifyOrderSkuResponse extends BaseNoResultResponse {


    private List<DataBean> data;

    public List<DataBean> getData() {
        // A null list yields a new empty list on each call, so anything added to it is not stored
        // back into data.
        return data == null ? new ArrayList<>() : data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * sku :
         * msg :
         */

        private String sku;
        private String msg;

        public String getSku() {
            return sku == null ? "" : sku;
        }

        public void setSku(String sku) {
            this.sku = sku;
        }

        public String getMsg() {
            return msg == null ? "" : msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }
}
