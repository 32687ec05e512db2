package com.cj.order.dataCore.pojo;

import java.io.Serializable;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class OrderLog extends BaseNoResultResponse implements Serializable {
    private String data;

    public String getData() {
        return data;
    }

    public static class ResultBean implements Serializable {
        private String createDate;
        private String logContent;
        private String params;

        public String getCreateDate() {
            return createDate;
        }

        public String getLogContent() {
            return logContent;
        }

        public String getParams() {
            return params;
        }
    }
}
