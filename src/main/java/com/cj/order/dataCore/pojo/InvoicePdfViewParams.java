/*
 * Carries an order id and an int selector between Android components as a Parcelable. The parcel
 * constructor reads the fields in the same order writeToParcel writes them, string first and then
 * int, and CREATOR is what the framework calls to rebuild instances from a parcel.
 */
package com.cj.order.dataCore.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class InvoicePdfViewParams implements Parcelable {

    /**
     * These two values are the expected choices for orderType, but the setter and constructors
     * accept any int and pass it through the parcel unchanged.
     */
    public static final int TYPE_DF = 0x1cf;//订单金额
    public static final int TYPE_ZF = 0xab;//总费用

    /// 关联订单号
    private String orderId;

    /// 传参是哪个参数。都是订单金额还是总费用
    private int orderType;

    public String getOrderId() {
        // Null is turned into an empty string for callers, but writeToParcel still writes the raw
        // field, so a null id survives a round trip as null.
        return orderId == null ? "" : orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * This must read in exactly the order writeToParcel writes; swapping the two reads would
     * misalign the parcel data.
     */
    protected InvoicePdfViewParams(Parcel in) {
        orderId = in.readString();
        orderType = in.readInt();
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public InvoicePdfViewParams(String orderId, int orderType) {
        this.orderId = orderId;
        this.orderType = orderType;
    }

    public InvoicePdfViewParams() {

    }

    public static final Creator<InvoicePdfViewParams> CREATOR = new Creator<InvoicePdfViewParams>() {
        @Override
        public InvoicePdfViewParams createFromParcel(Parcel in) {
            return new InvoicePdfViewParams(in);
        }

        @Override
        public InvoicePdfViewParams[] newArray(int size) {
            return new InvoicePdfViewParams[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderId);
        dest.writeInt(orderType);
    }
}
