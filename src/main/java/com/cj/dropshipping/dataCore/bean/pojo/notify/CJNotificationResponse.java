/*
 * Holds the older notification list under result.list. Each ListBean has an id, title, send date,
 * info text, a read marker and a type string. Only isread has a setter, so marking an item read
 * happens in place on the bean.
 */
package com.cj.dropshipping.dataCore.bean.pojo.notify;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import moudle.cj.common.base.pojo.BaseNoResultResponse;

/**
 * The older notification list: one page of notifications.
 */
public class CJNotificationResponse extends BaseNoResultResponse implements Serializable {
    private Result result;

    public Result getResult() {
        return result;
    }

    public static class Result implements Serializable {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean implements Serializable {
            private String id;
            private String title;
            /**
             * A java.util.Date, unlike the long sendDate in QueryFromCJMapResponse, so the two
             * lists need different time handling.
             */
            private Date sendDate;
            private String info;
            /**
             * A string, not a boolean, with no named values here, so readers must compare it with
             * the text the server sends.
             */
            private String isread;
            private String notificationType;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public Date getSendDate() {
                return sendDate;
            }

            public String getInfo() {
                return info;
            }

            public String getIsread() {
                return isread;
            }

            public void setIsread(String isread) {
                this.isread = isread;
            }

            public String getNotificationType() {
                return notificationType;
            }
        }
    }
}
