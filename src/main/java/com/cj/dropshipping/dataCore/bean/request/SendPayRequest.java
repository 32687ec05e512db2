/*
 * Gathers the fields of a payment request, from prices, codes and order data to the chosen payment
 * method and wallet or Stripe details, and is Serializable so it can be written as one object.
 * Fields marked transient, such as the Stripe email, nonce, local image, web pay event and wallet
 * pay info, are left out of Java serialization and, under default settings, out of Gson output.
 * Some getters turn null into "" while others return the raw field, so callers need to know which
 * is which.
 */
package com.cj.dropshipping.dataCore.bean.request;

import com.cj.dropshipping.dataCore.bean.events.WebPayEvent;
import com.cj.dropshipping.dataCore.bean.pojo.pay.WalletBalancePayInfoResponse;

import java.io.Serializable;

public class SendPayRequest implements Serializable {

    private String price;
    private String code;
    private String type;
    private String buy;
    private String otype;
    private String orderType;
    private String customerMessage;
    private String img;
    private String unit;
    private String tprice;
    private String mailCode;
    private String currencyType;
    private String payPrice;

    /**
     * Starts at -1 rather than 0, so an unset method can be told apart from a method whose code is
     * 0.
     */
    private int paymentMethod = -1;
    /**
     * transient: held on this instance but dropped on serialization, so it is null after Java
     * deserialization.
     */
    private transient String stripeEmail;
    private String message;
    /**
     * Also transient, so an event attached here does not survive serialization of the request.
     */
    private transient WebPayEvent webPayEvent;

    private transient String localImg;
    /**
     * transient like the fields above, so a deserialized copy has nonce and localImg null.
     */
    private transient String nonce;
    private String orderFlag;
    private String platForm;


    private String orderNum;
    private String deductionAmount;

    /**
     * Wallet details are transient too, while transferAmount below is serialized.
     */
    private transient WalletBalancePayInfoResponse.DataBean walletPayInfo;
    private String transferAmount;

    public String getOrderFlag() {
        return orderFlag;
    }

    public void setOrderFlag(String orderFlag) {
        this.orderFlag = orderFlag;
    }

    /**
     * Returns "" for null, like the getters for transfer amount, Stripe email, order number,
     * price, customer message and image; the remaining string getters can return null.
     */
    public String getDeductionAmount() {
        return deductionAmount == null ? "" : deductionAmount;
    }

    public void setDeductionAmount(String deductionAmount) {
        this.deductionAmount = deductionAmount;
    }

    public WalletBalancePayInfoResponse.DataBean getWalletPayInfo() {
        return walletPayInfo;
    }

    public void setWalletPayInfo(WalletBalancePayInfoResponse.DataBean walletPayInfo) {
        this.walletPayInfo = walletPayInfo;
    }

    public String getTransferAmount() {
        return transferAmount == null ? "" : transferAmount;
    }

    public void setTransferAmount(String transferAmount) {
        this.transferAmount = transferAmount;
    }

    /**
     * Returns -1 until setPaymentMethod is called.
     */
    public int getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(int paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public String getStripeEmail() {
        return stripeEmail == null ? "" : stripeEmail;
    }

    public void setStripeEmail(String stripeEmail) {
        this.stripeEmail = stripeEmail;
    }

    /**
     * Returns the raw field, unlike getCustomerMessage, so it may be null.
     */
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public WebPayEvent getWebPayEvent() {
        return webPayEvent;
    }

    public void setWebPayEvent(WebPayEvent webPayEvent) {
        this.webPayEvent = webPayEvent;
    }

    public String getLocalImg() {
        return localImg;
    }

    public void setLocalImg(String localImg) {
        this.localImg = localImg;
    }

    public String getOrderNum() {
        return orderNum == null ? "" : orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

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

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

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

    public String getPayPrice() {
        return payPrice;
    }

    public void setPayPrice(String payPrice) {
        this.payPrice = payPrice;
    }

    public String getNonce() {
        return nonce;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    /**
     * A fixed id keeps Java deserialization of stored instances working across compatible changes
     * to the fields.
     */
    private static final long serialVersionUID = -2822315503726017973L;


    public String getPlatForm() {
        return platForm;
    }

    public void setPlatForm(String platForm) {
        this.platForm = platForm;
    }

}
