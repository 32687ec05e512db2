package com.cj.dropshipping.dataCore.bean.pojo.product.reviews;

import java.io.Serializable;
import java.util.List;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class ProductReviewsPojo extends BaseNoResultResponse implements Serializable {
    private ProductReviewsPojo.ResultBean result;

    public ProductReviewsPojo.ResultBean getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {
        private List<ProductReviewsPojo.ResultBean.ListBean> list;

        public List<ProductReviewsPojo.ResultBean.ListBean> getList() {
            return list;
        }

        public static class ListBean implements Serializable {
            private String body;
            private String commentDate;
            private String countryCode;
            private String flagUrlPhone;
            private int fromType;
            private String score;
            private String uploadImageBeans;
            private String userName;

            public String getBody() {
                return body;
            }

            public String getCommentDate() {
                return commentDate;
            }

            public String getCountryCode() {
                return countryCode;
            }

            public String getFlagUrlPhone() {
                return flagUrlPhone;
            }

            public int getFromType() {
                return fromType;
            }

            public String getScore() {
                return score;
            }

            public String getUploadImageBeans() {
                return uploadImageBeans;
            }

            public String getUserName() {
                return userName;
            }
        }
    }
}
