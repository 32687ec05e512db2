package com.cj.dropshipping.dataCore.bean.pojo.product.services;

import java.io.Serializable;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class ServiceProductRecordsDetailResponse extends BaseNoResultResponse implements Serializable {

    public static class ResultBean implements Serializable {
        private String actual_num;
        private ServiceProductRecordsDetailResponse.ResultBean.Create_timeBean create_time;
        private String residual_num;
        private String stan_img;
        private String stan_sku;

        public String getActual_num() {
            return actual_num;
        }

        public ServiceProductRecordsDetailResponse.ResultBean.Create_timeBean getCreate_time() {
            return create_time;
        }

        public String getResidual_num() {
            return residual_num;
        }

        public String getStan_img() {
            return stan_img;
        }

        public String getStan_sku() {
            return stan_sku;
        }

        public static class Create_timeBean implements Serializable {
            private int time;

            public int getTime() {
                return time;
            }
        }
    }
}
