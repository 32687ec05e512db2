package com.cj.payment.dataCore;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.MathUtils;

public class WalletBalancePayInfoResponse extends BaseNoResultResponse {

    /**
     * Gson fills data from the "data" key or from either alternate key, "date" or "result".
     */
    @SerializedName(value = "data", alternate = {"date", "result"})
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Wallet balance details. Amounts arrive as strings and are parsed only when a numeric getter
     * is called.
     */
    public static class DataBean {

        private String balance;
        private String deductionAmount;
        private Boolean deductionStatus;//用户当前钱包余额是否满足支付金额，满足该参数为true
        private String paymentType;
        private String orderAmount;
        private boolean bUserOpenDeducted;//用户本地开关状态，当前订单余额抵扣开开启

        public boolean isbUserOpenDeducted() {
            return bUserOpenDeducted;
        }

        public void setbUserOpenDeducted(boolean bUserOpenDeducted) {
            this.bUserOpenDeducted = bUserOpenDeducted;
        }

        /**
         * The checks run in order. deductionStatus true wins over every balance test, and null
         * counts as not deducted. Next, a balance of 0 is ZERO. A positive balance whose
         * MathUtils.subtract result against the order amount is below zero is PARTICLE. A
         * non-negative result is ENOUGH when the order amount parses, and anything else is POOR.
         */
        public Type getBalanceType() {
            if (deductionStatus != null && deductionStatus) {
                return Type.DEDUCTED;
            }
            // An unparseable balance reads as -1. It therefore misses both ZERO and PARTICLE, and
            // lands in ENOUGH or POOR on the subtract result and on whether the order amount parses.
            if (getBalanceToDouble() == 0) {
                return Type.ZERO;
            } else if (getBalanceToDouble() > 0 && MathUtils.subtract(getBalanceToDouble(), getOrderAmountDouble()) < 0) {
                return Type.PARTICLE;
            } else if (CommonUtils.canParseDouble(orderAmount) && MathUtils.subtract(getBalanceToDouble(), getOrderAmountDouble()) >= 0) {
                return Type.ENOUGH;
            } else {
                return Type.POOR;
            }
        }

        /**
         * Returns -1 when orderAmount cannot be parsed. Callers must treat -1 as "no value", not
         * as an amount.
         */
        public double getOrderAmountDouble() {
            if (CommonUtils.canParseDouble(orderAmount)) {
                return new BigDecimal(orderAmount).doubleValue();
            } else {
                return -1;
            }
        }

        /**
         * Same -1 rule as getOrderAmountDouble, applied to balance.
         */
        public double getBalanceToDouble() {
            if (CommonUtils.canParseDouble(balance)) {
                return new BigDecimal(balance).doubleValue();
            } else {
                return -1;
            }
        }

        /**
         * Same -1 rule, applied to deductionAmount.
         */
        public double getDeductionBalanceToDouble() {
            if (CommonUtils.canParseDouble(deductionAmount)) {
                return new BigDecimal(deductionAmount).doubleValue();
            } else {
                return -1;
            }
        }


        public enum Type {POOR, ZERO, PARTICLE, ENOUGH, DEDUCTED}

        /**
         * The string getters return "" for a missing value, never null.
         */
        public String getDeductionAmount() {
            return deductionAmount == null ? "" : deductionAmount;
        }

        public void setDeductionAmount(String deductionAmount) {
            this.deductionAmount = deductionAmount;
        }

        public String getBalance() {
            return balance == null ? "" : balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getPaymentType() {
            return paymentType == null ? "" : paymentType;
        }

        public void setPaymentType(String paymentType) {
            this.paymentType = paymentType;
        }

        /**
         * May return null when the value was never set. getBalanceType treats null as false.
         */
        public Boolean getDeductionStatus() {
            return deductionStatus;
        }

        public void setDeductionStatus(Boolean deductionStatus) {
            this.deductionStatus = deductionStatus;
        }


        public String getOrderAmount() {
            return orderAmount == null ? "" : orderAmount;
        }

        public void setOrderAmount(String orderAmount) {
            this.orderAmount = orderAmount;
        }
    }


}
