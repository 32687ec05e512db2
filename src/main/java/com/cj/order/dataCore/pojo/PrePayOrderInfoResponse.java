/*
 * Holds a list of order codes and a shipments id, read through getters. getOrderCodes returns the
 * ArrayList field itself, so a caller that changes that list changes this object.
 */
package com.cj.order.dataCore.pojo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class PrePayOrderInfoResponse extends BaseNoResultResponse implements Serializable {
    private PrePayOrderInfoResponse.DataBean data;

    public PrePayOrderInfoResponse.DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private ArrayList<String> orderCodes;
        private String shipmentsId;

        public ArrayList<String> getOrderCodes() {
            return orderCodes;
        }

        public String getShipmentsId() {
            return shipmentsId;
        }
    }
}
