/*
 * Wraps a list under result, next to the inherited fields. Each item has the type
 * ProductSkuListBean.ResultBean, declared elsewhere in this package, and the list is null when not
 * filled.
 */
package com.cj.order.dataCore.pojo;

import java.io.Serializable;
import java.util.List;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class CreatOrderSearchBean extends BaseNoResultResponse implements Serializable {
    private CreatOrderSearchBean.ResultBean result;

    public CreatOrderSearchBean.ResultBean getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {
        private List<com.cj.order.dataCore.pojo.ProductSkuListBean.ResultBean> list;

        public List<com.cj.order.dataCore.pojo.ProductSkuListBean.ResultBean> getList() {
            return list;
        }
    }
}
