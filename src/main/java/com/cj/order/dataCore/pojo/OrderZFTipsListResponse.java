/*
 * A tip to show, read through getters: realResult holds its title and content, and result is a
 * separate String kept beside it.
 */
package com.cj.order.dataCore.pojo;

import java.io.Serializable;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class OrderZFTipsListResponse extends BaseNoResultResponse implements Serializable {
    /**
     * getRealResult returns null if realResult was never set, so check it before reading the title
     * or content.
     */
    private OrderZFTipsListResponse.RealResultBean realResult;
    private String result;

    public OrderZFTipsListResponse.RealResultBean getRealResult() {
        return realResult;
    }

    public String getResult() {
        return result;
    }

    public static class RealResultBean implements Serializable {
        private String content;
        private String title;

        public String getContent() {
            return content;
        }

        public String getTitle() {
            return title;
        }
    }
}
