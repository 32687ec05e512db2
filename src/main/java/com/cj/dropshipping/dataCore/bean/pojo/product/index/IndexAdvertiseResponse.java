/*
 * Parses a list of advertisement entries, each with image, type and status strings, and has every
 * getter return an empty value instead of null.
 */
package com.cj.dropshipping.dataCore.bean.pojo.product.index;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class IndexAdvertiseResponse extends BaseNoResultResponse {
    /**
     * Filled from either "result" or "data"; written back out as "result".
     */
    @SerializedName(value = "result", alternate = {"data"})
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        // The empty list made for a null field is new on each call and not stored, so items added
        // to it are lost; use setResult to keep a list.
        return result==null?new ArrayList<>():result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {
        public ResultBean(String img, String type, String status) {
            this.img = img;
            this.type = type;
            this.status = status;
        }

        public ResultBean() {

        }

        private String img;
        private String type;
        private String status;

        public String getImg() {
            // Returns "" in place of null, as getType and getStatus do, so callers can compare or
            // show it without a null check.
            return img==null?"":img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getType() {
            return type==null?"":type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getStatus() {
            return status==null?"":status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
