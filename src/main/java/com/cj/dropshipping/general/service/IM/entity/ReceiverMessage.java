/*
 * Serializable holder for the message part of an incoming socket payload. Only id, content and
 * type have setters. The nested OtherInfo exposes getters only and has no constructor that takes
 * values, so its fields are filled only by code that sets them directly, such as a reflective JSON
 * parser.
 */
package com.cj.dropshipping.general.service.IM.entity;

import java.io.Serializable;

/**
 * The message of a socket event (new message, recall, AI switch, input state, ack, kick).
 */
public class ReceiverMessage implements Serializable {
    private String id;
    private String messageContent;
    private int messageType;
    private boolean fromCute;
    /**
     * quoteInfo is an untyped Object, so a caller has to check or convert it before use.
     */
    private Object quoteInfo;
    private OtherInfo otherInfo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public boolean isFromCute() {
        return fromCute;
    }

    public Object getQuoteInfo() {
        return quoteInfo;
    }

    public OtherInfo getOtherInfo() {
        return otherInfo;
    }

    public static class OtherInfo implements Serializable {
        /**
         * aiSwitch and aiReception are boxed Booleans that stay null when absent, which lets a
         * caller tell an unset value from false; the primitive flags default to false. Unboxing a
         * null one into a boolean throws NullPointerException.
         */
        private Boolean aiSwitch;
        private boolean aiBlacklist;
        private Boolean aiReception;
        private boolean transferLabor;
        private boolean inputState;
        private String ackMessageId;
        /**
         * A primitive int, so it reads 0 when the payload does not set it.
         */
        private int ack;
        private String kickMember;
        private String messageOtherInfo;

        public Boolean isAiSwitch() {
            return aiSwitch;
        }

        public boolean isAiBlacklist() {
            return aiBlacklist;
        }

        public Boolean isAiReception() {
            return aiReception;
        }

        public boolean isTransferLabor() {
            return transferLabor;
        }

        public boolean isInputState() {
            return inputState;
        }

        public String getAckMessageId() {
            return ackMessageId;
        }

        public int getAck() {
            return ack;
        }

        public String getKickMember() {
            return kickMember;
        }

        public String getMessageOtherInfo() {
            return messageOtherInfo;
        }
    }
}
