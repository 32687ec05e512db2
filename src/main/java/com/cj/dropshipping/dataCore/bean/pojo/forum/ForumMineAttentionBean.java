package com.cj.dropshipping.dataCore.bean.pojo.forum;

import java.io.Serializable;
import java.util.List;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class ForumMineAttentionBean extends BaseNoResultResponse implements Serializable {
    private ForumMineAttentionBean.DataBean data;

    public ForumMineAttentionBean.DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private List<ForumMineAttentionBean.DataBean.ListBean> list;

        public List<ForumMineAttentionBean.DataBean.ListBean> getList() {
            return list;
        }

        public static class ListBean implements Serializable {
        }
    }
}
