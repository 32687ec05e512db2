/*
 * Models a wallet response whose data holds the balance figures, the COD balance figures, points,
 * and the withdrawal amounts and ratio. All figures are primitive doubles with plain getters and
 * setters. No method here derives one figure from another, so each value is only what was set on
 * the object.
 */
package com.cj.payment.dataCore;

import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class WalletInfoResponse extends BaseNoResultResponse {

    /**
     * data : {"balance":0,"uncollected":0,"integral":17.46,"freezeAmount":0,"canWithdrawalAmount":1000,"waitWithdrawalAmount":0,"withdrawalRatio":0.2203,"codUncollected":0.0,"codBalance":0.0}
     */

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Every field is a primitive double, so a figure that was never set reads as 0.0 and not as
     * null. A caller cannot tell an absent figure from a real zero.
     */
    public static class DataBean {
        /**
         * COD钱包 - 代收可提现金额【成功订单数据】*中台POD汇率 = 钱包COD可提现总金额
         * 冻结金额 = 正在提现中 + 通过提现
         * 可提现金钱 = 钱包总金额 - 冻结金额
         */

        private double codBalance;

        /**
         *  COD钱包 - 代收金额*中台POD汇率 = COD钱包总金额
         *  冻结金额 = 正在提现中 + 通过提现
         *  可提现金钱 = 钱包总金额 - 冻结金额
         */
        private double codUncollected;

        /**
         * balance 余额
         * */
        private double balance;
        /**
         * uncollected  未收款
         * */
        private double uncollected;
        /**
         * integral 积分
         * */
        private double integral;
        /**
         * freezeAmount 冻结金额
         * */
        private double freezeAmount;
        /**
         * noWithdrawalAmount 无提现金额
         * */
        private double noWithdrawalAmount;
        /**
         * Returns the stored value as is. The formula in the field comment is not worked out by
         * this class.
         */
        public double getCodUncollected() {
            return codUncollected;
        }

        public void setCodUncollected(double codUncollected) {
            this.codUncollected = codUncollected;
        }

        /**
         * Returns codBalance as stored. It is not checked against codUncollected.
         */
        public double getCodBalance() {
            return codBalance;
        }

        public void setCodBalance(double codBalance) {
            this.codBalance = codBalance;
        }


        /**
         * canWithdrawalAmount  可提现金额
         * */
        private double canWithdrawalAmount;
        /**
         * waitWithdrawalAmount 待提现金额
         * */
        private double waitWithdrawalAmount;
        /**
         * withdrawalRatio 提现率
         * */
        private double withdrawalRatio;//提现比例

        /**
         * The freeze amount is stored on its own. canWithdrawalAmount is not recomputed when it
         * changes, so the setters must be fed consistent values.
         */
        public double getFreezeAmount() {
            return freezeAmount;
        }

        public void setFreezeAmount(double freezeAmount) {
            this.freezeAmount = freezeAmount;
        }

        public double getCanWithdrawalAmount() {
            return canWithdrawalAmount;
        }

        public void setCanWithdrawalAmount(double canWithdrawalAmount) {
            this.canWithdrawalAmount = canWithdrawalAmount;
        }

        public double getWaitWithdrawalAmount() {
            return waitWithdrawalAmount;
        }

        public void setWaitWithdrawalAmount(double waitWithdrawalAmount) {
            this.waitWithdrawalAmount = waitWithdrawalAmount;
        }

        /**
         * withdrawalRatio is returned unrounded, with no scaling applied.
         */
        public double getWithdrawalRatio() {
            return withdrawalRatio;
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

        /**
         * noWithdrawalAmount stays 0.0 unless a value is set on it.
         */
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

        /**
         * integral is a double, so fractional points keep their decimals.
         */
        public double getIntegral() {
            return integral;
        }

        public void setIntegral(double integral) {
            this.integral = integral;
        }

    }
}
