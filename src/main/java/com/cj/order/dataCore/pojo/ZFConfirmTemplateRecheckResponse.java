/*
 * Response payload whose data is a list of logistic template entries, reusing the nested bean type
 * from ZFConfirmDetailResponse on top of BaseNoResultResponse.
 */
package com.cj.order.dataCore.pojo;

import java.util.List;

import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class ZFConfirmTemplateRecheckResponse extends BaseNoResultResponse {
    private List<ZFConfirmDetailResponse.DataDTO.OrdersDTO.LogisticTemplateInfoBean> data;

    public List<ZFConfirmDetailResponse.DataDTO.OrdersDTO.LogisticTemplateInfoBean> getData() {
        return data;
    }

    public void setData(List<ZFConfirmDetailResponse.DataDTO.OrdersDTO.LogisticTemplateInfoBean> data) {
        this.data = data;
    }
}
