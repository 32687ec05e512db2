/*
 * Holds a flat response that carries its own code and message instead of extending
 * BaseNoResultResponse, with the link in href and balance kept as text. Every getter turns a null
 * field into an empty string, so an absent code reads as "" rather than null.
 */
package com.cj.dropshipping.dataCore.bean.pojo.pay;

public class GetPaypalUrlResponse {

    private String code;
    private String message;
    private String balance;
    private String key;
    private String type;
    private String href;

    public String getCode() {
        return null == code ? "" : code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return null == message ? "" : message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * The balance stays a string here; any numeric use must parse it, and an absent value arrives
     * as "".
     */
    public String getBalance() {
        return null == balance ? "" : balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getKey() {
        return null == key ? "" : key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getType() {
        return null == type ? "" : type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getHref() {
        return null == href ? "" : href;
    }

    public void setHref(String href) {
        this.href = href;
    }
}
