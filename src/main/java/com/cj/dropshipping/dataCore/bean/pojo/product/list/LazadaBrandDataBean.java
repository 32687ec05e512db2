package com.cj.dropshipping.dataCore.bean.pojo.product.list;

import java.io.Serializable;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class LazadaBrandDataBean extends BaseNoResultResponse implements Serializable {
    private String result;

    public String getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {
        private String value;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
