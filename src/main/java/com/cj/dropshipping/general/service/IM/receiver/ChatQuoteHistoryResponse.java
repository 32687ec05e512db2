/*
 * Response model whose data is a plain list of ChatMessageContentBean messages with no total
 * count, next to the fields inherited from BaseNoResultResponse.
 */
package com.cj.dropshipping.general.service.IM.receiver;

import com.cj.dropshipping.general.service.IM.param.ChatMessageContentBean;

import java.util.List;

import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class ChatQuoteHistoryResponse extends BaseNoResultResponse {

    private List<ChatMessageContentBean> data;

    public List<ChatMessageContentBean> getData() {
        return data;
    }

    public void setData(List<ChatMessageContentBean> data) {
        this.data = data;
    }

}
