package com.cj.dropshipping.general.service.IM.receiver;

import java.io.Serializable;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class IMCJURLExtraInfoReceiver extends BaseNoResultResponse implements Serializable {
    private String data;

    public String getData() {
        return data;
    }
}
