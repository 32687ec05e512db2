/*
 * Wraps a PayRepeatResult read only from the "data" key; unlike other responses here it accepts no
 * alternate name, and getData may return null.
 */
package com.cj.dropshipping.dataCore.bean.pojo.pay;

import com.google.gson.annotations.SerializedName;

import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class PayRepeatResponse extends BaseNoResultResponse {


    @SerializedName("data")
    private PayRepeatResult data;

    public PayRepeatResult getData() {
        return data;
    }

    public void setData(PayRepeatResult data) {
        this.data = data;
    }

}
