/*
 * Models a product-comment response as nested beans with getters only: a result holding the
 * comment total, a score total, one page of entries and the user's own entry. The user's entry and
 * the page entries share the ListBean shape, each with names, an avatar, text, a score and a
 * creation time.
 */
package com.cj.videoplayer.bean.pojo.comment;

import java.util.List;

import moudle.cj.common.base.pojo.BaseNoResultResponse;

/**
 * One page of a product's comments (result.list) with their count and score total, and the
 * user's own comment apart (dbLocproductComment, null when the user has none).
 */
public class ProductCommentPojo extends BaseNoResultResponse {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        /**
         * The total over all pages, so it can exceed the size of list.
         */
        private int count;
        /**
         * Arrives as text, as does each entry's score; parse it before doing arithmetic.
         */
        private String scoreCount;
        /**
         * Shares ListBean with the page entries, so one binding can show either.
         */
        private ListBean dbLocproductComment;
        private List<ListBean> list;

        public int getCount() {
            return count;
        }

        public String getScoreCount() {
            return scoreCount;
        }

        public ListBean getDbLocproductComment() {
            return dbLocproductComment;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One comment; createDate is in epoch milliseconds.
         */
        public static class ListBean {
            private String fullName;
            private String firstName;
            private String dspAccountName;
            private String dspAccountImg;
            private String content;
            private long createDate;
            private String score;

            public String getFullName() {
                return fullName;
            }

            public String getFirstName() {
                return firstName;
            }

            public String getDspAccountName() {
                return dspAccountName;
            }

            public String getDspAccountImg() {
                return dspAccountImg;
            }

            public String getContent() {
                return content;
            }

            public long getCreateDate() {
                return createDate;
            }

            public String getScore() {
                return score;
            }
        }
    }
}
