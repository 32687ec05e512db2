/*
 * Models a sync progress response with one DataBean holding completed, failed and incomplete
 * counts and a progress value, all primitive ints that read 0 when absent.
 */
package com.cj.order.dataCore.pojo.sync;

import java.io.Serializable;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class OrderSyncProgressPojo extends BaseNoResultResponse implements Serializable {
    private OrderSyncProgressPojo.DataBean data;

    public OrderSyncProgressPojo.DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * Each count is parsed on its own; nothing here derives progress from them or checks that
         * they add up.
         */
        private int completedCount;
        private int failedCount;
        private int incompleteCount;
        /**
         * Share of the sync done, 0 to 100.
         */
        private int progress;

        public int getCompletedCount() {
            return completedCount;
        }

        public int getFailedCount() {
            return failedCount;
        }

        public int getIncompleteCount() {
            return incompleteCount;
        }

        public int getProgress() {
            return progress;
        }
    }
}
