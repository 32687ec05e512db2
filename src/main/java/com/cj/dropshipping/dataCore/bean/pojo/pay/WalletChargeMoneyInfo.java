package com.cj.dropshipping.dataCore.bean.pojo.pay;

import android.os.Parcel;

/**
 * The payment module's top-up order, under the name the wallet screens use. It keeps its own
 * CREATOR so that a parcel gives back this class.
 */
public class WalletChargeMoneyInfo extends com.cj.payment.dataCore.WalletChargeMoneyInfo {

    public WalletChargeMoneyInfo() {
    }

    protected WalletChargeMoneyInfo(Parcel in) {
        super(in);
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
}
