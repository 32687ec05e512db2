package com.cj.dropshipping.general.service.IM.receiver;

import com.cj.dropshipping.general.service.IM.param.MessageContentBean;

import java.util.List;

/**
 * One page of chat history: the total and the messages.
 */
public class HistoryMessageTotal {
    private Integer total;
    private List<MessageContentBean> list;

    public Integer getTotal() {
        return total;
    }

    public List<MessageContentBean> getList() {
        return list;
    }
}
