package com.cj.dropshipping.dataCore.bean.pojo.product.index;

import java.io.Serializable;
import java.util.List;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class RelatedProductListBean extends BaseNoResultResponse implements Serializable {
    private RelatedProductListBean.ResultBean result;

    public RelatedProductListBean.ResultBean getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {
        private List<com.cj.dropshipping.dataCore.bean.pojo.product.NormalCJProductInfoPojo> data;

        public List<com.cj.dropshipping.dataCore.bean.pojo.product.NormalCJProductInfoPojo> getData() {
            return data;
        }
    }
}
