/*
 * Response that wraps banner records under result.bannerList and reuses the IndexBannerBean type
 * from the realm package.
 */
package com.cj.dropshipping.dataCore.bean.pojo.product.index;

import java.io.Serializable;
import java.util.List;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class IndexBannerHistoryBean extends BaseNoResultResponse implements Serializable {
    private IndexBannerHistoryBean.ResultBean result;

    public IndexBannerHistoryBean.ResultBean getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {
        /**
         * Null if the list was not populated; check result and then bannerList before iterating.
         */
        private List<com.cj.dropshipping.dataCore.bean.realm.IndexBannerBean> bannerList;

        public List<com.cj.dropshipping.dataCore.bean.realm.IndexBannerBean> getBannerList() {
            return bannerList;
        }
    }
}
