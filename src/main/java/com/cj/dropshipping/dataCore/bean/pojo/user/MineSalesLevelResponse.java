/*
 * Gson maps a sales-level response whose payload may sit under "result" or "data" into DateBean,
 * which holds the money level, total sales amount, user id and VIP value.
 */
package com.cj.dropshipping.dataCore.bean.pojo.user;

import com.google.gson.annotations.SerializedName;

import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class MineSalesLevelResponse extends BaseNoResultResponse {
    /**
     * Either key fills this field. It stays null when both keys are missing, so callers must check
     * getResult.
     */
    @SerializedName(value = "result", alternate = "data")
    private DateBean result;

    public DateBean getResult() {
        return result;
    }

    public void setResult(DateBean result) {
        this.result = result;
    }

    /**
     * The numeric fields are primitives, so a key missing from the payload reads as 0 or 0.0
     * rather than null. userId can still be null.
     */
    public static class DateBean {

        private int moneyLevel;
        private double totalSalesAmount;
        private String userId;
        private int vip;

        public int getMoneyLevel() {
            return moneyLevel;
        }

        public void setMoneyLevel(int moneyLevel) {
            this.moneyLevel = moneyLevel;
        }

        public double getTotalSalesAmount() {
            return totalSalesAmount;
        }

        public void setTotalSalesAmount(double totalSalesAmount) {
            this.totalSalesAmount = totalSalesAmount;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public int getVip() {
            return vip;
        }

        public void setVip(int vip) {
            this.vip = vip;
        }
    }
}
