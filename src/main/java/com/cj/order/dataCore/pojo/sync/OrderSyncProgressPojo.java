package com.cj.order.dataCore.pojo.sync;

import java.io.Serializable;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class OrderSyncProgressPojo extends BaseNoResultResponse implements Serializable {
    private String data;

    public String getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String completedCount;
        private String failedCount;
        private String incompleteCount;

        public String getCompletedCount() {
            return completedCount;
        }

        public String getFailedCount() {
            return failedCount;
        }

        public String getIncompleteCount() {
            return incompleteCount;
        }
    }
}
