/*
 * A response whose data object carries two request counts, a maximum and a viewed quantity,
 * exposed through getters only.
 */
package com.cj.videoplayer.bean.pojo;

import moudle.cj.common.base.pojo.BaseNoResultResponse;

/**
 * How many custom requests the user may still send today.
 */
public class CustomQuantityResponse extends BaseNoResultResponse {
    /**
     * Null until filled, so check it before reading the counts.
     */
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        private int maxRequestedQuantity;
        private int viewRequestedQuantity;

        public int getMaxRequestedQuantity() {
            return maxRequestedQuantity;
        }

        public int getViewRequestedQuantity() {
            return viewRequestedQuantity;
        }
    }
}
