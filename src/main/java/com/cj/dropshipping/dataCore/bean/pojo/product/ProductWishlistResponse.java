/*
 * Models a product list response: Gson fills result from a result or data key, and the page's
 * items from a content or list key. Each item, a ListBean, adds a selection flag and several
 * string and int fields to the product info it extends. Getters replace null strings and a null
 * list with empty values, so callers need no null checks on them.
 */
package com.cj.dropshipping.dataCore.bean.pojo.product;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class ProductWishlistResponse extends BaseNoResultResponse {

    /**
     * Gson accepts either key when parsing and writes result when serializing; if a payload has
     * both keys, the one read last wins.
     */
    @SerializedName(value = "result", alternate = "data")
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        @SerializedName(value = "content", alternate = "list")
        private List<ListBean> list;

        /**
         * Returns a new empty list when none was parsed; that list is not stored, so items added
         * to it are lost unless passed to setList.
         */
        public List<ListBean> getList() {
            return list == null ? new ArrayList<>() : list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean extends NormalCJProductInfoPojo {
            /**
             * No annotation, so Gson only matches a JSON key spelled isSel; it stays false unless
             * set or present.
             */
            private boolean isSel;
            private String flag;
            @SerializedName(value = "podFlag", alternate = "isPod")
            private int podFlag;
            private int hasPacked;
            private String tag;
            /**
             * ID is filled from either ID or productId, and SKU below from SKU or sku, covering
             * payloads that spell these keys differently.
             */
            @SerializedName(value = "ID", alternate = "productId")
            private String ID;
            @SerializedName(value = "SKU", alternate = "sku")
            private String SKU;

            public int getHasPacked() {
                return hasPacked;
            }

            public void setHasPacked(int hasPacked) {
                this.hasPacked = hasPacked;
            }

            public int getPodFlag() {
                return podFlag;
            }

            public void setPodFlag(int podFlag) {
                this.podFlag = podFlag;
            }

            public String getTag() {
                return tag == null ? "" : tag;
            }

            public void setTag(String tag) {
                this.tag = tag;
            }

            public boolean isSel() {
                return isSel;
            }

            public void setSel(boolean sel) {
                this.isSel = sel;
            }

            public String getFlag() {
                return flag == null ? "" : flag;
            }

            public void setFlag(String flag) {
                this.flag = flag;
            }

            public String getID() {
                return ID == null ? "" : ID;
            }

            public void setID(String ID) {
                this.ID = ID;
            }

            public String getSKU() {
                return SKU == null ? "" : SKU;
            }

            public void setSKU(String SKU) {
                this.SKU = SKU;
            }
        }
    }
}
