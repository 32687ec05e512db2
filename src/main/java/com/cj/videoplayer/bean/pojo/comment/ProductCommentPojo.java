package com.cj.videoplayer.bean.pojo.comment;

import java.io.Serializable;
import java.util.List;

public class ProductCommentPojo implements Serializable {

    public static class ResultBean implements Serializable {
        private int count;
        private ProductCommentPojo.ResultBean.ListBean dbLocproductComment;
        private List<ProductCommentPojo.ResultBean.ListBean> list;
        private String scoreCount;

        public int getCount() {
            return count;
        }

        public ProductCommentPojo.ResultBean.ListBean getDbLocproductComment() {
            return dbLocproductComment;
        }

        public List<ProductCommentPojo.ResultBean.ListBean> getList() {
            return list;
        }

        public String getScoreCount() {
            return scoreCount;
        }

        public static class ListBean implements Serializable {
            private String content;
            private int createDate;
            private String dspAccountImg;
            private String dspAccountName;
            private String firstName;
            private String fullName;
            private String score;

            public String getContent() {
                return content;
            }

            public int getCreateDate() {
                return createDate;
            }

            public String getDspAccountImg() {
                return dspAccountImg;
            }

            public String getDspAccountName() {
                return dspAccountName;
            }

            public String getFirstName() {
                return firstName;
            }

            public String getFullName() {
                return fullName;
            }

            public String getScore() {
                return score;
            }
        }
    }
}
