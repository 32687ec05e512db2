/*
 * Holds an order's tax figures as plain fields: a tax type with ICMS and duty amounts, and an IOSS
 * type with a declared amount, a tax and an estimated fee.
 */
package com.cj.order.dataCore.pojo;

/**
 * 订单的税金
 */
public class OrderTaxFeeBean {

    /**
     * Both type codes are plain ints, and this class attaches no meaning or range to them. Unset
     * fields read as 0 or 0.0.
     */
    private int taxesType;//税的类型
    /**
     * Amounts are doubles, so sums of them can carry binary rounding. For example, 0.1 + 0.2 gives
     * 0.30000000000000004, and rounding is left to whoever displays the value.
     */
    private double icmsTaxes;//icms的税
    private double dutyTaxes;//关税

    private int iossType;//IOSS的类型
    private double iossAmount;//ioss的报关金额
    private double iossTaxes;//ioss的税金
    private double iossTaxHandlingFee;//ioss的预估税费

    public int getIossType() {
        return iossType;
    }

    public void setIossType(int iossType) {
        this.iossType = iossType;
    }

    public double getIossAmount() {
        return iossAmount;
    }

    public void setIossAmount(double iossAmount) {
        this.iossAmount = iossAmount;
    }

    public double getIossTaxes() {
        return iossTaxes;
    }

    public void setIossTaxes(double iossTaxes) {
        this.iossTaxes = iossTaxes;
    }

    public double getIossTaxHandlingFee() {
        return iossTaxHandlingFee;
    }

    public void setIossTaxHandlingFee(double iossTaxHandlingFee) {
        this.iossTaxHandlingFee = iossTaxHandlingFee;
    }

    public int getTaxesType() {
        return taxesType;
    }

    public void setTaxesType(int taxesType) {
        this.taxesType = taxesType;
    }

    public double getIcmsTaxes() {
        return icmsTaxes;
    }

    public void setIcmsTaxes(double icmsTaxes) {
        this.icmsTaxes = icmsTaxes;
    }

    public double getDutyTaxes() {
        return dutyTaxes;
    }

    public void setDutyTaxes(double dutyTaxes) {
        this.dutyTaxes = dutyTaxes;
    }
}
