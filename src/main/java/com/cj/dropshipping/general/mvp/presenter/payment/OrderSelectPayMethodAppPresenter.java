/*
 * Builds the list of payment methods offered for an order from the local PayMethodEnum, flags the
 * recommended ones and sorts them first. setDFOrderAndRecommend must be called before
 * getPaymentListMethod, because the filter and the recommendation step read the fields it sets.
 * The whole list is delivered at once, as a single page.
 */
package com.cj.dropshipping.general.mvp.presenter.payment;

import com.cj.dropshipping.dataCore.bean.pojo.pay.PayMethodEnumInfo;
import com.cj.dropshipping.general.mvp.contract.payment.OrderPayConstract;
import com.cj.dropshipping.utils.CommonUtils;
import com.cj.dropshipping.utils.LocalDataUtils;

import io.reactivex.Observable;

import java.util.Arrays;

public class OrderSelectPayMethodAppPresenter extends OrderPayConstract.AppPresenter {

    private boolean isDFOrder;
    private String recommend;
    /**
     * Defaults to true, so PAYPAL can be recommended even if the setter is never called.
     */
    private boolean bSupportPaypal = true;

    @Override
    public void setDFOrderAndRecommend(boolean isDFOrder, String recommend, boolean bSupportPaypal) {
        this.isDFOrder = isDFOrder;
        this.recommend = recommend;
        this.bSupportPaypal = bSupportPaypal;
    }

    @Override
    public void getPaymentListMethod() {
        addSubscribe(Observable.fromIterable(Arrays.asList(LocalDataUtils.PayMethodEnum.values()))
                .filter(this::filterPaymentMethodAuth)
                .map(pme -> {
                    if (!isDFOrder) {
                        return new PayMethodEnumInfo(pme, false);
                    }
                    // A non-empty recommend string replaces the default rule, and each method is
                    // flagged by its own bMatched test.
                    if (!CommonUtils.strIsEmpty(recommend)) {
                        return new PayMethodEnumInfo(pme, pme.bMatched(recommend));
                    }
                    // Without a recommend value, DF orders recommend PAYPAL when it is supported,
                    // and always recommend PAYONNER.
                    boolean bRecommend = (pme == LocalDataUtils.PayMethodEnum.PAYPAL && bSupportPaypal) || pme == LocalDataUtils.PayMethodEnum.PAYONNER;
                    return new PayMethodEnumInfo(pme, bRecommend);
                })
                .sorted((o1, o2) -> {
                    // Recommended methods have 99 subtracted from their ordinal, so they sort
                    // ahead of the rest while keeping enum order within each group. For example, a
                    // recommended ordinal 5 scores -94 and sorts before an unrecommended ordinal
                    // 0. This holds while ordinals stay below 99.
                    int k1 = (o1.isbRecommend() ? -99 : 0) + o1.getMethod().ordinal();
                    int k2 = (o2.isbRecommend() ? -99 : 0) + o2.getMethod().ordinal();
                    return Integer.compare(k1, k2);
                }).toList()
                .subscribe(list -> {
                    mView.showRefreshData(list);
                    mView.showNoMoreData();
                    mView.getDataFinish();
                }, thr -> {
                    mView.showNoMoreData();
                    mView.getDataFinish();
                }));
    }

    /**
     * 过滤可用的支付方式
     *
     * @param pme 支付方式
     * @return 是否可用
     */
    private boolean filterPaymentMethodAuth(LocalDataUtils.PayMethodEnum pme) {
        // ALIPAY, WECHAT and WESTERNUNION are never offered. STORE is offered only on non-DF
        // orders.
        switch (pme) {
            case ALIPAY:
            case WECHAT:
            case WESTERNUNION:
                return false;
            case STORE:
                return !isDFOrder;
            default:
                return true;
        }
    }
}
