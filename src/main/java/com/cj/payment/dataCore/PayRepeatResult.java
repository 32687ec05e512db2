/*
 * Plain holder for a payment result: a status, a payment type, an amount and an order number, with
 * nothing beyond getters and setters.
 */
package com.cj.payment.dataCore;

public class PayRepeatResult {

    /**
     * payStatus is an Integer, so it can be null. Unboxing a null value into an int throws
     * NullPointerException.
     */
    private Integer payStatus;
    private String paymentType;
    private double copeMoney;
    private String orderNumber;

    public Integer getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(Integer payStatus) {
        this.payStatus = payStatus;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public double getCopeMoney() {
        return copeMoney;
    }

    public void setCopeMoney(double copeMoney) {
        this.copeMoney = copeMoney;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }
}
