/*
 * Wraps one PayMethodEnumInfo value as an event. The no-argument constructor leaves it null, so
 * getPayEnum can return null unless a value was passed in or set.
 */
package com.cj.payment.dataCore.event;

import com.cj.payment.dataCore.PayMethodEnumInfo;

public class SelectPaymentMethodEvent {

    public PayMethodEnumInfo getPayEnum() {
        return payEnum;
    }

    public void setPayEnum(PayMethodEnumInfo payEnum) {
        this.payEnum = payEnum;
    }

    private PayMethodEnumInfo payEnum;

    public SelectPaymentMethodEvent(PayMethodEnumInfo payEnum) {
        this.payEnum = payEnum;
    }

    public SelectPaymentMethodEvent() {

    }

}
