/*
 * Response whose data wraps a content list of IndexProductBean, like IndexNewRecommBean2 but
 * without paging fields.
 */
package com.cj.dropshipping.dataCore.bean.pojo.product.index;

import java.io.Serializable;
import java.util.List;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class IndexNewRecommedProductBean extends BaseNoResultResponse implements Serializable {
    private IndexNewRecommedProductBean.DataBean data;

    public IndexNewRecommedProductBean.DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * Reached as getData().getContent(), and either level can be null.
         */
        private List<com.cj.dropshipping.dataCore.bean.realm.IndexProductBean> content;

        public List<com.cj.dropshipping.dataCore.bean.realm.IndexProductBean> getContent() {
            return content;
        }
    }
}
