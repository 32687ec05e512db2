/*
 * Guides a user through Payoneer wallet authorization. getUserBalanceInfo checks the wallet: a
 * result success lets the view go on to Payoneer, while status 600 starts getPayoneerAuthInfo,
 * which requests an authorization link and gives it to showPayoneerAuth. Both requests show
 * loading, run on RxUtils schedulers, and hide loading in onNext and onError.
 */
package com.cj.payment.ui.mvp.presenter;

import android.text.TextUtils;

import com.cj.payment.dataCore.PayoneerWalletResponse;
import com.cj.payment.ui.mvp.contract.OrderPayConstract;
import com.orhanobut.logger.Logger;

import java.util.HashMap;

import moudle.cj.common.Constants;
import moudle.cj.common.R;
import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.base.pojo.BaseObjectResponse;
import moudle.cj.common.dataCore.data.StringKeyValueHashMap;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.MathUtils;
import moudle.cj.common.utils.RxUtils;
import moudle.cj.common.utils.ToastHelper;

public class WalletAuthGuidePresenter extends OrderPayConstract.AbsWalletPayoneerAuthGuidePresenter {
    @Override
    public void getPayoneerAuthInfo() {
        mView.showLoading();
        HashMap mp = new HashMap();
        // Sends the callback prefix from Constants as redirectUrl and a value from
        // MathUtils.getUUID as returnId, the same request that
        // OrderPayForPayoneerInfoPresenter.getPayoneerAuthUrl builds.
        mp.put("redirectUrl", Constants.defaultServiceAddress.URL_WALLET_PAYONEER_CALLBACK_PREFIX);
        mp.put("returnId", MathUtils.getUUID());
        addSubscribe(getModel().getAuthLink(mp)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseObjectResponse>(mView) {
                    @Override
                    public void onNext(BaseObjectResponse o) {
                        super.onNext(o);
                        mView.hideLoading();
                        // On success the result is converted with toString, logged and passed to
                        // the view; a failure toasts the server message, or the generic
                        // request-failed string when the message is empty.
                        if (o.bResponseSuccess()) {
                            Logger.e(o.getResult().toString());
                            mView.showPayoneerAuth(o.getResult().toString());
                        } else {
                            if (!CommonUtils.strIsEmpty(o.getMessage())) {
                                toastErrorMsg(o.getMessage());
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

    public void getUserBalanceInfo() {
        mView.showLoading();
        StringKeyValueHashMap mp = new StringKeyValueHashMap();
        addSubscribe(getModel().getUserBalanceInfo(mp)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<PayoneerWalletResponse>(mView) {
                    @Override
                    public void onNext(PayoneerWalletResponse o) {
                        super.onNext(o);
                        mView.hideLoading();
                        // Unlike the payment presenter, success here does not need non-null data,
                        // and showGotoPayoneer takes no arguments.
                        if (o.bResultSuccess()) {
                           mView.showGotoPayoneer();
                        } else {
                            if (!TextUtils.isEmpty(o.getMessage())) {
                                ToastHelper.normal(o.getMessage());
                            }
                            // Status 600 follows any toast and chains into getPayoneerAuthInfo,
                            // which shows loading again.
                            if (o.getStatusCode() == 600) {
                                getPayoneerAuthInfo();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base observer handles errors; the loading indicator is hidden.
                        super.onError(e);
                        mView.hideLoading();
                    }
                }));
    }
}
