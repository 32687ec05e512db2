package com.cj.payment.dataCore;

import java.util.List;

import moudle.cj.common.base.pojo.BaseNoResultResponse;

/**
 * The cards the user has bound for an order's payment.
 */
public class CardBindInfoResponse extends BaseNoResultResponse {
    private List<PayRelatedInfoResponse.DataBean.BindCardBean> data;

    public List<PayRelatedInfoResponse.DataBean.BindCardBean> getData() {
        return data;
    }
}
