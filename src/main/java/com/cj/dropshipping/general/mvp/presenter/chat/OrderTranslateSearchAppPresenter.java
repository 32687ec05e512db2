/*
 * Fetches the logistics routes for one order number and gives the view the result object, or null
 * on any failure, with a loading view shown around the request.
 */
package com.cj.dropshipping.general.mvp.presenter.chat;

import com.cj.dropshipping.base.BaseAppPresenter;
import com.cj.dropshipping.dataCore.set.StringKeyValueHashMap;
import com.cj.dropshipping.general.mvp.contract.chat.OrderTranslateSearchContract;
import com.cj.order.dataCore.pojo.OrderTranslateResultBean;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.utils.RxUtils;

/**
 * The order-tracking tab: an order number's logistics routes.
 */
public class OrderTranslateSearchAppPresenter extends BaseAppPresenter<OrderTranslateSearchContract.View> implements OrderTranslateSearchContract.Presenter {

    public void searchOrderTranslate(String orderNumber) {
        StringKeyValueHashMap param = new StringKeyValueHashMap();
        param.addParam("orderNumber", orderNumber);
        // Loading is shown before subscribing and hidden in both onNext and onError, so every
        // request ends with a hide.
        mView.showLoading();
        addSubscribe(getModel().postOrderTranslateResult(param)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<OrderTranslateResultBean>(mView) {
                    @Override
                    public void onNext(OrderTranslateResultBean response) {
                        mView.hideLoading();
                        // A null reply, or one without success, gives the view null, the same as
                        // an error, so it has a single empty state.
                        mView.showOrderTranslateResultView(response != null && response.bResponseSuccess() ? response.getResult() : null);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike onNext, the error path lets the base observer handle the error
                        // first.
                        super.onError(e);
                        mView.hideLoading();
                        mView.showOrderTranslateResultView(null);
                    }
                }));
    }
}
