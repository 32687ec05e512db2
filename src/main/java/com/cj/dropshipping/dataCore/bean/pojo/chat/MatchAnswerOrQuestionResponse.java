/*
 * Response whose data gives a chatType string and a list named messageX of QuestionListBean items.
 * Both are read-only and null if absent.
 */
package com.cj.dropshipping.dataCore.bean.pojo.chat;

import java.io.Serializable;
import java.util.List;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class MatchAnswerOrQuestionResponse extends BaseNoResultResponse implements Serializable {
    private MatchAnswerOrQuestionResponse.DataBean data;

    public MatchAnswerOrQuestionResponse.DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * A free string, not an enum, so its value is not checked here.
         */
        private String chatType;
        private List<com.cj.dropshipping.dataCore.bean.pojo.chat.SmartRobotQuickQuestionBean.QuestionListBean> messageX;

        public String getChatType() {
            return chatType;
        }

        public List<com.cj.dropshipping.dataCore.bean.pojo.chat.SmartRobotQuickQuestionBean.QuestionListBean> getMessageX() {
            return messageX;
        }
    }
}
