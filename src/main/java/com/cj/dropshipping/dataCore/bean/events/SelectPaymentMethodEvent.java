/*
 * Holds one chosen PayMethodEnumInfo, supplied either at construction or later through setPayEnum.
 */
package com.cj.dropshipping.dataCore.bean.events;

import com.cj.dropshipping.dataCore.bean.pojo.pay.PayMethodEnumInfo;

public class SelectPaymentMethodEvent {

    private PayMethodEnumInfo payEnum;

    public SelectPaymentMethodEvent(PayMethodEnumInfo payEnum) {
        this.payEnum = payEnum;
    }

    public PayMethodEnumInfo getPayEnum() {
        return payEnum;
    }

    public void setPayEnum(PayMethodEnumInfo payEnum) {
        this.payEnum = payEnum;
    }

    /**
     * The no-argument constructor leaves payEnum null until setPayEnum is called.
     */
    public SelectPaymentMethodEvent() {
    }
}
