package com.cj.dropshipping.dataCore.bean.pojo.notify;

import java.io.Serializable;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class QueryGetCjNotificationListResponse extends BaseNoResultResponse implements Serializable {
    private QueryGetCjNotificationListResponse.DataBean data;

    public QueryGetCjNotificationListResponse.DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String list;
        private String total;

        public String getList() {
            return list;
        }

        public String getTotal() {
            return total;
        }

        public static class ResultBean implements Serializable {
            private String notificationchId;
            private String taskUserId;

            public String getNotificationchId() {
                return notificationchId;
            }

            public String getTaskUserId() {
                return taskUserId;
            }
        }
    }
}
