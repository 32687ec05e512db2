/*
 * Pairs one LocalDataUtils.PayMethodEnum value with a recommendation flag, so a list of payment
 * methods can mark which entries are recommended.
 */
package com.cj.dropshipping.dataCore.bean.pojo.pay;

import com.cj.dropshipping.utils.LocalDataUtils;

public class PayMethodEnumInfo {
    private LocalDataUtils.PayMethodEnum method;
    private boolean bRecommend;

    public LocalDataUtils.PayMethodEnum getMethod() {
        return method;
    }

    public void setMethod(LocalDataUtils.PayMethodEnum method) {
        this.method = method;
    }

    public boolean isbRecommend() {
        return bRecommend;
    }

    public void setbRecommend(boolean bRecommend) {
        this.bRecommend = bRecommend;
    }

    public PayMethodEnumInfo(LocalDataUtils.PayMethodEnum method) {
        this.method = method;
    }

    /**
     * Leaves method null and bRecommend false, so callers using this constructor must set the
     * method before reading it.
     */
    public PayMethodEnumInfo() {
    }

    public PayMethodEnumInfo(LocalDataUtils.PayMethodEnum method, boolean bRecommend) {
        this.method = method;
        this.bRecommend = bRecommend;
    }
}
