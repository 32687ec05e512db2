/*
 * Models a video product's comment response with getters only: a result holding two flags, a total
 * across pages and one page of entries, each with an account id, names, an avatar, text and a
 * creation time.
 */
package com.cj.videoplayer.bean.pojo.comment;

import java.util.List;

import moudle.cj.common.base.pojo.BaseNoResultResponse;

/**
 * One page of a video product's comments, whether the user may comment and has commented.
 */
public class VideoProductCommentPojo extends BaseNoResultResponse {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        /**
         * The two flags are separate fields, so any combination of them can arrive.
         */
        private boolean canComment;
        private boolean commented;
        /**
         * Counts all comments, so it can exceed the size of list.
         */
        private int totalNumber;
        /**
         * Null when absent, so check it before iterating.
         */
        private List<ListBean> list;

        public boolean isCanComment() {
            return canComment;
        }

        public boolean isCommented() {
            return commented;
        }

        public int getTotalNumber() {
            return totalNumber;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String accountId;
            private String accountName;
            private String userName;
            private String accountImg;
            private String content;
            /**
             * Held as a long number, like the comment dates in ProductCommentPojo.
             */
            private long createDate;

            public String getAccountId() {
                return accountId;
            }

            public String getAccountName() {
                return accountName;
            }

            public String getUserName() {
                return userName;
            }

            public String getAccountImg() {
                return accountImg;
            }

            public String getContent() {
                return content;
            }

            public long getCreateDate() {
                return createDate;
            }
        }
    }
}
