/*
 * Saves an edited address for a resend parcel and fetches check information for a parcel number.
 * Both methods follow the same pattern: show the view's loading state, run the model call through
 * RxUtils.rxSchedulerHelper(), register the subscription with addSubscribe, and hide loading in
 * both onNext and onError. A successful result goes to a view callback. A failed result shows the
 * server message as a toast, or the generic request-failed text when that message is empty.
 */
package com.cj.order.ui.mvp.presenter.order.deliver;

import android.text.TextUtils;

import com.cj.order.api.BaseOrderPresenter;
import com.cj.order.dataCore.pojo.UndeliveredCheckResponse;
import com.cj.order.dataCore.pojo.UndeliveredRequest;
import com.cj.order.ui.mvp.contract.order.deliver.OrderShippingInfoContract;

import moudle.cj.common.R;
import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.dataCore.data.StringKeyValueHashMap;
import moudle.cj.common.utils.RxUtils;
import moudle.cj.common.utils.ToastHelper;

public class OrderShippingInfoAppPresenter extends BaseOrderPresenter<OrderShippingInfoContract.View>
        implements OrderShippingInfoContract.Presenter {
    @Override
    public void saveUndeliverOrderAddress(UndeliveredRequest undeliveredRequest) {
        mView.showLoading();
        // Both observers in this class pass false as the second BaseAppObserver argument. The list
        // presenters use the one-argument form.
        addSubscribe(getModel().saveUndeliverOrderAddress(undeliveredRequest)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView, false) {
                    @Override
                    public void onNext(BaseNoResultResponse response) {
                        super.onNext(response);
                        // mView can be null by the time the response arrives, so the method
                        // returns before any view call is made.
                        if (mView == null) {
                            return;
                        }
                        mView.hideLoading();
                        // On failure, showUpdate is called before the toast. getUpdateInfo has no
                        // such step.
                        if (response.bResponseSuccess()) {
                            mView.showEditAddressSucceed();
                        } else {
                            mView.showUpdate();
                            if (TextUtils.isEmpty(response.getMessage())) {
                                ToastHelper.normal(getString(R.string.toast_request_failed));
                            } else {
                                ToastHelper.normal(response.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (mView == null) {
                            return;
                        }
                        // No toast is shown here; any reporting of the error is left to
                        // super.onError.
                        mView.hideLoading();
                    }
                }));
    }

    @Override
    public void getUpdateInfo(String shippingNum) {
        StringKeyValueHashMap params = new StringKeyValueHashMap();
        // The parcel number is sent under the key resendParcelNo. This is the same key the pay-id
        // request in the product presenter uses.
        params.addParam("resendParcelNo", shippingNum);
        mView.showLoading();
        addSubscribe(getModel().getUpdateInfo(params)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<UndeliveredCheckResponse>(mView, false) {
                    @Override
                    public void onNext(UndeliveredCheckResponse response) {
                        super.onNext(response);
                        if (mView == null) {
                            return;
                        }
                        mView.hideLoading();
                        // Both the success flag and non-null data are required. A successful
                        // response that carries no data falls through to the toast branch.
                        if (response.bResponseSuccess() && response.getData() != null) {
                            mView.showCheckInfo(response.getData());
                        } else {
                            if (TextUtils.isEmpty(response.getMessage())) {
                                ToastHelper.normal(getString(R.string.toast_request_failed));
                            } else {
                                ToastHelper.normal(response.getMessage());
                            }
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
}
