/*
 * Response that adds a PayRepeatResult payload, which Gson binds to the JSON key data through
 * SerializedName.
 */
package com.cj.payment.dataCore;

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
