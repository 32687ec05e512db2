/*
 * Response model that carries a HistoryMessageTotal payload in data, next to the fields inherited
 * from BaseNoResultResponse.
 */
package com.cj.dropshipping.general.service.IM.receiver;

import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class ChatHistoryMessageReceiver extends BaseNoResultResponse {

    private HistoryMessageTotal data;

    public HistoryMessageTotal getData() {
        return data;
    }

    public void setData(HistoryMessageTotal data) {
        this.data = data;
    }

}
