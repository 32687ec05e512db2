package com.cj.accountmoudle.dataCore.bean.pojo;

import java.io.Serializable;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class RegisterBean extends BaseNoResultResponse implements Serializable {
    private String code;

    public String getCode() {
        return code;
    }
}
