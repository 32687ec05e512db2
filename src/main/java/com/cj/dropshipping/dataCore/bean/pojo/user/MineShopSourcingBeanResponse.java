/*
 * Gson maps a response that holds a single MineShopSoucingBean.ResultBean under result.
 */
package com.cj.dropshipping.dataCore.bean.pojo.user;

import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class MineShopSourcingBeanResponse extends BaseNoResultResponse {
    /**
     * This is null when the payload has no result key.
     */
    private MineShopSoucingBean.ResultBean result;

    public MineShopSoucingBean.ResultBean getResult() {
        return result;
    }

    public void setResult(MineShopSoucingBean.ResultBean result) {
        this.result = result;
    }
}
