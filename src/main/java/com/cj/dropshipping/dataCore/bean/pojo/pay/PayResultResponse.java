package com.cj.dropshipping.dataCore.bean.pojo.pay;

import java.io.Serializable;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class PayResultResponse extends BaseNoResultResponse implements Serializable {
    private String payUrl;
    private boolean result;

    public String getPayUrl() {
        return payUrl;
    }

    public boolean isResult() {
        return result;
    }
}
