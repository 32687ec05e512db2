package com.cj.dropshipping.dataCore.bean.pojo.chat;

import java.io.Serializable;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class GetMemberResponse extends BaseNoResultResponse implements Serializable {
    private String data;

    public String getData() {
        return data;
    }
}
