package com.cj.payment.dataCore.event;

/**
 * The result code and message the card-binding web page returned ("200": bound).
 */
public class WebBindEvent {
    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
