/*
 * Response that pairs one industry question with its answer. It also carries the chat record id,
 * the entry id and a list of related questions that reuses
 * SmartRobotQuickQuestionBean.QuestionListBean.
 */
package com.cj.dropshipping.dataCore.bean.pojo.chat;

import java.io.Serializable;
import java.util.List;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class IndMsgAndRelevanceResponse extends BaseNoResultResponse implements Serializable {
    private IndMsgAndRelevanceResponse.DataBean data;

    public IndMsgAndRelevanceResponse.DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * String id of the chat record, kept apart from the entry's own id.
         */
        private String chatRecordId;
        private String id;
        private String industryAnswer;
        private String industryQuestion;
        /**
         * Same item type that MatchAnswerOrQuestionResponse uses for messageX.
         */
        private List<com.cj.dropshipping.dataCore.bean.pojo.chat.SmartRobotQuickQuestionBean.QuestionListBean> relevanceQuestionList;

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

        public List<com.cj.dropshipping.dataCore.bean.pojo.chat.SmartRobotQuickQuestionBean.QuestionListBean> getRelevanceQuestionList() {
            return relevanceQuestionList;
        }
    }
}
