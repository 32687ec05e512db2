package com.cj.dropshipping.dataCore.bean.pojo.product.subscribe;

import java.io.Serializable;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class GetSubjectListRequest extends BaseNoResultResponse implements Serializable {
    private String result;

    public String getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {
        private String nameEn;

        public String getNameEn() {
            return nameEn;
        }

        public void setNameEn(String nameEn) {
            this.nameEn = nameEn;
        }
    }
}
