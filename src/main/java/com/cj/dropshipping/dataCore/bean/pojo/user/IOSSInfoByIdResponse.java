/*
 * Gson maps a response that carries one IOSS configuration record, read from the "data" key or the
 * "result" key, into the ConfigurationListBean type that MineIOSSInfoResponse also uses.
 */
package com.cj.dropshipping.dataCore.bean.pojo.user;

import com.google.gson.annotations.SerializedName;

import moudle.cj.common.base.pojo.BaseNoResultResponse;

/**
 * 获取IOSSinfo
 */
public class IOSSInfoByIdResponse extends BaseNoResultResponse {
    /**
     * Either JSON key fills this field, and it stays null when neither key is present, so callers
     * of getData must check for null.
     */
    @SerializedName(value = "data", alternate = "result")
    public MineIOSSInfoResponse.DataInfo.ConfigurationListBean data;

    public MineIOSSInfoResponse.DataInfo.ConfigurationListBean getData() {
        return data;
    }

    public void setData(MineIOSSInfoResponse.DataInfo.ConfigurationListBean data) {
        this.data = data;
    }
}
