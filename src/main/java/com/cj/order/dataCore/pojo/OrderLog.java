/*
 * Returns order log entries as a plain list of date, text and params rows. The list sits directly
 * under data rather than inside a nodes object.
 */
package com.cj.order.dataCore.pojo;

import java.io.Serializable;
import java.util.List;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class OrderLog extends BaseNoResultResponse implements Serializable {
    private List<OrderLog.ResultBean> data;

    public List<OrderLog.ResultBean> getData() {
        return data;
    }

    public static class ResultBean implements Serializable {
        private String createDate;
        private String logContent;
        /**
         * Reuses the ParamsBean type of OrderLogNewResponse, so both log formats expose the
         * tracking number the same way.
         */
        private OrderLogNewResponse.DataBean.NodesBean.ParamsBean params;

        public String getCreateDate() {
            return createDate;
        }

        public String getLogContent() {
            return logContent;
        }

        public OrderLogNewResponse.DataBean.NodesBean.ParamsBean getParams() {
            return params;
        }
    }
}
