/*
 * Wraps a list of per-order address-update results, reusing UpdateOrderAddressResponse.DataBean as
 * the element type so batch and single results share one shape.
 */
package com.cj.order.dataCore.pojo;

import java.util.List;

import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class UpdateCartOrderAddressResponse extends BaseNoResultResponse {

    private List<UpdateOrderAddressResponse.DataBean> data;

    public List<UpdateOrderAddressResponse.DataBean> getData() {
        return data;
    }

    public void setData(List<UpdateOrderAddressResponse.DataBean> data) {
        this.data = data;
    }
}
