/*
 * Presenter for the use-inventory screen. It loads the inventory that can be deducted for a
 * shipment and its orders, then confirms whether that inventory is used. Both methods build a
 * request map, call the model, and pass the resulting subscription to addSubscribe, and the
 * observer then drives the view. A failed response toasts the server message, or the common
 * request-failed string when that message is empty. The view is released on both the response path
 * and the error path, by getDataFinish for loading and hideLoading for confirming.
 */
package com.cj.order.ui.mvp.presenter.cart;

import android.text.TextUtils;

import com.cj.order.api.BaseOrderPresenter;
import com.cj.order.dataCore.pojo.OrderConfirmDeductResponse;
import com.cj.order.ui.mvp.contract.cart.OrderCartContract;

import java.util.HashMap;
import java.util.List;

import moudle.cj.common.R;
import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.RxUtils;

/**
 * 使用库存页面presenter
 **/
public class OrderConfirmDeductPresenter extends BaseOrderPresenter<OrderCartContract.CartOrderConfirmDeductionView> {


    public void getDeductData(String shipmentsId, List<String> orderCodes) {
        // Capacity 3 matches the three keys put below, and requestSource is always sent as 1 here.
        HashMap params = new HashMap(3);
        params.put("orderCodes", orderCodes);
        params.put("requestSource", 1);
        params.put("shipmentsId", shipmentsId);
        addSubscribe(getModel().listMyInventoryDeductionNew(params).compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<OrderConfirmDeductResponse>(mView) {
                    @Override
                    public void onNext(OrderConfirmDeductResponse response) {
                        super.onNext(response);
                        // getDataFinish runs before the success flag is read, so the view leaves
                        // its loading state whether data, the empty view or a toast follows.
                        mView.getDataFinish();
                        if (response.bResponseSuccess()) {
                            // A successful response whose data is null or has an empty
                            // productDeductions list shows the empty view instead of an empty
                            // deduction list.
                            if (response.getData() == null || CommonUtils.listIsEmpty(response.getData().getProductDeductions())) {
                                mView.showEmptyView();
                            } else {
                                mView.showDeductData(response.getData());
                            }
                        } else {
                            if (!TextUtils.isEmpty(response.getMessage())) {
                                toastErrorMsg(response.getMessage());
                            } else {
                                toastErrorMsg(R.string.toast_request_failed);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Errors also end the load, so the view does not stay waiting.
                        mView.getDataFinish();
                    }
                }));
    }

    /**
     * 使用库存确认
     *
     * @param orderCode 父订单id
     */
    public void confirmDeductionV2(String orderCode, int isUseInventory) {
        mView.showLoading();
        HashMap params = new HashMap(3);
        params.put("isUseInventory", isUseInventory);
        params.put("requestSource", 1);
        // The orderCode argument is sent under the shipmentsId key, together with the
        // isUseInventory flag as given.
        params.put("shipmentsId", orderCode);
        addSubscribe(getModel().confirmDeductionV2(params).compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView) {
                    @Override
                    public void onNext(BaseNoResultResponse response) {
                        super.onNext(response);
                        mView.hideLoading();
                        if (response.bResponseSuccess()) {
                            // Only a successful response notifies the view, and a failure just
                            // toasts.
                            mView.showConfirmDeductionSuccess();
                        } else {
                            if (!TextUtils.isEmpty(response.getMessage())) {
                                toastErrorMsg(response.getMessage());
                            } else {
                                toastErrorMsg(R.string.toast_request_failed);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideLoading();
                    }
                }));
    }
}
