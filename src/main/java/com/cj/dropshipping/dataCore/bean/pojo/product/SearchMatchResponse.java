package com.cj.dropshipping.dataCore.bean.pojo.product;

import java.io.Serializable;
import java.util.List;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class SearchMatchResponse extends BaseNoResultResponse implements Serializable {
    private SearchMatchResponse.DataBean data;

    public SearchMatchResponse.DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private List<String> suggesterList;

        public List<String> getSuggesterList() {
            return suggesterList;
        }
    }
}
