/*
 * Detail of one notification, reached as data.notification. It carries both an html body and a
 * plain info text, plus the title, the send time and the notification id. Only getters exist, so
 * the values are filled from the reply body, not by callers.
 */
package com.cj.dropshipping.dataCore.bean.pojo.notify;

import java.io.Serializable;

public class QueryNotifsDetailsRequest implements Serializable {
    private QueryNotifsDetailsRequest.DataBean data;

    public QueryNotifsDetailsRequest.DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private QueryNotifsDetailsRequest.DataBean.NotificationBean notification;

        public QueryNotifsDetailsRequest.DataBean.NotificationBean getNotification() {
            return notification;
        }

        public static class NotificationBean implements Serializable {
            /**
             * Both html and info are kept. A screen can render the markup version or fall back to
             * plain text when html is null.
             */
            private String html;
            private String info;
            private String notificationchId;
            /**
             * A primitive long: a missing value reads as 0, not null.
             */
            private long sendDate;
            private String title;

            public String getHtml() {
                return html;
            }

            public String getInfo() {
                return info;
            }

            public String getNotificationchId() {
                return notificationchId;
            }

            public long getSendDate() {
                return sendDate;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
