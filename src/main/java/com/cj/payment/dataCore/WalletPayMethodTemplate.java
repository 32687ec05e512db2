/*
 * Pairs one LocalDataUtils.PayMethodEnum value with a selected flag, so that a list of payment
 * methods can track which entry is chosen.
 */
package com.cj.payment.dataCore;

import moudle.cj.common.utils.LocalDataUtils;

public class WalletPayMethodTemplate {

    private LocalDataUtils.PayMethodEnum methodEnum;
    private boolean isSel;

    public WalletPayMethodTemplate() {
    }

    /**
     * Nothing stops several templates in a list from all being marked selected. Any rule of a
     * single selection lies with the code that calls setSel.
     */
    public WalletPayMethodTemplate(LocalDataUtils.PayMethodEnum methodEnum, boolean isSel) {
        this.methodEnum = methodEnum;
        this.isSel = isSel;
    }

    public LocalDataUtils.PayMethodEnum getMethodEnum() {
        return methodEnum;
    }

    public void setMethodEnum(LocalDataUtils.PayMethodEnum methodEnum) {
        this.methodEnum = methodEnum;
    }

    public boolean isSel() {
        return isSel;
    }

    public void setSel(boolean sel) {
        isSel = sel;
    }
}
