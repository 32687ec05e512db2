/*
 * Request body that pairs a user id with a DataBean, stored under the name userIntentionSurveyDTO.
 * The DataBean holds four lists of strings. Everything is set through setters and starts null, so
 * any list the caller does not set stays null.
 */
package com.cj.accountmoudle.dataCore.bean.pojo;

import java.io.Serializable;
import java.util.List;

public class SurveyCommitRequest implements Serializable {
    private String userId;
    /**
     * The full package name refers to this class's own DataBean and means the same as writing
     * SurveyCommitRequest.DataBean.
     */
    private com.cj.accountmoudle.dataCore.bean.pojo.SurveyCommitRequest.DataBean userIntentionSurveyDTO;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public com.cj.accountmoudle.dataCore.bean.pojo.SurveyCommitRequest.DataBean getUserIntentionSurveyDTO() {
        return userIntentionSurveyDTO;
    }

    public void setUserIntentionSurveyDTO(com.cj.accountmoudle.dataCore.bean.pojo.SurveyCommitRequest.DataBean userIntentionSurveyDTO) {
        this.userIntentionSurveyDTO = userIntentionSurveyDTO;
    }

    /**
     * Each setter stores the given list itself, not a copy, so later changes to that list show in
     * the request.
     */
    public static class DataBean implements Serializable {
        private List<String> categoryIds;
        private List<String> markets;
        /**
         * Like the other three, orderNumber is a list of strings, not a single number.
         */
        private List<String> orderNumber;
        private List<String> platforms;

        public List<String> getCategoryIds() {
            return categoryIds;
        }

        public void setCategoryIds(List<String> categoryIds) {
            this.categoryIds = categoryIds;
        }

        public List<String> getMarkets() {
            return markets;
        }

        public void setMarkets(List<String> markets) {
            this.markets = markets;
        }

        public List<String> getOrderNumber() {
            return orderNumber;
        }

        public void setOrderNumber(List<String> orderNumber) {
            this.orderNumber = orderNumber;
        }

        public List<String> getPlatforms() {
            return platforms;
        }

        public void setPlatforms(List<String> platforms) {
            this.platforms = platforms;
        }
    }
}
