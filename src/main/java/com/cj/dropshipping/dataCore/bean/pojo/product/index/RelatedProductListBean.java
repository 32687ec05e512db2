/*
 * Response type that extends BaseNoResultResponse, is not Serializable, and wraps
 * NormalCJProductInfoPojo items in a nested ResultBean.
 */
package com.cj.dropshipping.dataCore.bean.pojo.product.index;

import com.cj.dropshipping.dataCore.bean.pojo.product.NormalCJProductInfoPojo;

import java.util.List;

import moudle.cj.common.base.pojo.BaseNoResultResponse;

/**
 * Products related to the one on the detail screen: result.data.
 */
public class RelatedProductListBean extends BaseNoResultResponse {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        /**
         * Null unless populated; check result first, then data.
         */
        private List<NormalCJProductInfoPojo> data;

        public List<NormalCJProductInfoPojo> getData() {
            return data;
        }
    }
}
