/*
 * Plain bean carrying a message as three strings (code, English text, type), read and written
 * through getters and setters with no checks or defaults.
 */
package com.cj.order.dataCore.pojo;

public class OrderZFCreateOrderMessageBean {
    private String msgCode;
    private String msgEn;
    private String type;

    public String getMsgCode() {
        return msgCode;
    }

    public void setMsgCode(String msgCode) {
        this.msgCode = msgCode;
    }

    public String getMsgEn() {
        return msgEn;
    }

    public void setMsgEn(String msgEn) {
        this.msgEn = msgEn;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
