package com.cj.dropshipping.dataCore.bean.pojo.forum;

import java.io.Serializable;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class ForumMineAttentionBean extends BaseNoResultResponse implements Serializable {
    private ForumMineAttentionBean.DataBean data;

    public ForumMineAttentionBean.DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String list;

        public String getList() {
            return list;
        }

        public static class ListBean implements Serializable {
        }
    }
}
