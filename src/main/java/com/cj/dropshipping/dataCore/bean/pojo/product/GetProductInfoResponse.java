package com.cj.dropshipping.dataCore.bean.pojo.product;

import java.io.Serializable;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class GetProductInfoResponse extends BaseNoResultResponse implements Serializable {
    private String data;

    public String getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String bigImage;
        private String nameEn;
        private String sku;

        public String getBigImage() {
            return bigImage;
        }

        public String getNameEn() {
            return nameEn;
        }

        public String getSku() {
            return sku;
        }
    }
}
