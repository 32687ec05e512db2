/*
 * Response body holding a list of DataBean entries, each with a logistic name, a price, a first
 * freight, a tail freight and an aging value, all kept as strings. The rest of the response shape
 * is inherited from BaseNoResultResponse.
 */
package com.cj.dropshipping.dataCore.bean.pojo.product;

import java.util.List;

import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class ConnectGetTranslateResponse extends BaseNoResultResponse {
    /**
     * Returned as stored, so it is null when never set, unlike GetProductListResponse.getData,
     * which substitutes an empty list.
     */
    private List<DataBean> data;
    public List<DataBean> getData() {
        return data;
    }
    public void setData(List<DataBean> data) {
        this.data = data;
    }
    /**
     * Every value is a String, so any freight, price or aging figure must be parsed before
     * arithmetic, and each one is null until set.
     */
    public static class DataBean {
        private String firstFreight;
        private String tailFreight;
        private String aging;
        private String logisticName;
        private String price;
        public String getFirstFreight() {
            return firstFreight;
        }

        public void setFirstFreight(String firstFreight) {
            this.firstFreight = firstFreight;
        }

        public String getTailFreight() {
            return tailFreight;
        }

        public void setTailFreight(String tailFreight) {
            this.tailFreight = tailFreight;
        }

        public String getAging() {
            return aging;
        }

        public void setAging(String aging) {
            this.aging = aging;
        }

        public String getLogisticName() {
            return logisticName;
        }

        public void setLogisticName(String logisticName) {
            this.logisticName = logisticName;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
