/*
 * Response whose data carries a translation: an id, a messageId and the translated text in
 * translateContent.
 */
package com.cj.dropshipping.dataCore.bean.pojo.product;

import java.io.Serializable;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class TranslateResultBean extends BaseNoResultResponse implements Serializable {
    /**
     * Null until populated; check it before reading translateContent.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String id;
        private String messageId;
        private String translateContent;

        public String getId() {
            return id;
        }

        public String getMessageId() {
            return messageId;
        }

        public String getTranslateContent() {
            return translateContent;
        }
    }
}
