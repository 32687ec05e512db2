/*
 * Response model for a chat history query. It holds the fields inherited from BaseNoResultResponse
 * plus a data payload that pairs a total count with a list of ChatMessageContentBean messages,
 * each set through the setters below.
 */
package com.cj.dropshipping.general.service.IM.receiver;

import com.cj.dropshipping.general.service.IM.param.ChatMessageContentBean;

import java.util.List;

import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class ChatHistoryMessageMergeReceiver extends BaseNoResultResponse {

    private HistoryMessageTotal data;

    public HistoryMessageTotal getData() {
        return data;
    }

    public void setData(HistoryMessageTotal data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created without an outer response. Both total and list are
     * reference types and stay null until their setters run.
     */
    public static class HistoryMessageTotal {
        private Integer total;
        private List<ChatMessageContentBean> list;

        public Integer getTotal() {
            return total;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }

        public List<ChatMessageContentBean> getList() {
            return list;
        }

        public void setList(List<ChatMessageContentBean> list) {
            this.list = list;
        }
    }
}
