/*
 * Loads order counts for the imported-orders main screen through two variants: the regular
 * statistics request and the all-orders statistics request. Both send an empty parameter map, hide
 * loading when a result arrives, and pass the count data to showOrdersCount. Only the all-orders
 * variant also calls showOrdersCount with null on failure, so the view hears about failures as
 * well.
 */
package com.cj.order.ui.mvp.presenter.improted;

import com.cj.order.api.BaseOrderPresenter;
import com.cj.order.dataCore.pojo.StatisticListCountResponse;
import com.cj.order.ui.mvp.contract.improted.OrderImprotedMainContract;

import java.util.HashMap;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.utils.RxUtils;

public class OrderImportedMainPresenter extends BaseOrderPresenter<OrderImprotedMainContract.View> implements OrderImprotedMainContract.Presenter {

    @Override
    public void getStatisticListCount() {
        // The parameter map is sent empty.
        HashMap<String, Object> params = new HashMap<>(1);
        addSubscribe(getModel().statisticListCount(params).compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<StatisticListCountResponse>(mView) {
                    @Override
                    public void onNext(StatisticListCountResponse result) {
                        super.onNext(result);
                        if (mView == null) {
                            return;
                        }
                        mView.hideLoading();
                        // On a failed or empty response showOrdersCount is not called, so the view
                        // keeps whatever counts it showed before.
                        if (result.bResponseSuccess() && result.getData() != null) {
                            mView.showOrdersCount(result.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (mView == null) {
                            return;
                        }
                        mView.hideLoading();
                    }
                }));
    }

    @Override
    public void statisticListCountAll() {
        HashMap<String, Object> params = new HashMap<>(1);
        addSubscribe(getModel().statisticListCountAll(params).compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<StatisticListCountResponse>(mView) {
                    @Override
                    public void onNext(StatisticListCountResponse result) {
                        super.onNext(result);
                        if (mView == null) {
                            return;
                        }
                        mView.hideLoading();
                        if (result.bResponseSuccess() && result.getData() != null) {
                            mView.showOrdersCount(result.getData());
                        }else {
                            // Null tells the view that no counts are available; the error path
                            // below does the same.
                            mView.showOrdersCount(null);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.hideLoading();
                        mView.showOrdersCount(null);
                    }
                }));
    }
}
