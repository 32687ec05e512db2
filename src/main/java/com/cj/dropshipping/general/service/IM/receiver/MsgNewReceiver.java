/*
 * Serializable container that pairs a group id with the sending party and the message. Each part
 * is a mutable field with a getter and a setter, and none is checked for null.
 */
package com.cj.dropshipping.general.service.IM.receiver;

import com.cj.dropshipping.general.service.IM.entity.ReceiverMessage;
import com.cj.dropshipping.general.service.IM.entity.SenderOrReceiver;

import java.io.Serializable;

/**
 * Payload of the socket events the chat service listens to: the group, the sender and the message.
 */
public class MsgNewReceiver implements Serializable {
    /**
     * A String here, while ChatCreateReceiver.DataBean and NormalChatDataBean hold the group id as
     * an int, so comparisons need a conversion.
     */
    private String groupId;
    private SenderOrReceiver sender;
    private ReceiverMessage message;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public SenderOrReceiver getSender() {
        return sender;
    }

    public void setSender(SenderOrReceiver sender) {
        this.sender = sender;
    }

    public ReceiverMessage getMessage() {
        return message;
    }

    public void setMessage(ReceiverMessage message) {
        this.message = message;
    }
}
