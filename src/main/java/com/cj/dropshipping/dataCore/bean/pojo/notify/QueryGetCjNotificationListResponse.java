/*
 * Response for one page of notifications. The body sits at data, and under it are a list of rows
 * and a total. The rows are built from the reply. Their only write access is setIsread, so a
 * screen can change a row's read flag in place after the reply arrives.
 */
package com.cj.dropshipping.dataCore.bean.pojo.notify;

import java.io.Serializable;
import java.util.List;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class QueryGetCjNotificationListResponse extends BaseNoResultResponse implements Serializable {
    private QueryGetCjNotificationListResponse.DataBean data;

    public QueryGetCjNotificationListResponse.DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * May be null, or empty when the page has no rows. Callers iterating it should check for
         * both.
         */
        private List<QueryGetCjNotificationListResponse.DataBean.ResultBean> list;
        /**
         * A separate number from list.size(). It is not computed from the list. It is 0 when
         * absent.
         */
        private int total;

        public List<QueryGetCjNotificationListResponse.DataBean.ResultBean> getList() {
            return list;
        }

        public int getTotal() {
            return total;
        }

        public static class ResultBean implements Serializable {
            private String id;
            private String notificationchId;
            private String taskUserId;
            private String title;
            /**
             * A primitive long, so a missing value reads as 0 rather than null.
             */
            private long sendDate;
            private String info;
            /**
             * The read state is a String, not a boolean. Any comparison has to use string
             * equality, never ==.
             */
            private String isread;
            private String notificationType;
            private String redirectType;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public long getSendDate() {
                return sendDate;
            }

            public String getInfo() {
                return info;
            }

            public String getIsread() {
                return isread;
            }

            /**
             * The only setter on the row. It lets code mark a notification read on the object
             * already in memory without fetching the list again.
             */
            public void setIsread(String isread) {
                this.isread = isread;
            }

            public String getNotificationType() {
                return notificationType;
            }

            public String getRedirectType() {
                return redirectType;
            }

            public String getNotificationchId() {
                return notificationchId;
            }

            public String getTaskUserId() {
                return taskUserId;
            }
        }
    }
}
