/*
 * Response body holding a list of options, each with an id, a Chinese name and an English name.
 * When converted to text, a DataBean gives only its English name.
 */
package com.cj.dropshipping.dataCore.bean.pojo.product;

import java.util.List;

import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class GetLogisticModeResponse extends BaseNoResultResponse {
    /**
     * Returned as stored, so it is null when never set.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String optionId;
        private String optionNameCn;
        private String optionNameEn;
        public String getOptionId() {
            return optionId;
        }

        public void setOptionId(String optionId) {
            this.optionId = optionId;
        }

        public String getOptionNameCn() {
            return optionNameCn;
        }

        public void setOptionNameCn(String optionNameCn) {
            this.optionNameCn = optionNameCn;
        }

        public String getOptionNameEn() {
            return optionNameEn;
        }

        public void setOptionNameEn(String optionNameEn) {
            this.optionNameEn = optionNameEn;
        }

        /**
         * Any code that renders a DataBean through toString shows optionNameEn, and leaves out
         * optionId and optionNameCn. When optionNameEn is unset, this returns null, and string
         * concatenation then produces "null".
         */
        @Override
        public String toString() {
            return optionNameEn;
        }
    }
}
