package com.cj.dropshipping.dataCore.bean.pojo.pay;

import java.io.Serializable;
import java.util.List;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class WalletPayoneerAuthResponse extends BaseNoResultResponse implements Serializable {
    private String result;

    public String getResult() {
        return result;
    }

    public static class DataBean implements Serializable {
        private String account;
        private boolean authFlag;
        private List<WalletPayoneerAuthResponse.DataBean.BalanceBean> balanceList;

        public String getAccount() {
            return account;
        }

        public boolean isAuthFlag() {
            return authFlag;
        }

        public List<WalletPayoneerAuthResponse.DataBean.BalanceBean> getBalanceList() {
            return balanceList;
        }

        public static class BalanceBean implements Serializable {
            private String balanceAmount;
            private String balanceId;
            private int currencyType;

            public String getBalanceAmount() {
                return balanceAmount;
            }

            public String getBalanceId() {
                return balanceId;
            }

            public int getCurrencyType() {
                return currencyType;
            }
        }
    }
}
