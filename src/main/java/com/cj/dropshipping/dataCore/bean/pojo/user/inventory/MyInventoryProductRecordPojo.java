package com.cj.dropshipping.dataCore.bean.pojo.user.inventory;

import java.io.Serializable;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class MyInventoryProductRecordPojo extends BaseNoResultResponse implements Serializable {
    private String result;

    public String getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {
    }
}
