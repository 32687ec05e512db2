/*
 * Receives an order's stored review as parsed data: data holds DataDTO entries that are read
 * through getters. getUploadImageBeans turns each entry's raw picture and video address lists into
 * UploadImgBean objects on demand.
 */
package com.cj.dropshipping.dataCore.bean.request;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.dataCore.pojo.UploadImgBean;

/**
 * The review the user left on an order: one entry per product, each carrying the order's service
 * and logistics scores.
 */
public class GetOrderCommentResponse extends BaseNoResultResponse {
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public static class DataDTO {
        private String productNameEn;
        private String productImage;
        private String body;
        private int score;
        private int serviceScore;
        private int logisticsScore;
        private List<String> images;
        private List<String> videoUrls;

        public String getProductNameEn() {
            return productNameEn;
        }

        public String getProductImage() {
            return productImage;
        }

        public String getBody() {
            return body;
        }

        public int getScore() {
            return score;
        }

        public int getServiceScore() {
            return serviceScore;
        }

        public int getLogisticsScore() {
            return logisticsScore;
        }

        /**
         * The review's pictures and videos as image beans (videos carry their address as the
         * video address).
         */
        public List<UploadImgBean> getUploadImageBeans() {
            // A new list is built on each call, so adding to or removing from the returned list
            // leaves images and videoUrls untouched.
            List<UploadImgBean> beans = new ArrayList<>();
            // Null lists are skipped, so a review with no media gives an empty list, never null.
            if (images != null) {
                for (String image : images) {
                    UploadImgBean bean = new UploadImgBean();
                    bean.setNetUrl(image);
                    beans.add(bean);
                }
            }
            // Videos are appended after all the pictures. For example, images [a, b] and videoUrls
            // [v] give three beans in the order a, b, v, and only the first two hold a net
            // address.
            if (videoUrls != null) {
                for (String video : videoUrls) {
                    UploadImgBean bean = new UploadImgBean();
                    bean.setVideoUrl(video);
                    beans.add(bean);
                }
            }
            return beans;
        }
    }
}
