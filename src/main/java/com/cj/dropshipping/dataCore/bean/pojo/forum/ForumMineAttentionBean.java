/*
 * Holds a list of user follow entries under data.list. Each ListBean has two user ids, a name, an
 * image and a follow status. Only follow_status has a setter, so it is the one field callers can
 * change on an entry in place.
 */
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
            /**
             * Snake-case field names, unlike the other beans here; the getters keep the same
             * underscores, so renaming a field renames its getter.
             */
            private String user_id;
            private String follow_user_id;
            private String name;
            private String img;
            /**
             * Held as an int; the class gives no named values for it.
             */
            private int follow_status;

            public String getUser_id() {
                return user_id;
            }

            public String getFollow_user_id() {
                return follow_user_id;
            }

            public String getName() {
                return name;
            }

            public String getImg() {
                return img;
            }

            public int getFollow_status() {
                return follow_status;
            }

            public void setFollow_status(int follow_status) {
                this.follow_status = follow_status;
            }
        }
    }
}
