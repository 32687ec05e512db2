/*
 * Holds a response that reuses ProductListHistoryBean.ResultBean as its payload; getResultBean
 * replaces a missing payload with a new, stored ResultBean whose count is 0 and whose product list
 * is null.
 */
package com.cj.dropshipping.dataCore.bean.pojo.product.list;

import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class ProductListingHistoryBean extends BaseNoResultResponse {
    private ProductListHistoryBean.ResultBean data;

    public ProductListHistoryBean.ResultBean getResultBean() {

        if (data == null) {
            data = new ProductListHistoryBean.ResultBean();
        }
        return data;
    }
}
