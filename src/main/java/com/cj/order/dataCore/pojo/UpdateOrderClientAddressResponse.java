/*
 * Holds the result of one address update as a single UpdateOrderAddressResponse.DataBean, the same
 * type the cart response lists.
 */
package com.cj.order.dataCore.pojo;

import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class UpdateOrderClientAddressResponse extends BaseNoResultResponse {

    private UpdateOrderAddressResponse.DataBean data;

    public UpdateOrderAddressResponse.DataBean getData() {
        return data;
    }

    public void setData(UpdateOrderAddressResponse.DataBean data) {
        this.data = data;
    }

}
