/*
 * Models one shipment's arrival records as a read-only list of rows, each with the standard image
 * and SKU, actual and residual counts, and a creation time.
 */
package com.cj.dropshipping.dataCore.bean.pojo.product.services;

import java.util.Date;
import java.util.List;

import moudle.cj.common.base.pojo.BaseNoResultResponse;

/**
 * Arrival records of one shipment of a service product.
 */
public class ServiceProductRecordsDetailResponse extends BaseNoResultResponse {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String stan_img;
        private String stan_sku;
        private int actual_num;
        private int residual_num;
        /**
         * A Date, so whatever fills it must turn the response's time into a Date. The getter hands
         * out the stored object itself, so changing that object changes this record.
         */
        private Date create_time;

        public String getStan_img() {
            return stan_img;
        }

        public String getStan_sku() {
            return stan_sku;
        }

        public int getActual_num() {
            return actual_num;
        }

        public int getResidual_num() {
            return residual_num;
        }

        public Date getCreate_time() {
            return create_time;
        }
    }
}
