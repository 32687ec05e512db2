/*
 * Carries a list of ListBean entries under data. Each entry has an iossNumber, two int type codes,
 * an int isDefault, and double service and tax amounts. The bean only stores the entries and makes
 * no choice among them.
 */
package com.cj.order.dataCore.pojo;

import java.io.Serializable;
import java.util.List;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class GetOrderIOSSResponse extends BaseNoResultResponse implements Serializable {
    private GetOrderIOSSResponse.DataBean data;

    public GetOrderIOSSResponse.DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private List<GetOrderIOSSResponse.DataBean.ListBean> list;

        public List<GetOrderIOSSResponse.DataBean.ListBean> getList() {
            return list;
        }

        public static class ListBean implements Serializable {
            private String iossNumber;
            private int iossSubType;
            private int iossType;
            /**
             * An int, not a boolean, so code that checks it compares it with a number. It reads 0
             * when absent.
             */
            private int isDefault;
            /**
             * These amounts are doubles, unlike the String amounts of the order beans, so they can
             * be added directly, subject to binary floating-point rounding.
             */
            private double serviceAmount;
            private double taxAmount;

            public String getIossNumber() {
                return iossNumber;
            }

            public int getIossSubType() {
                return iossSubType;
            }

            public int getIossType() {
                return iossType;
            }

            public int getIsDefault() {
                return isDefault;
            }

            public double getServiceAmount() {
                return serviceAmount;
            }

            public double getTaxAmount() {
                return taxAmount;
            }
        }
    }
}
