/*
 * Response for a sent chat message. Its data gives back the messageId string, and data itself
 * stays null if the body lacks it.
 */
package com.cj.dropshipping.dataCore.bean.pojo.chat;

import java.io.Serializable;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class ChatSendMessageResponse extends BaseNoResultResponse implements Serializable {
    private ChatSendMessageResponse.DataBean data;

    public ChatSendMessageResponse.DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String messageId;

        public String getMessageId() {
            return messageId;
        }
    }
}
