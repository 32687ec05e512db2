/*
 * Loads the products of one order that are not connected, for a given order code. The view shows
 * an empty state when the returned list is empty and the product list otherwise. A failed response
 * always shows the generic request-failed text rather than any server message.
 */
package com.cj.order.ui.mvp.presenter.order.impt;

import com.cj.order.api.BaseOrderPresenter;
import com.cj.order.ui.mvp.contract.order.impt.OrderImportUnConnectContract;

import moudle.cj.common.R;
import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.dataCore.data.StringKeyValueHashMap;
import moudle.cj.common.dataCore.pojo.GetUnConnectProductResponse;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.RxUtils;

public class OrderImportUnConnectPresenter extends BaseOrderPresenter<OrderImportUnConnectContract.View>
        implements OrderImportUnConnectContract.Presenter {
    @Override
    public void getUnConnectList(String orderCode) {
        StringKeyValueHashMap map = new StringKeyValueHashMap();
        map.put( "orderCode",orderCode);
        mView.showLoading();
        addSubscribe(getModel().unConnectProducts(map)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<GetUnConnectProductResponse>(mView) {
                    @Override
                    public void onNext(GetUnConnectProductResponse response) {
                        // The success branch chooses between showEmpty and showProductList. Both
                        // branches and the failure path fall through to hideLoading, so loading
                        // clears in every case that reaches onNext.
                        if (response.bResponseSuccess()) {
                            if (CommonUtils.listIsEmpty(response.getData())) {
                                mView.showEmpty();
                            } else {
                                mView.showProductList(response.getData());
                            }

                        } else {
                            // The response message is not read here, so every failure shows the
                            // same generic text.
                            toastErrorMsg(R.string.toast_request_failed);
                        }
                        mView.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error, the base observer handles it first and then loading is hidden,
                        // matching the onNext path.
                        super.onError(e);
                        mView.hideLoading();
                    }
                }));
    }
}
