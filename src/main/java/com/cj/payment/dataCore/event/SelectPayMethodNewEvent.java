/*
 * Carries one pay type entry from the pay-related info response, plus an optional card id, as a
 * single event object. The constructor sets only the pay type, so the card id stays null until
 * setCardId is called.
 */
package com.cj.payment.dataCore.event;

import com.cj.payment.dataCore.PayRelatedInfoResponse;

public class SelectPayMethodNewEvent {
    private String cardId;

    private PayRelatedInfoResponse.DataBean.PayTypeListBean payTypeListBean;

    public PayRelatedInfoResponse.DataBean.PayTypeListBean getPayTypeListBean() {
        return payTypeListBean;
    }

    public void setPayTypeListBean(PayRelatedInfoResponse.DataBean.PayTypeListBean payTypeListBean) {
        this.payTypeListBean = payTypeListBean;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public SelectPayMethodNewEvent(PayRelatedInfoResponse.DataBean.PayTypeListBean payTypeListBean) {
        this.payTypeListBean = payTypeListBean;
    }
}
