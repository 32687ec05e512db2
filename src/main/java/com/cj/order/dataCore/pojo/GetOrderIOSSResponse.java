package com.cj.order.dataCore.pojo;

import java.io.Serializable;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class GetOrderIOSSResponse extends BaseNoResultResponse implements Serializable {
    private GetOrderIOSSResponse.DataBean data;

    public GetOrderIOSSResponse.DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String list;

        public String getList() {
            return list;
        }

        public static class ListBean implements Serializable {
            private String iossNumber;
            private String iossSubType;
            private int iossType;
            private int isDefault;
            private String serviceAmount;
            private String taxAmount;

            public String getIossNumber() {
                return iossNumber;
            }

            public String getIossSubType() {
                return iossSubType;
            }

            public int getIossType() {
                return iossType;
            }

            public int getIsDefault() {
                return isDefault;
            }

            public String getServiceAmount() {
                return serviceAmount;
            }

            public String getTaxAmount() {
                return taxAmount;
            }
        }
    }
}
