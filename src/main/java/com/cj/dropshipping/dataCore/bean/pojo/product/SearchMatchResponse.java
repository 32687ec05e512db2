/*
 * Response whose data holds a single suggesterList.
 */
package com.cj.dropshipping.dataCore.bean.pojo.product;

import java.io.Serializable;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class SearchMatchResponse extends BaseNoResultResponse implements Serializable {
    private SearchMatchResponse.DataBean data;

    public SearchMatchResponse.DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * Raw List with no element type, so callers must cast each element, and a wrong cast fails
         * only at run time.
         */
        private java.util.List suggesterList;

        public java.util.List getSuggesterList() {
            return suggesterList;
        }
    }
}
