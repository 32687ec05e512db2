package com.cj.dropshipping.general.service.IM.param;

/**
 * The AI answer's "was it resolved" card: its message, status (0 open) and expiry in ms.
 */
public class AICollectBean {
    private int status;
    private String msgId;
    private long expirationTime;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public long getExpirationTime() {
        return expirationTime;
    }

    public void setExpirationTime(long expirationTime) {
        this.expirationTime = expirationTime;
    }
}
