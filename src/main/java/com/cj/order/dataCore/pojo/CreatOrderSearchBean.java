package com.cj.order.dataCore.pojo;

import java.io.Serializable;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class CreatOrderSearchBean extends BaseNoResultResponse implements Serializable {
    private CreatOrderSearchBean.ResultBean result;

    public CreatOrderSearchBean.ResultBean getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {
        private String list;

        public String getList() {
            return list;
        }
    }
}
