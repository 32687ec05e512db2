/*
 * Response body whose data list reuses GetFreightStepOneResponse.DataBean.PropetiesListBean, so
 * any change to that nested type also changes the element shape here.
 */
package com.cj.dropshipping.dataCore.bean.pojo.product;

import java.util.List;

import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class GetTMSPropertyResponse extends BaseNoResultResponse {
    private List<GetFreightStepOneResponse.DataBean.PropetiesListBean> data;

    public List<GetFreightStepOneResponse.DataBean.PropetiesListBean> getData() {
        return data;
    }

    public void setData(List<GetFreightStepOneResponse.DataBean.PropetiesListBean> data) {
        this.data = data;
    }
}
