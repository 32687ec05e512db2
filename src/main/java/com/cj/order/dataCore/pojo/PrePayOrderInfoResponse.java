package com.cj.order.dataCore.pojo;

import java.io.Serializable;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class PrePayOrderInfoResponse extends BaseNoResultResponse implements Serializable {
    private PrePayOrderInfoResponse.DataBean data;

    public PrePayOrderInfoResponse.DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private java.util.List orderCodes;
        private String shipmentsId;

        public java.util.List getOrderCodes() {
            return orderCodes;
        }

        public String getShipmentsId() {
            return shipmentsId;
        }
    }
}
