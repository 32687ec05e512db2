/*
 * Carries the same cmd, userName, fixType and data strings as the other command classes, plus
 * message, msgType and userId. Every field except fixType is write-only.
 */
package com.cj.dropshipping.general.service.IM.param;

/**
 * The roomChat command: one message to the chat group.
 */
public class ChatMessageParam {
    private String cmd;
    private String userName;
    private String fixType;
    private String data;
    private String message;
    /**
     * msgType is a String here, while ReceiverMessage holds the message type as an int.
     */
    private String msgType;
    private String userId;

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getFixType() {
        return fixType;
    }

    public void setFixType(String fixType) {
        this.fixType = fixType;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
