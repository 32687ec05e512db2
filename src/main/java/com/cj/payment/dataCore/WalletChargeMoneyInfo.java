/*
 * Carries one charge request between screens as an Android Parcelable. It holds the charge type,
 * the currency type, the amount, the rates and the amounts credited. The Parcel constructor
 * rebuilds the fields in exactly the order writeToParcel writes them.
 */
package com.cj.payment.dataCore;

import android.os.Parcel;
import android.os.Parcelable;

public class WalletChargeMoneyInfo implements Parcelable {

    /**
     * 充值方式 - 1Visa 2：支付宝 3：支付宝(香港)
     * */
    private int type;
    /**
     * 到账欧元，分
     * */
    private double eurMoney;
    /**
     * 充值的货币类型，与 type有关，1Visa 2：支付宝 3：支付宝(香港)
     * */
    private int currencyType;
    /**
     * 充值的多少钱
     * */
    private double money;
    /**
     * 汇率
     * */
    private double benefitsRate;
    /**
     * 美元兑换欧元的汇率
     * */
    private double usd2EurRate;
    /**
     *  当前美元兑换欧元的到账 amount代理商提供 单位：分
     * */
    private double amountReceived;


    /**
     * Every field is primitive, so an instance built here starts with each int and double at zero.
     */
    public WalletChargeMoneyInfo() {
    }

    /**
     * The order is money, currencyType, benefitsRate, eurMoney, type, usd2EurRate, amountReceived.
     * It is not the order in which the fields are declared. Any new field must be added at the
     * same position here and in writeToParcel.
     */
    protected WalletChargeMoneyInfo(Parcel in) {
        money = in.readDouble();
        currencyType = in.readInt();
        benefitsRate = in.readDouble();
        eurMoney = in.readDouble();
        type = in.readInt();
        usd2EurRate = in.readDouble();
        amountReceived = in.readDouble();

    }

    public static final Creator<WalletChargeMoneyInfo> CREATOR = new Creator<WalletChargeMoneyInfo>() {
        @Override
        public WalletChargeMoneyInfo createFromParcel(Parcel in) {
            return new WalletChargeMoneyInfo(in);
        }

        @Override
        public WalletChargeMoneyInfo[] newArray(int size) {
            return new WalletChargeMoneyInfo[size];
        }
    };

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public int getCurrencyType() {
        return currencyType;
    }

    public void setCurrencyType(int currencyType) {
        this.currencyType = currencyType;
    }

    public double getBenefitsRate() {
        return benefitsRate;
    }

    public void setBenefitsRate(double benefitsRate) {
        this.benefitsRate = benefitsRate;
    }

    public double getEurMoney() {
        return eurMoney;
    }

    public void setEurMoney(double eurMoney) {
        this.eurMoney = eurMoney;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Seven values go out: five doubles and two ints. Swapping an int with a double here,
        // without the same swap in the constructor, misreads every field that follows.
        dest.writeDouble(money);
        dest.writeInt(currencyType);
        dest.writeDouble(benefitsRate);
        dest.writeDouble(eurMoney);
        dest.writeInt(type);
        dest.writeDouble(usd2EurRate);
        dest.writeDouble(amountReceived);
    }

    /**
     * usd2EurRate and amountReceived sit after the parcel methods but are still written and read
     * as the last two parcel values.
     */
    public void setUsd2EurRate(double usd2EurRate) {
        this.usd2EurRate = usd2EurRate;
    }

    public double getUsd2EurRate() {
        return usd2EurRate;
    }

    public void setAmountReceived(double amountReceived) {
        this.amountReceived = amountReceived;
    }

    public double getAmountReceived() {
        return amountReceived;
    }
}
