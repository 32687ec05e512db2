package com.cj.accountmoudle.dataCore.bean.pojo;

import java.io.Serializable;
import java.util.List;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class MFCAuthStatusPojo extends BaseNoResultResponse implements Serializable {
    private List<String> result;

    public List<String> getResult() {
        return result;
    }
}
