/*
 * Loads two kinds of log for one order, both keyed by orderCode. getDetailData fetches the newer
 * log and passes its nodes to showLog. queryOrderLogList fetches the other log and passes its data
 * to showOmsLog. Both show the loading indicator only on request and always hide it when a
 * response or an error arrives.
 */
package com.cj.order.ui.mvp.presenter.dropshipping;

import android.text.TextUtils;

import com.cj.order.api.BaseOrderPresenter;
import com.cj.order.dataCore.pojo.OrderLogNewResponse;
import com.cj.order.dataCore.pojo.OrderLogOMSResponse;
import com.cj.order.ui.mvp.contract.dropshipping.OrderLogContract;

import java.util.HashMap;
import java.util.Map;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.utils.RxUtils;
import moudle.cj.common.utils.ToastHelper;

public class OrderLogPresenter extends BaseOrderPresenter<OrderLogContract.View> implements OrderLogContract.Presenter {

    @Override
    public void getDetailData(String orderCode, boolean isShowLoading) {
        if (isShowLoading) {
            mView.showLoading();
        }
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("orderCode", orderCode);
        addSubscribe(getModel().getNewOrderLog(hashMap)
                .compose(RxUtils.<OrderLogNewResponse>rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<OrderLogNewResponse>(mView, true) {
                    @Override
                    public void onNext(OrderLogNewResponse t) {
                        super.onNext(t);

                        mView.hideLoading();
                        // A failed response, or a successful one with null data, shows the error
                        // view.
                        if (t.bResponseSuccess() && t.getData() != null) {
                            mView.showLog(t.getData().getNodes());
                        } else {
                            mView.showError();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        mView.hideLoading();
                        mView.showError();
                    }
                }));
    }

    @Override
    public void queryOrderLogList(String orderCode, boolean isShowLoading) {
        if (isShowLoading) {
            mView.showLoading();
        }
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("orderCode", orderCode);
        addSubscribe(getModel().queryOrderLogList(hashMap)
                .compose(RxUtils.<OrderLogOMSResponse>rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<OrderLogOMSResponse>(mView, true) {
                    @Override
                    public void onNext(OrderLogOMSResponse t) {
                        super.onNext(t);

                        mView.hideLoading();
                        // A successful response is forwarded even if its data is null.
                        if (t.bResponseSuccess()) {
                            mView.showOmsLog(t.getData());
                        } else {
                            // A failed response only toasts a non-empty server message. Unlike
                            // onError below, it does not call showError.
                            if (!TextUtils.isEmpty(t.getMessage())) {
                                ToastHelper.normal(t.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        mView.hideLoading();
                        mView.showError();
                    }
                }));
    }
}
