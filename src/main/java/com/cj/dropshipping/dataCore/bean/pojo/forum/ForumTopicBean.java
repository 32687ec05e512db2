/*
 * Holds a list of forum topics. Each item has an id, name, image, follower and answer counts, and
 * an isfollow flag, which is the one field callers can set.
 */
package com.cj.dropshipping.dataCore.bean.pojo.forum;

import java.io.Serializable;
import java.util.List;

import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class ForumTopicBean extends BaseNoResultResponse implements Serializable {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String id;
        private String tpName;
        private String tpImg;
        /**
         * Not tied to isfollow here, so toggling the flag leaves this count unchanged.
         */
        private int follows;
        private int answers;
        /**
         * Read through isfollow() and written through setIsfollow; defaults to false when never
         * set.
         */
        private boolean isfollow;

        public String getId() {
            return id;
        }

        public String getTpName() {
            return tpName;
        }

        public String getTpImg() {
            return tpImg;
        }

        public int getFollows() {
            return follows;
        }

        public int getAnswers() {
            return answers;
        }

        public boolean isfollow() {
            return isfollow;
        }

        public void setIsfollow(boolean isfollow) {
            this.isfollow = isfollow;
        }
    }
}
