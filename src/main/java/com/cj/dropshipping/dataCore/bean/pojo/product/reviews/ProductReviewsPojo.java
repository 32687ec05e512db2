/*
 * Models one page of product reviews: ResultBean holds the list, and each ListBean holds one
 * review's author, text, date, country, flag image, score and picture addresses. All fields are
 * read-only. Only getUploadImageBeans does any work: it turns the address strings into
 * UploadImgBean objects with their net URL set.
 */
package com.cj.dropshipping.dataCore.bean.pojo.product.reviews;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.dataCore.pojo.UploadImgBean;

/**
 * One page of a product's reviews: result.list.
 */
public class ProductReviewsPojo extends BaseNoResultResponse {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One review. fromType 0 is a review brought in from a third party; commentDate is in
         * epoch milliseconds; imgs are the addresses of its pictures.
         */
        public static class ListBean {
            private int fromType;
            private String userName;
            private String body;
            /**
             * A long holds epoch milliseconds without overflow, and it reads 0 when the review
             * carries no date.
             */
            private long commentDate;
            private String countryCode;
            private String flagUrlPhone;
            /**
             * The score is text, not a number, so parse it before comparing or averaging.
             */
            private String score;
            private List<String> imgs;

            public int getFromType() {
                return fromType;
            }

            public String getUserName() {
                return userName;
            }

            public String getBody() {
                return body;
            }

            public long getCommentDate() {
                return commentDate;
            }

            public String getCountryCode() {
                return countryCode;
            }

            public String getFlagUrlPhone() {
                return flagUrlPhone;
            }

            public String getScore() {
                return score;
            }

            /**
             * The pictures as image beans, one per address.
             */
            public List<UploadImgBean> getUploadImageBeans() {
                // Each call builds a fresh list, so callers may change it without touching imgs.
                // The list is empty, never null, when imgs is null.
                List<UploadImgBean> beans = new ArrayList<>();
                if (imgs != null) {
                    // Order follows imgs, and duplicate addresses give duplicate beans. A null
                    // entry still yields a bean, with null passed to setNetUrl.
                    for (String img : imgs) {
                        UploadImgBean bean = new UploadImgBean();
                        bean.setNetUrl(img);
                        beans.add(bean);
                    }
                }
                return beans;
            }
        }
    }
}
