package com.cj.order.dataCore.pojo;

import java.io.Serializable;
import java.util.List;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class OrderLog extends BaseNoResultResponse implements Serializable {
    private List<moudle.cj.common.dataCore.pojo.UploadImgBean> data;

    public List<moudle.cj.common.dataCore.pojo.UploadImgBean> getData() {
        return data;
    }

    public static class ResultBean implements Serializable {
        private String createDate;
        private String logContent;
        private com.cj.order.dataCore.pojo.OrderLogNewResponse.DataBean.NodesBean.ParamsBean params;

        public String getCreateDate() {
            return createDate;
        }

        public String getLogContent() {
            return logContent;
        }

        public com.cj.order.dataCore.pojo.OrderLogNewResponse.DataBean.NodesBean.ParamsBean getParams() {
            return params;
        }
    }
}
