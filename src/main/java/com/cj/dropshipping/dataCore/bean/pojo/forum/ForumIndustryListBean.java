/*
 * Holds a list of industries, each with an id and a name read through getters and a bSelect flag
 * that callers set, so a selection is kept on the items themselves.
 */
package com.cj.dropshipping.dataCore.bean.pojo.forum;

import java.io.Serializable;
import java.util.List;

import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class ForumIndustryListBean extends BaseNoResultResponse implements Serializable {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * Defaults to false, so no item starts selected.
         */
        private boolean bSelect;
        private String id;
        private String industryName;

        public boolean isbSelect() {
            return bSelect;
        }

        public void setbSelect(boolean bSelect) {
            this.bSelect = bSelect;
        }

        public String getId() {
            return id;
        }

        public String getIndustryName() {
            return industryName;
        }
    }
}
