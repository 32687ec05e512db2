package com.cj.accountmoudle.dataCore.bean.pojo;

import java.util.List;

/**
 * Body of the intention survey sent after registering: the user and the chosen answers.
 */
public class SurveyCommitRequest {
    private String userId;
    private DataBean userIntentionSurveyDTO;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserIntentionSurveyDTO(DataBean userIntentionSurveyDTO) {
        this.userIntentionSurveyDTO = userIntentionSurveyDTO;
    }

    public static class DataBean {
        private List<String> platforms;
        private List<String> orderNumber;
        private List<String> categoryIds;
        private List<String> markets;

        public void setPlatforms(List<String> platforms) {
            this.platforms = platforms;
        }

        public void setOrderNumber(List<String> orderNumber) {
            this.orderNumber = orderNumber;
        }

        public void setCategoryIds(List<String> categoryIds) {
            this.categoryIds = categoryIds;
        }

        public void setMarkets(List<String> markets) {
            this.markets = markets;
        }
    }
}
