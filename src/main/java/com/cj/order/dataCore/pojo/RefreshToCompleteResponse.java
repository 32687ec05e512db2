/*
 * Two int counts, successCount and failedCount, sit under data. getData returns null if data was
 * never set, so check it before reading either count.
 */
package com.cj.order.dataCore.pojo;

import java.io.Serializable;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class RefreshToCompleteResponse extends BaseNoResultResponse implements Serializable {
    private RefreshToCompleteResponse.DataBean data;

    public RefreshToCompleteResponse.DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int failedCount;
        private int successCount;

        public int getFailedCount() {
            return failedCount;
        }

        public int getSuccessCount() {
            return successCount;
        }
    }
}
