/*
 * Holds a response whose data is a list of ConnectTranslateSetBean entries, returned as stored and
 * null until set or parsed.
 */
package com.cj.dropshipping.dataCore.bean.pojo.product.connect;

import java.util.List;

import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class ConnectMethodResponse extends BaseNoResultResponse {

    private List<ConnectTranslateSetBean> data;

    public List<ConnectTranslateSetBean> getData() {
        return data;
    }

    public void setData(List<ConnectTranslateSetBean> data) {
        this.data = data;
    }
}
