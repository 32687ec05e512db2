/*
 * Models billing details as a list of warehouse entries, each with its type name, free storage
 * days and a list of named fee amounts. BillingDetailsResultBean pairs one entry with its fee list
 * as a screen row.
 */
package com.cj.dropshipping.dataCore.bean.pojo.product.services;

import java.util.List;

import moudle.cj.common.base.pojo.BaseNoResultResponse;

/**
 * Billing of a service product: one entry per warehouse with its free storage days and fees.
 */
public class ServiceProductBillingDetailsResponse extends BaseNoResultResponse {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String storeTypeName;
        /**
         * An int, so it reads 0 when the response leaves it out.
         */
        private int days;
        private List<MoneyListBean> moneyList;

        public String getStoreTypeName() {
            return storeTypeName;
        }

        public int getDays() {
            return days;
        }

        public List<MoneyListBean> getMoneyList() {
            return moneyList;
        }

        public static class MoneyListBean {
            private String itemNameen;
            /**
             * The amount is a double, so sums of several fees can pick up binary rounding. Format
             * the total before showing it.
             */
            private double moneys;

            public String getItemNameen() {
                return itemNameen;
            }

            public double getMoneys() {
                return moneys;
            }
        }
    }
}
