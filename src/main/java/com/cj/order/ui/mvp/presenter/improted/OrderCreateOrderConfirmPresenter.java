/*
 * Confirms a manually built order in two steps. First it resolves product variants by their ids
 * for display; then it submits the order and interprets the result. Both requests show a loading
 * state that is cleared in onComplete or onError. manualCreateOrder checks the response for
 * duplicate order numbers and for logistics abnormalities before it looks at success. When the
 * server reports failure, it sends a warning to Sentry.
 */
package com.cj.order.ui.mvp.presenter.improted;

import android.text.TextUtils;

import com.cj.order.api.BaseOrderPresenter;
import com.cj.order.dataCore.pojo.CreateOrderBean;
import com.cj.order.dataCore.pojo.OrderImportProductByVidsResponse;
import com.cj.order.dataCore.pojo.UpdateOrderAddressResponse;
import com.cj.order.dataCore.request.ManualCreateOrderRequest;
import com.cj.order.ui.mvp.contract.improted.OrderCreateConfirmContract;

import io.sentry.IScope;
import io.sentry.ScopeCallback;
import io.sentry.Sentry;
import io.sentry.SentryLevel;

import java.util.List;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.RxUtils;
import moudle.cj.common.utils.ToastHelper;

public class OrderCreateOrderConfirmPresenter extends BaseOrderPresenter<OrderCreateConfirmContract.View> implements OrderCreateConfirmContract.Presenter {

    @Override
    public void getProductListByVids(List<CreateOrderBean> params) {
        mView.showLoading();
        addSubscribe(getModel().getProductListByVids(params)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<OrderImportProductByVidsResponse>(mView) {
                    @Override
                    public void onNext(OrderImportProductByVidsResponse result) {
                        // A failed response with no message produces no toast; the spinner is
                        // still cleared later by onComplete.
                        if (result.bResponseSuccess()) {
                            mView.showVid(result.getData());
                        } else {
                            if (!TextUtils.isEmpty(result.getMessage())) {
                                toastErrorMsg(result.getMessage());
                            }
                        }
                    }

                    // Loading is cleared when the stream completes rather than in onNext, so it
                    // stays up until the stream ends.
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        mView.hideLoading();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.hideLoading();
                        // A transport failure also switches the view to its error state, which a
                        // failed response in onNext does not do.
                        mView.showError();
                    }
                }));
    }

    @Override
    public void manualCreateOrder(ManualCreateOrderRequest params) {
        mView.showLoading();
        // Logistics counting is switched off on the request before sending, replacing whatever
        // value the caller set.
        params.setCountLogistics(false);
        addSubscribe(getModel().manualCreateOrder(params)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<UpdateOrderAddressResponse>(mView) {
                    @Override
                    public void onNext(UpdateOrderAddressResponse baseNoResultResponse) {
                        // Duplicate order numbers with no logistics tips stop handling here. A
                        // toast is shown, no success or error callback runs, and loading is
                        // cleared only by onComplete.
                        if (baseNoResultResponse.getData() != null && CommonUtils.listIsEmpty(baseNoResultResponse.getData().getLogisticsInfoTraiTipVoList()) && !CommonUtils.listIsEmpty(baseNoResultResponse.getData().getRepeatOrderNumber())) {
                            ToastHelper.normal("Duplicated Order Number");
                            return;
                        }

                        // Only the first logistics tip entry is examined, and it goes to the view
                        // only when it lists abnormal reasons.
                        if (baseNoResultResponse.getData() != null && !CommonUtils.listIsEmpty(baseNoResultResponse.getData().getLogisticsInfoTraiTipVoList())) {
                            UpdateOrderAddressResponse.DataBean data = baseNoResultResponse.getData().getLogisticsInfoTraiTipVoList().get(0);
                            if (baseNoResultResponse.getData() != null && !CommonUtils.listIsEmpty(data.getAbnormalReasonList())) {
                                mView.showErrData(data);
                            }
                        }
                        // The success check runs after the abnormal-reason check, so a single
                        // response can trigger both showErrData and showCreateSuccess.
                        if (baseNoResultResponse.bResponseSuccess()) {
                            mView.showCreateSuccess();
                        } else {
                            // Server-side failures are recorded in Sentry at warning level. The
                            // tags separate them from transport errors, and the event text carries
                            // the server's message.
                            Sentry.withScope(new ScopeCallback() {
                                @Override
                                public void run(IScope scope) {
                                    scope.setTag("apiError", "False");
                                    scope.setTag("location", "手动创建订单失败");
                                    Sentry.captureMessage("手动创建订单onError:" + baseNoResultResponse.getMessage(), SentryLevel.WARNING);
                                }
                            });
                            if (!TextUtils.isEmpty(baseNoResultResponse.getMessage())) {
                                toastErrorMsg(baseNoResultResponse.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        mView.hideLoading();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.hideLoading();
                    }
                }));
    }
}
