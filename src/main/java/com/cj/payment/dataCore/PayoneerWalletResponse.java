/*
 * Answer of getUserBalanceInfo: the authorised account and its per-currency balances.
 */
package com.cj.payment.dataCore;

import java.util.List;

import moudle.cj.common.base.pojo.BaseNoResultResponse;

/**
 * The user's authorised Payoneer account and its balances (status 600: not authorised).
 */
public class PayoneerWalletResponse extends BaseNoResultResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String account;
        /**
         * May be null or empty; each entry is the balance in one currency.
         */
        private List<BalancesBean> balances;

        public String getAccount() {
            return account;
        }

        public List<BalancesBean> getBalances() {
            return balances;
        }

        public static class BalancesBean {
            private String balanceId;
            private String currency;
            /**
             * Amount in the balance's own currency, unlike exchangeMoney.
             */
            private double balanceAmount;
            /**
             * Set by the app: the balance converted to the pay currency.
             */
            private double exchangeMoney;

            public String getBalanceId() {
                return balanceId;
            }

            public String getCurrency() {
                return currency;
            }

            public double getBalanceAmount() {
                return balanceAmount;
            }

            public double getExchangeMoney() {
                return exchangeMoney;
            }

            /**
             * exchangeMoney stays 0.0 until set, so an unconverted balance reads as zero; the
             * entry is mutable and changes for everyone holding the list.
             */
            public void setExchangeMoney(double exchangeMoney) {
                this.exchangeMoney = exchangeMoney;
            }
        }
    }
}
