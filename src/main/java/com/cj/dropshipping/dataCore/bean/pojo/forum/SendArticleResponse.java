/*
 * Wraps the reply to sending a post. Its DataBean declares no fields, so only the fields inherited
 * from BaseNoResultResponse carry content.
 */
package com.cj.dropshipping.dataCore.bean.pojo.forum;

import java.io.Serializable;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class SendArticleResponse extends BaseNoResultResponse implements Serializable {
    private SendArticleResponse.DataBean data;

    public SendArticleResponse.DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
    }
}
