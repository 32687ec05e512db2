package com.cj.dropshipping.dataCore.bean.pojo.pay;

import com.cj.dropshipping.utils.LocalDataUtils;

/**
 * A pay method offered on the wallet's top-up and withdrawal screens, and whether it is chosen.
 */
public class WalletPayMethodTemplate {
    private final LocalDataUtils.PayMethodEnum methodEnum;
    private boolean isSel;

    public WalletPayMethodTemplate(LocalDataUtils.PayMethodEnum methodEnum, boolean isSel) {
        this.methodEnum = methodEnum;
        this.isSel = isSel;
    }

    public LocalDataUtils.PayMethodEnum getMethodEnum() {
        return methodEnum;
    }

    public boolean isSel() {
        return isSel;
    }

    public void setSel(boolean sel) {
        isSel = sel;
    }
}
