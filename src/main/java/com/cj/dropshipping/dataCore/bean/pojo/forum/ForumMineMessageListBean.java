/*
 * Holds one page of forum messages under data: a list of ListBean entries and a total count. Each
 * entry carries the message content, time, several ids, an operation type, a read status and the
 * sender's id, image and name. Only readStatus has a setter, so marking an entry read in place
 * goes through it.
 */
package com.cj.dropshipping.dataCore.bean.pojo.forum;

import java.io.Serializable;
import java.util.List;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class ForumMineMessageListBean extends BaseNoResultResponse implements Serializable {
    private ForumMineMessageListBean.DataBean data;

    public ForumMineMessageListBean.DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private List<ForumMineMessageListBean.DataBean.ListBean> list;
        /**
         * Kept apart from list, so nothing here keeps it equal to list.size().
         */
        private int total;

        public List<ForumMineMessageListBean.DataBean.ListBean> getList() {
            return list;
        }

        public int getTotal() {
            return total;
        }

        public static class ListBean implements Serializable {
            private String content;
            private String createTimeZone;
            private String detailId;
            private String id;
            /**
             * Held as an int with no named values here; code that branches on it has to know the
             * values the server sends.
             */
            private int operationType;
            private String questionId;
            /**
             * Reads 0 when never set, like any int field.
             */
            private int readStatus;
            private String userId;
            private String userImg;
            private String userName;

            public String getContent() {
                return content;
            }

            public String getCreateTimeZone() {
                return createTimeZone;
            }

            public String getDetailId() {
                return detailId;
            }

            public String getId() {
                return id;
            }

            public int getOperationType() {
                return operationType;
            }

            public String getQuestionId() {
                return questionId;
            }

            public int getReadStatus() {
                return readStatus;
            }

            public void setReadStatus(int readStatus) {
                this.readStatus = readStatus;
            }

            public String getUserId() {
                return userId;
            }

            public String getUserImg() {
                return userImg;
            }

            public String getUserName() {
                return userName;
            }
        }
    }
}
