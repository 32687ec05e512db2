/*
 * Carries one order, typed as the OrdersDTO nested in ZFConfirmDetailResponse, as the data payload
 * of a BaseNoResultResponse.
 */
package com.cj.order.dataCore.pojo;

import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class ZFConfirmDetailRecheckResponse extends BaseNoResultResponse {
    private ZFConfirmDetailResponse.DataDTO.OrdersDTO data;

    public ZFConfirmDetailResponse.DataDTO.OrdersDTO getData() {
        return data;
    }

    public void setData(ZFConfirmDetailResponse.DataDTO.OrdersDTO data) {
        this.data = data;
    }
}
