package com.cj.dropshipping.dataCore.bean.pojo.pay;

import com.cj.dropshipping.utils.CommonUtils;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.utils.MathUtils;

public class WalletBalancePayInfoResponse extends BaseNoResultResponse {

    @SerializedName(value = "data", alternate = {"date", "result"})
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String balance;
        private String paymentType;
        private Boolean deductionStatus;
        private String deductionAmount;
        private String orderAmount;
        /**
         * Only stored and returned; getBalanceType does not read it.
         */
        private boolean bUserOpenDeducted;

        public boolean isbUserOpenDeducted() {
            return bUserOpenDeducted;
        }

        public void setbUserOpenDeducted(boolean bUserOpenDeducted) {
            this.bUserOpenDeducted = bUserOpenDeducted;
        }

        /**
         * Checks in order. A true deductionStatus gives DEDUCTED, while a null one falls through
         * without unboxing. A balance of exactly 0 gives ZERO. A positive balance below the order
         * gives PARTICLE: balance "30" and order "50" give 30 - 50 = -20. A parsable order not
         * above the balance gives ENOUGH, as with "80" against "50". An unparsable order becomes
         * -1, so a positive balance minus -1 skips PARTICLE, and the parse check then sends it to
         * POOR.
         */
        public Type getBalanceType() {
            if (null != deductionStatus && deductionStatus) {
                return Type.DEDUCTED;
            } else {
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
        }

        /**
         * POOR is reached when the balance is below zero, which includes the -1 from an
         * unparsable balance, or when the order amount does not parse. Example: balance "abc" with
         * order "50" gives -1 - 50 = -51, so POOR.
         */
        public enum Type {
            POOR,
            ZERO,
            PARTICLE,
            ENOUGH,
            DEDUCTED,

        }

        /**
         * Because of the -1 fallback, a real "-1" and an unparsable value return the same number;
         * each call parses the string again.
         */
        public double getOrderAmountDouble() {
            if (CommonUtils.canParseDouble(orderAmount)) {
                return new BigDecimal(orderAmount).doubleValue();
            } else {
                return -1;
            }
        }

        public double getBalanceToDouble() {
            if (CommonUtils.canParseDouble(balance)) {
                return new BigDecimal(balance).doubleValue();
            } else {
                return -1;
            }
        }

        /**
         * Uses the same -1 fallback for the deduction amount; getBalanceType does not use it.
         */
        public double getDeductionBalanceToDouble() {
            if (CommonUtils.canParseDouble(deductionAmount)) {
                return new BigDecimal(deductionAmount).doubleValue();
            } else {
                return -1;
            }
        }

        public String getDeductionAmount() {
            return null == deductionAmount ? "" : deductionAmount;
        }

        public void setDeductionAmount(String deductionAmount) {
            this.deductionAmount = deductionAmount;
        }

        public String getBalance() {
            return null == balance ? "" : balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getPaymentType() {
            return null == paymentType ? "" : paymentType;

        }

        public void setPaymentType(String paymentType) {
            this.paymentType = paymentType;
        }

        /**
         * Returns the raw Boolean, which may be null, so callers testing it directly need the same
         * null guard getBalanceType uses.
         */
        public Boolean getDeductionStatus() {
            return deductionStatus;
        }

        public void setDeductionStatus(Boolean deductionStatus) {
            this.deductionStatus = deductionStatus;
        }

        public String getOrderAmount() {
            return null == orderAmount ? "" : orderAmount;
        }

        public void setOrderAmount(String orderAmount) {
            this.orderAmount = orderAmount;
        }
    }
}
