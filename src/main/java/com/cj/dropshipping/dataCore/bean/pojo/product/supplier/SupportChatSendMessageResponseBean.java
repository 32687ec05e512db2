package com.cj.dropshipping.dataCore.bean.pojo.product.supplier;

import java.io.Serializable;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class SupportChatSendMessageResponseBean extends BaseNoResultResponse implements Serializable {
    /** The sent message as the server stored it. */
    private SupportMessageBean data;

    public SupportMessageBean getData() {
        return data;
    }
}
