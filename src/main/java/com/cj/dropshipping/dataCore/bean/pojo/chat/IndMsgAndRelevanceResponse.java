package com.cj.dropshipping.dataCore.bean.pojo.chat;

import java.io.Serializable;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class IndMsgAndRelevanceResponse extends BaseNoResultResponse implements Serializable {
    private IndMsgAndRelevanceResponse.DataBean data;

    public IndMsgAndRelevanceResponse.DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String chatRecordId;
        private String id;
        private String industryAnswer;
        private String industryQuestion;
        private String relevanceQuestionList;

        public String getChatRecordId() {
            return chatRecordId;
        }

        public String getId() {
            return id;
        }

        public String getIndustryAnswer() {
            return industryAnswer;
        }

        public String getIndustryQuestion() {
            return industryQuestion;
        }

        public String getRelevanceQuestionList() {
            return relevanceQuestionList;
        }
    }
}
