/*
 * Collects the fields of a pay submission: order number and type, prices and amounts, currency,
 * platform, payment method, verification codes, messages and an image. The class is Serializable,
 * but webPayEvent, nonce, localImg, stripeEmail and walletPayInfo are transient. Java
 * serialization therefore skips them, and they read back as null after a round trip. The getters
 * fall into two groups. Some turn null into "", and the rest return the raw field.
 */
package com.cj.payment.dataCore.request;

import com.cj.payment.dataCore.WalletBalancePayInfoResponse;
import com.cj.payment.dataCore.event.WebPayEvent;

import java.io.Serializable;

public class SendPayRequest implements Serializable {


    private String code;
    private String mailCode;
    private String type;
    private String img;
    private String buy;
    private String customerMessage;
    private String otype;

    /**
     * Starts at -1 rather than 0, so "no method chosen" can be told apart from a method whose
     * value is 0.
     */
    private int paymentMethod = -1;

    public int getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(int paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    /**
     * Money amounts are kept as strings. This getter and getDeductionAmount return "" when unset,
     * so any code that parses them must handle the empty string as well as malformed numbers.
     */
    public String getTransferAmount() {
        return transferAmount == null ? "" : transferAmount;
    }

    public void setTransferAmount(String transferAmount) {
        this.transferAmount = transferAmount;
    }

    private String transferAmount;

    public String getDeductionAmount() {
        return deductionAmount == null ? "" : deductionAmount;
    }

    public void setDeductionAmount(String deductionAmount) {
        this.deductionAmount = deductionAmount;
    }

    private String deductionAmount;

    private String orderType;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    private String message;

    public WebPayEvent getWebPayEvent() {
        return webPayEvent;
    }

    public void setWebPayEvent(WebPayEvent webPayEvent) {
        this.webPayEvent = webPayEvent;
    }

    /**
     * Because this field is transient, it is not written by Java serialization and is null in a
     * deserialized copy.
     */
    private transient WebPayEvent webPayEvent;

    public String getNonce() {
        return nonce;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    /**
     * Transient like localImg below, so both come back null after deserialization and are useful
     * only in the instance that set them.
     */
    private transient String nonce;

    private transient String localImg;

    private String orderNum;

    /**
     * Null-safe getter. orderNum, price, customerMessage, img, transferAmount, deductionAmount and
     * stripeEmail all return "". code, type, buy, otype, orderType, message, unit, tprice,
     * mailCode, currencyType, payPrice, orderFlag and platForm return null when unset.
     */
    public String getOrderNum() {
        return orderNum == null ? "" : orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    private String price;

    public String getPrice() {
        return price == null ? "" : price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBuy() {
        return buy;
    }

    public void setBuy(String buy) {
        this.buy = buy;
    }

    public String getOtype() {
        return otype;
    }

    public void setOtype(String otype) {
        this.otype = otype;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getCustomerMessage() {
        return customerMessage == null ? "" : customerMessage;
    }

    public void setCustomerMessage(String customerMessage) {
        this.customerMessage = customerMessage;
    }

    public String getImg() {
        return img == null ? "" : img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    private String unit;

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    private String tprice;

    public String getTprice() {
        return tprice;
    }

    public void setTprice(String tprice) {
        this.tprice = tprice;
    }

    public String getMailCode() {
        return mailCode;
    }

    public void setMailCode(String mailCode) {
        this.mailCode = mailCode;
    }

    public String getCurrencyType() {
        return currencyType;
    }

    public void setCurrencyType(String currencyType) {
        this.currencyType = currencyType;
    }

    public String getLocalImg() {
        return localImg;
    }

    public void setLocalImg(String localImg) {
        this.localImg = localImg;
    }

    private String currencyType;

    private String platForm;

    public String getPayPrice() {
        return payPrice;
    }

    public void setPayPrice(String payPrice) {
        this.payPrice = payPrice;
    }

    /**
     * Returns "" for null. Since stripeEmail is transient, a deserialized copy always yields ""
     * here.
     */
    public String getStripeEmail() {
        return stripeEmail == null ? "" : stripeEmail;
    }

    public void setStripeEmail(String stripeEmail) {
        this.stripeEmail = stripeEmail;
    }

    private transient String stripeEmail;

    private String payPrice;


    public String getOrderFlag() {
        return orderFlag;
    }

    public void setOrderFlag(String orderFlag) {
        this.orderFlag = orderFlag;
    }

    private String orderFlag;

    public WalletBalancePayInfoResponse.DataBean getWalletPayInfo() {
        return walletPayInfo;
    }

    public void setWalletPayInfo(WalletBalancePayInfoResponse.DataBean walletPayInfo) {
        this.walletPayInfo = walletPayInfo;
    }

    /**
     * Transient, so the wallet balance details are not carried through serialization and read as
     * null in a deserialized copy.
     */
    private transient WalletBalancePayInfoResponse.DataBean walletPayInfo;

    /**
     * A fixed serialVersionUID keeps earlier serialized instances readable after compatible field
     * changes. Changing the value makes those streams fail with InvalidClassException.
     */
    private static final long serialVersionUID = -2822315503726017973L;


    public String getPlatForm() {
        return platForm;
    }

    public void setPlatForm(String platForm) {
        this.platForm = platForm;
    }
}
