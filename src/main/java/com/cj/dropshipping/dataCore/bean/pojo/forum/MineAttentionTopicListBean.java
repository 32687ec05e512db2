/*
 * Holds a list of topics under data.list and reuses ForumTopicBean.DataBean for each item, so the
 * same topic fields and isfollow flag apply here as in the topic list.
 */
package com.cj.dropshipping.dataCore.bean.pojo.forum;

import java.io.Serializable;
import java.util.List;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class MineAttentionTopicListBean extends BaseNoResultResponse implements Serializable {
    private MineAttentionTopicListBean.DataBean data;

    public MineAttentionTopicListBean.DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private List<ForumTopicBean.DataBean> list;

        public List<ForumTopicBean.DataBean> getList() {
            return list;
        }
    }
}
