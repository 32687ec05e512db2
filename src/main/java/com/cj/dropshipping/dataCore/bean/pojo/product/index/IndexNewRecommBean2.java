/*
 * Paged response: data holds one page of IndexRecommProduct2 in content, together with pageNumber
 * and totalPages.
 */
package com.cj.dropshipping.dataCore.bean.pojo.product.index;

import java.io.Serializable;
import java.util.List;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class IndexNewRecommBean2 extends BaseNoResultResponse implements Serializable {
    private IndexNewRecommBean2.DataBean data;

    public IndexNewRecommBean2.DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private List<com.cj.dropshipping.dataCore.bean.realm.IndexRecommProduct2> content;
        /**
         * Text, while totalPages is an int, so comparing them needs a parse first; e.g. "3" parsed
         * to 3 against totalPages 3 marks the last page if pages count from 1.
         */
        private String pageNumber;
        private int totalPages;

        public List<com.cj.dropshipping.dataCore.bean.realm.IndexRecommProduct2> getContent() {
            return content;
        }

        public String getPageNumber() {
            return pageNumber;
        }

        public int getTotalPages() {
            return totalPages;
        }
    }
}
