package com.cj.dropshipping.general.service.IM.receiver;

import java.io.Serializable;
import java.util.List;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class ChatCreateReceiver extends BaseNoResultResponse implements Serializable {
    private ChatCreateReceiver.DataBean data;
    private String fixType;

    public ChatCreateReceiver.DataBean getData() {
        return data;
    }

    public String getFixType() {
        return fixType;
    }

    public static class DataBean implements Serializable {
        private String conversationId;
        private String customerName;
        private String customerType;
        private String groupId;
        private String groupName;
        private List<String> memberList;

        public String getConversationId() {
            return conversationId;
        }

        public String getCustomerName() {
            return customerName;
        }

        public String getCustomerType() {
            return customerType;
        }

        public String getGroupId() {
            return groupId;
        }

        public String getGroupName() {
            return groupName;
        }

        public List<String> getMemberList() {
            return memberList;
        }
    }
}
