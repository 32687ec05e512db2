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
        private String chatType;
        private List<String> messageX;

        public String getChatType() {
            return chatType;
        }

        public List<String> getMessageX() {
            return messageX;
        }
    }
}
