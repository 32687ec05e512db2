/*
 * Response with result.logistics, a list of LogisticsBean entries that pair a logistic name with a
 * price.
 */
package com.cj.dropshipping.dataCore.bean.pojo.product.list;

import java.io.Serializable;
import java.util.List;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class LogisticsListBean extends BaseNoResultResponse implements Serializable {
    private LogisticsListBean.ResultBean result;

    public LogisticsListBean.ResultBean getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {
        private List<LogisticsListBean.ResultBean.LogisticsBean> logistics;

        public List<LogisticsListBean.ResultBean.LogisticsBean> getLogistics() {
            return logistics;
        }

        public static class LogisticsBean implements Serializable {
            private String logisticName;
            /**
             * Primitive double, so an absent price reads as 0.0, and summing prices can show
             * binary rounding: 0.1 plus 0.2 gives 0.30000000000000004.
             */
            private double price;

            public String getLogisticName() {
                return logisticName;
            }

            public double getPrice() {
                return price;
            }
        }
    }
}
