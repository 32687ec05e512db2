/*
 * Holds the outcome data of a web payment step: payment identifiers, session id, authorization
 * token, a code and message, the order number, a result and a function string, and a sign-in flag.
 * Every field is set and read through plain accessors, with no logic beyond null handling. The
 * getters fall into two groups. Some turn null into an empty string, and the rest return the
 * stored value as is.
 */
package com.cj.payment.dataCore.event;

public class WebPayEvent {

    private String payId ;

    public String getPayId() {
        return payId;
    }

    public void setPayId(String payId) {
        this.payId = payId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    private String sessionId ;

    public String getAuthorizationToken() {
        return authorizationToken;
    }

    public void setAuthorizationToken(String authorizationToken) {
        this.authorizationToken = authorizationToken;
    }

    private String authorizationToken;
    private String code;
    private String message;

    /**
     * Stays false until setSignIn is called. The setter parameter drops the "is" prefix, so
     * JavaBean-style tools see this flag as a property named signIn.
     */
    private boolean isSignIn;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isSignIn() {
        return isSignIn;
    }

    public void setSignIn(boolean signIn) {
        isSignIn = signIn;
    }

    /**
     * Returns "" instead of null, so callers can compare or concatenate it without a null check.
     * The getters for token, payedID, orderNo, result and function do the same. The getters for
     * payId, sessionId, authorizationToken, code and message return null when the field is unset.
     */
    public String getPaymentId() {
        return paymentId == null?"":paymentId;
    }

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }

    private String paymentId;

    private String token;

    public String getToken() {
        return token == null?"":token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    private String payedID ;

    public String getPayedID() {
        return payedID == null?"":payedID;
    }

    public void setPayedID(String payedID) {
        this.payedID = payedID;
    }

    private String orderNo ;

    public String getOrderNo() {
        return orderNo == null?"":orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    private String result;

    public String getResult() {
        return result == null?"":result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    private String function ;

    public String getFunction() {
        return function == null?"":function;
    }

    public void setFunction(String function) {
        this.function = function;
    }


}
