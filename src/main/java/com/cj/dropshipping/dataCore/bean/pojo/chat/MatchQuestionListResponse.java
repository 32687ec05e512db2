/*
 * Response listing matched questions, each with an id and the question both as plain text and as
 * HTML in industryQuestionHtml.
 */
package com.cj.dropshipping.dataCore.bean.pojo.chat;

import java.io.Serializable;
import java.util.List;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class MatchQuestionListResponse extends BaseNoResultResponse implements Serializable {
    private List<MatchQuestionListResponse.DataBean> data;

    public List<MatchQuestionListResponse.DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String id;
        private String industryQuestion;
        /**
         * Kept apart from industryQuestion; nothing here derives one from the other, so the
         * response must fill both.
         */
        private String industryQuestionHtml;

        public String getId() {
            return id;
        }

        public String getIndustryQuestion() {
            return industryQuestion;
        }

        public String getIndustryQuestionHtml() {
            return industryQuestionHtml;
        }
    }
}
