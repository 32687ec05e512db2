/*
 * Holds data with a raw java.util.List whose element type the declaration leaves open, so each
 * item comes back as Object and needs a cast. A nested ResultBean with three string fields sits
 * beside it.
 */
package com.cj.dropshipping.dataCore.bean.pojo.notify;

import java.io.Serializable;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class NotifsUpperApexResponse extends BaseNoResultResponse implements Serializable {
    private NotifsUpperApexResponse.DataBean data;

    public NotifsUpperApexResponse.DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private java.util.List list;

        public java.util.List getList() {
            return list;
        }

        public static class ResultBean implements Serializable {
            /**
             * Three strings read only through getters, so a ResultBean cannot change once filled.
             */
            private String customizeContent;
            private String notificationchId;
            private String title;

            public String getCustomizeContent() {
                return customizeContent;
            }

            public String getNotificationchId() {
                return notificationchId;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
