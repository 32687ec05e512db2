/*
 * Holds a result list of categories, each with an id, a category_name, an int status and a bSelect
 * flag. bSelect and category_name have setters, so callers can mark and rename entries. id and
 * status are read-only.
 */
package com.cj.dropshipping.dataCore.bean.pojo.product.subscribe;

import java.io.Serializable;
import java.util.List;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class SubscribeMineTypeBean extends BaseNoResultResponse implements Serializable {
    private List<SubscribeMineTypeBean.ResultBean> result;

    public List<SubscribeMineTypeBean.ResultBean> getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {
        /**
         * Defaults to false for every entry, so nothing is selected until setbSelect is called.
         */
        private boolean bSelect;
        private String category_name;
        private String id;
        /**
         * A primitive int, so an absent value reads as 0 and cannot be told apart from a real 0.
         */
        private int status;

        public boolean isbSelect() {
            return bSelect;
        }

        public void setbSelect(boolean bSelect) {
            this.bSelect = bSelect;
        }

        public String getCategory_name() {
            return category_name;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }

        public String getId() {
            return id;
        }

        public int getStatus() {
            return status;
        }
    }
}
