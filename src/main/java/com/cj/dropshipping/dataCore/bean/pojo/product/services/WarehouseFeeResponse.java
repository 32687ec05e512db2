/*
 * Models the fees of keeping a service product in a warehouse: retention entries that give free
 * storage days, and fee items the user may accept or decline. Each fee item holds its own choice
 * in bSelAccept. bCanSelected tells whether that choice may be changed, and it is false for
 * required items.
 */
package com.cj.dropshipping.dataCore.bean.pojo.product.services;

import java.util.List;

import moudle.cj.common.base.pojo.BaseNoResultResponse;

/**
 * Fees of keeping a service product in one warehouse: free storage days and fee items.
 */
public class WarehouseFeeResponse extends BaseNoResultResponse {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<RetentionListBean> retentionList;
        private List<MoneyListBean> moneyList;

        public List<RetentionListBean> getRetentionList() {
            return retentionList;
        }

        public List<MoneyListBean> getMoneyList() {
            return moneyList;
        }

        public static class RetentionListBean {
            /**
             * An int, so it reads 0 when absent.
             */
            private int days;

            public int getDays() {
                return days;
            }
        }

        /**
         * One fee item. A required item can't be declined; bSelAccept is the user's choice and
         * starts accepted.
         */
        public static class MoneyListBean {
            private String serverMoneyId;
            private String itemNameen;
            private double moneys;
            private boolean required;
            /**
             * Starts true, so any item the user never touches counts as accepted, including every
             * required one.
             */
            private transient boolean bSelAccept = true;

            public String getServerMoneyId() {
                return serverMoneyId;
            }

            public String getItemNameen() {
                return itemNameen;
            }

            public double getMoneys() {
                return moneys;
            }

            /**
             * The inverse of required: a required fee returns false, so its accepted choice is not
             * to be toggled.
             */
            public boolean bCanSelected() {
                return !required;
            }

            public boolean isbSelAccept() {
                return bSelAccept;
            }

            /**
             * Nothing here checks required, so the caller must consult bCanSelected before calling
             * this.
             */
            public void setbSelAccept(boolean bSelAccept) {
                this.bSelAccept = bSelAccept;
            }
        }
    }
}
