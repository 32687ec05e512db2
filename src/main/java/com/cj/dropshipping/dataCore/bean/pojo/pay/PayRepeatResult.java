/*
 * Holds one payment status record, and its getters return raw values without the empty-string
 * fallback used elsewhere, so paymentType and orderNumber can be null.
 */
package com.cj.dropshipping.dataCore.bean.pojo.pay;

public class PayRepeatResult {
    /**
     * Boxed Integer, so it stays null when absent, and unboxing it into an int then throws
     * NullPointerException.
     */
    private Integer payStatus;//支付状态
    private String paymentType;// 支付类别
    private double copeMoney; //已支付金额
    private String orderNumber;//订单号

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
