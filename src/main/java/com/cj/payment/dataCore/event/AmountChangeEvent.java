package com.cj.payment.dataCore.event;

/**
 * Tells the pay screen that the order changed (reload, under a new pay id when given) or, when
 * not changed, which way to pay now (payType 1: with the switched card, 2: as chosen).
 */
public class AmountChangeEvent {
    private final boolean bChange;
    private String payId;
    private int payType;

    public AmountChangeEvent(boolean bChange) {
        this.bChange = bChange;
    }

    public AmountChangeEvent(boolean bChange, String payId) {
        this.bChange = bChange;
        this.payId = payId;
    }

    public boolean isbChange() {
        return bChange;
    }

    public String getPayId() {
        return payId;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }
}
