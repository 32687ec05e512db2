/*
 * Built with setters only and read by whatever serializes it. relatedOrderId ties every
 * RequestData entry in list to the same order.
 */
package com.cj.dropshipping.dataCore.bean.request;

import java.util.List;

/**
 * Body of the order review: the order id and one entry per product of the order.
 */
public class SaveOrderCommentRequest {
    private String relatedOrderId;
    private List<RequestData> list;

    public void setRelatedOrderId(String relatedOrderId) {
        this.relatedOrderId = relatedOrderId;
    }

    public void setList(List<RequestData> list) {
        this.list = list;
    }

    /**
     * Each entry carries its own logisticsScore and serviceScore next to the product's score. Ints
     * that are never set go out as 0.
     */
    public static class RequestData {
        private String productId;
        private int logisticsScore;
        private int serviceScore;
        private int score;
        /**
         * images and videoId may be left null when an entry has no media; nothing here replaces
         * them with empty lists.
         */
        private List<String> images;
        private List<String> videoId;
        /**
         * isAnonymity is a String, not a boolean, so whatever text is set is sent as is.
         */
        private String isAnonymity;
        private String body;

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public void setLogisticsScore(int logisticsScore) {
            this.logisticsScore = logisticsScore;
        }

        public void setServiceScore(int serviceScore) {
            this.serviceScore = serviceScore;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }

        public void setVideoId(List<String> videoId) {
            this.videoId = videoId;
        }

        public void setIsAnonymity(String isAnonymity) {
            this.isAnonymity = isAnonymity;
        }

        public void setBody(String body) {
            this.body = body;
        }
    }
}
