/*
 * Loads the log entries for one order, keyed by order code, and hands them to the view's dialog.
 * getDetailData can show loading first, sends orderCode in a StringKeyValueHashMap, and on any
 * reply passes a list to showOrderLogDialogView; on error it only hides loading.
 */
package com.cj.dropshipping.general.mvp.presenter.order.zf;

import com.cj.dropshipping.general.mvp.contract.order.zf.OrderZfLogContract;
import com.cj.order.api.BaseOrderPresenter;
import com.cj.order.dataCore.pojo.OrderLog;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.dataCore.data.StringKeyValueHashMap;
import moudle.cj.common.utils.RxUtils;

public class OrderZFLogPresenter extends BaseOrderPresenter<OrderZfLogContract.View> implements OrderZfLogContract.Presenter {
    @Override
    public void getDetailData(String orderNum, boolean isShowLoading) {
        // With isShowLoading false the fetch runs without showLoading, but both callbacks still
        // call hideLoading.
        if (isShowLoading) {
            mView.showLoading();
        }
        StringKeyValueHashMap nMap = new StringKeyValueHashMap();
        nMap.addParam("orderCode", orderNum);
        addSubscribe(getModel()
                .getOrderLog(nMap)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<OrderLog>(mView) {
                    @Override
                    public void onNext(OrderLog orderLog) {
                        mView.hideLoading();
                        // A new list is always built, so the dialog gets an empty list rather than
                        // null when the reply failed or its data is null.
                        List<OrderLog.ResultBean> nList = new ArrayList<>();
                        if (orderLog.bResponseSuccess()) {
                            if (orderLog.getData() != null) {
                                nList.addAll(orderLog.getData());
                            }
                        }
                        mView.showOrderLogDialogView(nList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On error no dialog is shown; only loading is hidden.
                        mView.hideLoading();
                    }
                }));
    }
}
