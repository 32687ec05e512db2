/*
 * Holds wallet balances: the usable balance, withdrawable and non-withdrawable amounts, frozen and
 * pending amounts, a withdrawal ratio and a restriction flag. Several fields accept two JSON keys
 * through @SerializedName, so either naming the server sends fills the same field. Amounts are
 * primitive doubles, so an absent key reads as 0.0.
 */
package com.cj.dropshipping.dataCore.bean.pojo.pay;

import com.google.gson.annotations.SerializedName;

import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class WalletInfoResponse extends BaseNoResultResponse{

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private double withdrawBalance;//可提现余额
        private double freezeAmount;//冻结金
        private double withdrawalRatio;//提现比例
        /**
         * Kept as a raw int that this class gives no meaning to; it reads 0 when absent.
         */
        private int isRestrictWithDraw;//是否限制提现
        @SerializedName(value = "balance",alternate = {"usableBalance"})
        private double balance; //可用余额
        @SerializedName(value = "noWithdrawalAmount",alternate = {"noWithdrawBalance"})
        private double noWithdrawalAmount;//不可提现金额
        @SerializedName(value = "uncollected",alternate = {"waitArriveBalance"})
        private double uncollected;//待到账金额

        public int getIsRestrictWithDraw() {
            return isRestrictWithDraw;
        }

        public void setIsRestrictWithDraw(int isRestrictWithDraw) {
            this.isRestrictWithDraw = isRestrictWithDraw;
        }

        public double getWithdrawBalance() {
            return withdrawBalance;
        }

        public void setWithdrawBalance(double withdrawBalance) {
            this.withdrawBalance = withdrawBalance;
        }

        public double getFreezeAmount() {
            return freezeAmount;
        }

        public void setFreezeAmount(double freezeAmount) {
            this.freezeAmount = freezeAmount;
        }

        /**
         * Returns the stored ratio times 100 while the setter stores the raw value, so 0.25 is
         * returned as 25.0. Passing a getter result back to the setter would scale it twice,
         * giving 2500.0 on the next read.
         */
        public double getWithdrawalRatio() {
            return withdrawalRatio*100;
        }

        public void setWithdrawalRatio(double withdrawalRatio) {
            this.withdrawalRatio = withdrawalRatio;
        }

        public double getBalance() {
            return balance;
        }

        public void setBalance(double balance) {
            this.balance = balance;
        }

        public double getNoWithdrawalAmount() {
            return noWithdrawalAmount;
        }

        public void setNoWithdrawalAmount(double noWithdrawalAmount) {
            this.noWithdrawalAmount = noWithdrawalAmount;
        }

        public double getUncollected() {
            return uncollected;
        }

        public void setUncollected(double uncollected) {
            this.uncollected = uncollected;
        }
    }
}
