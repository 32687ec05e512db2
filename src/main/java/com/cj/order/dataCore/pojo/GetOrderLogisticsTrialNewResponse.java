/*
 * Wraps a freight-trial result. Its DataBean holds an int taxesType, a list of entries that reuses
 * GetOrderLogisticsTrialResponse.DataBean, and a LogisticFailedBean. Every getter returns its
 * field as stored, so unset references come back null and taxesType reads 0.
 */
package com.cj.order.dataCore.pojo;

import java.util.List;

import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class GetOrderLogisticsTrialNewResponse extends BaseNoResultResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int taxesType;
        /**
         * Reuses the entry type of GetOrderLogisticsTrialResponse, so any change to that class
         * also changes the shape of this response.
         */
        private List<GetOrderLogisticsTrialResponse.DataBean> logisticsInfoList;
        private LogisticFailedBean freightTrialFailed;

        public int getTaxesType() {
            return taxesType;
        }

        public void setTaxesType(int taxesType) {
            this.taxesType = taxesType;
        }

        public List<GetOrderLogisticsTrialResponse.DataBean> getLogisticsInfoList() {
            return logisticsInfoList;
        }

        public void setLogisticsInfoList(List<GetOrderLogisticsTrialResponse.DataBean> logisticsInfoList) {
            this.logisticsInfoList = logisticsInfoList;
        }

        public LogisticFailedBean getFreightTrialFailed() {
            return freightTrialFailed;
        }

        public void setFreightTrialFailed(LogisticFailedBean freightTrialFailed) {
            this.freightTrialFailed = freightTrialFailed;
        }
    }
}
