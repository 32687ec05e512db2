package com.cj.dropshipping.dataCore.bean.pojo.user.inventory;

import java.io.Serializable;
import java.util.List;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class MyInventoryProductRecordPojo extends BaseNoResultResponse implements Serializable {
    private List<MyInventoryProductRecordPojo.ResultBean> result;

    public List<MyInventoryProductRecordPojo.ResultBean> getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {
    }
}
