/*
 * Response whose result is a list of ResultBean entries, each holding one value string.
 */
package com.cj.dropshipping.dataCore.bean.pojo.product.list;

import java.io.Serializable;
import java.util.List;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class LazadaBrandDataBean extends BaseNoResultResponse implements Serializable {
    private List<LazadaBrandDataBean.ResultBean> result;

    public List<LazadaBrandDataBean.ResultBean> getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {
        private String value;

        public String getValue() {
            return value;
        }

        /**
         * The only setter in the file, so an entry's value can be written or changed after the
         * entry is read.
         */
        public void setValue(String value) {
            this.value = value;
        }
    }
}
