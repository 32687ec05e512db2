/*
 * Describes recharge benefits: a first-recharge flag, a list of amount stairs that each pair a
 * start and end recharge amount with a benefit, and a list of integer pay types. Fields are public
 * as well as exposed through getters, so they can be changed directly. No getter supplies a
 * fallback, so either list can be null.
 */
package com.cj.dropshipping.dataCore.bean.pojo.pay;

import java.util.List;

import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class WalletChargeBenefitResponse extends BaseNoResultResponse {

    public DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {

        /**
         * A primitive boolean, so it is false when never set, which can't be told apart from an
         * explicit false.
         */
        public boolean firstRecharge;
        public List<AmountRatioStairsDTO> amountRatioStairs;
        public List<Integer> payTypeList;

        public List<AmountRatioStairsDTO> getAmountRatioStairs() {
            return amountRatioStairs;
        }

        public void setAmountRatioStairs(List<AmountRatioStairsDTO> amountRatioStairs) {
            this.amountRatioStairs = amountRatioStairs;
        }

        public boolean isFirstRecharge() {
            return firstRecharge;
        }

        public void setFirstRecharge(boolean firstRecharge) {
            this.firstRecharge = firstRecharge;
        }

        public List<Integer> getPayTypeList() {
            return payTypeList;
        }

        public void setPayTypeList(List<Integer> payTypeList) {
            this.payTypeList = payTypeList;
        }

        /**
         * How the start and end bounds compare to an amount, and what benefit means, is left to
         * the caller; all three are primitive doubles that stay 0.0 when missing.
         */
        public static class AmountRatioStairsDTO {

            public double benefit;
            public double rechargeEndAmount;
            public double rechargeStartAmount;

            public double getBenefit() {
                return benefit;
            }

            public void setBenefit(double benefit) {
                this.benefit = benefit;
            }

            public double getRechargeEndAmount() {
                return rechargeEndAmount;
            }

            public void setRechargeEndAmount(double rechargeEndAmount) {
                this.rechargeEndAmount = rechargeEndAmount;
            }

            public double getRechargeStartAmount() {
                return rechargeStartAmount;
            }

            public void setRechargeStartAmount(double rechargeStartAmount) {
                this.rechargeStartAmount = rechargeStartAmount;
            }
        }
    }
}
