package com.cj.dropshipping.dataCore.bean.pojo.product.index;

import java.io.Serializable;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class IndexNewRecommedProductBean extends BaseNoResultResponse implements Serializable {
    private IndexNewRecommedProductBean.DataBean data;

    public IndexNewRecommedProductBean.DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String content;

        public String getContent() {
            return content;
        }
    }
}
