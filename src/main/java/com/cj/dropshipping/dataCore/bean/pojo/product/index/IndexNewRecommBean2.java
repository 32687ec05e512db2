package com.cj.dropshipping.dataCore.bean.pojo.product.index;

import java.io.Serializable;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class IndexNewRecommBean2 extends BaseNoResultResponse implements Serializable {
    private IndexNewRecommBean2.DataBean data;

    public IndexNewRecommBean2.DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String content;
        private String pageNumber;
        private String totalPages;

        public String getContent() {
            return content;
        }

        public String getPageNumber() {
            return pageNumber;
        }

        public String getTotalPages() {
            return totalPages;
        }
    }
}
