/*
 * Response to creating a chat. It extends BaseNoResultResponse with an int fixType and a DataBean
 * that holds the conversation id, customer name and type, numeric group id, group name and member
 * list. All of it is read-only.
 */
package com.cj.dropshipping.general.service.IM.receiver;

import java.io.Serializable;
import java.util.List;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class ChatCreateReceiver extends BaseNoResultResponse implements Serializable {
    private ChatCreateReceiver.DataBean data;
    /**
     * An int here, while the outgoing command classes hold fixType as a String.
     */
    private int fixType;

    public ChatCreateReceiver.DataBean getData() {
        return data;
    }

    public int getFixType() {
        return fixType;
    }

    public static class DataBean implements Serializable {
        private String conversationId;
        private String customerName;
        private String customerType;
        private int groupId;
        private String groupName;
        /**
         * Returned as stored: null when the response has no list, and no copy is made, so callers
         * must check for null.
         */
        private List<com.cj.dropshipping.general.service.IM.param.MemberParam> memberList;

        public String getConversationId() {
            return conversationId;
        }

        public String getCustomerName() {
            return customerName;
        }

        public String getCustomerType() {
            return customerType;
        }

        public int getGroupId() {
            return groupId;
        }

        public String getGroupName() {
            return groupName;
        }

        public List<com.cj.dropshipping.general.service.IM.param.MemberParam> getMemberList() {
            return memberList;
        }
    }
}
