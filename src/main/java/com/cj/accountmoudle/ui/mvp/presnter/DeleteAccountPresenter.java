/*
 * Drives the account-closing screen: each method builds a string map of request parameters, calls
 * the matching model request, and routes the server reply back to the view. There are two routes,
 * by email and by WhatsApp phone. Each has a send-code step that ends in showSendOk and a verify
 * step that ends in showVerifyOk; closeAccount finishes with email and password and also reports
 * through showVerifyOk. Every method except checkCloseAccountVerify shows the loading indicator
 * before subscribing and hides it in both onNext and onError, so the two calls stay paired
 * whatever the outcome. A failed reply shows its message as a toast only when the message is
 * non-empty.
 */
package com.cj.accountmoudle.ui.mvp.presnter;

import android.text.TextUtils;

import com.cj.accountmoudle.api.BaseAccountPresenter;
import com.cj.accountmoudle.dataCore.bean.pojo.DeleteAccountCheckResponse;
import com.cj.accountmoudle.ui.mvp.contract.DeleteAccountContract;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.dataCore.data.StringKeyValueHashMap;
import moudle.cj.common.utils.MathUtils;
import moudle.cj.common.utils.RxUtils;
import moudle.cj.common.utils.ToastHelper;

/**
 * 作用:账号注销Pre
 */
public class DeleteAccountPresenter extends BaseAccountPresenter<DeleteAccountContract.View> implements DeleteAccountContract.Presenter {
    /**
     * Fetches the close-account check data with no parameters and no loading indicator. The view
     * gets showCheckInfo only when the reply is successful and carries non-null data, so a
     * successful reply with null data falls through to the toast branch.
     */
    @Override
    public void checkCloseAccountVerify() {
        addSubscribe(getModel().checkCloseAccountVerify().compose(RxUtils.rxSchedulerHelper()).subscribeWith(new BaseAppObserver<DeleteAccountCheckResponse>(mView, false) {
            @Override
            public void onNext(DeleteAccountCheckResponse deleteAccountCheckResponse) {
                if (deleteAccountCheckResponse.bResultSuccess() && deleteAccountCheckResponse.getData() != null) {
                    mView.showCheckInfo(deleteAccountCheckResponse.getData());
                } else {
                    if (!TextUtils.isEmpty(deleteAccountCheckResponse.getMessage())) {
                        ToastHelper.normal(deleteAccountCheckResponse.getMessage());
                    }
                }
            }

            @Override
            public void onError(Throwable t) {
                // Only defers to the base observer; no view state is touched here because this
                // request never showed a loading indicator.
                super.onError(t);
            }
        }));
    }

    @Override
    public void sendCloseAccountEmail(String email) {
        StringKeyValueHashMap paramsMap = new StringKeyValueHashMap();
        paramsMap.addParam("email", email);

        mView.showLoading();
        addSubscribe(getModel().sendCloseAccountEmail(paramsMap).compose(RxUtils.rxSchedulerHelper()).subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView, false) {
            @Override
            public void onNext(BaseNoResultResponse baseNoResultRes) {
                if (baseNoResultRes.bResultSuccess()) {
                    mView.showSendOk();
                } else {
                    if (!TextUtils.isEmpty(baseNoResultRes.getMessage())) {
                        ToastHelper.normal(baseNoResultRes.getMessage());
                    }
                }
                // Runs after either branch, so the indicator is cleared on success and on a
                // server-reported failure alike.
                mView.hideLoading();
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                mView.hideLoading();
            }
        }));
    }

    @Override
    public void verifyCloseAccountEmail(String email, String regCode) {
        StringKeyValueHashMap paramsMap = new StringKeyValueHashMap();
        paramsMap.addParam("email", email);
        paramsMap.addParam("code", regCode);

        mView.showLoading();
        addSubscribe(getModel().verifyCloseAccountEmail(paramsMap).compose(RxUtils.rxSchedulerHelper()).subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView, false) {
            @Override
            public void onNext(BaseNoResultResponse baseNoResultRes) {
                if (baseNoResultRes.bResultSuccess()) {
                    mView.showVerifyOk();
                } else {
                    // Status code 809 additionally asks the view for the password step via
                    // showVerifyPSD. The message toast below still runs for that code, so both
                    // happen.
                    if (baseNoResultRes.getStatusCode() == 809) {
                        mView.showVerifyPSD();
                    }
                    if (!TextUtils.isEmpty(baseNoResultRes.getMessage())) {
                        ToastHelper.normal(baseNoResultRes.getMessage());
                    }
                }
                mView.hideLoading();
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                mView.hideLoading();
            }
        }));
    }

    /**
     * Same flow as sendCloseAccountEmail, except the code is sent to a phone number under the key
     * phone.
     */
    @Override
    public void sendWhatsAppCloseAccount(String phone) {
        StringKeyValueHashMap paramsMap = new StringKeyValueHashMap();
        paramsMap.addParam("phone", phone);

        mView.showLoading();
        addSubscribe(getModel().sendWhatsAppCloseAccount(paramsMap).compose(RxUtils.rxSchedulerHelper()).subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView, false) {
            @Override
            public void onNext(BaseNoResultResponse baseNoResultRes) {
                if (baseNoResultRes.bResultSuccess()) {
                    mView.showSendOk();
                } else {
                    if (!TextUtils.isEmpty(baseNoResultRes.getMessage())) {
                        ToastHelper.normal(baseNoResultRes.getMessage());
                    }
                }
                mView.hideLoading();
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                mView.hideLoading();
            }
        }));
    }

    /**
     * Pairs with sendWhatsAppCloseAccount: the phone and the received code are checked together.
     * Unlike the email variant, there is no special status-code branch, so every failure only
     * toasts its message.
     */
    @Override
    public void verifyWhatsAppCloseCode(String phone, String regCode) {
        StringKeyValueHashMap paramsMap = new StringKeyValueHashMap();
        paramsMap.addParam("phone", phone);
        paramsMap.addParam("code", regCode);

        mView.showLoading();
        addSubscribe(getModel().verifyWhatsAppCloseCode(paramsMap).compose(RxUtils.rxSchedulerHelper()).subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView, false) {
            @Override
            public void onNext(BaseNoResultResponse baseNoResultRes) {
                if (baseNoResultRes.bResultSuccess()) {
                    mView.showVerifyOk();
                } else {
                    if (!TextUtils.isEmpty(baseNoResultRes.getMessage())) {
                        ToastHelper.normal(baseNoResultRes.getMessage());
                    }
                }
                mView.hideLoading();
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                mView.hideLoading();
            }
        }));
    }

    @Override
    public void closeAccount(String email, String psd) {
        StringKeyValueHashMap paramsMap = new StringKeyValueHashMap();
        paramsMap.addParam("email", email);
        // The password is passed through MathUtils.getStringMD5 before it is placed in the map, so
        // the plain text never enters the request parameters.
        paramsMap.addParam("password", MathUtils.getStringMD5(psd));

        mView.showLoading();
        addSubscribe(getModel().closeAccount(paramsMap).compose(RxUtils.rxSchedulerHelper()).subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView, false) {
            @Override
            public void onNext(BaseNoResultResponse baseNoResultRes) {
                if (baseNoResultRes.bResultSuccess()) {
                    // Success reuses showVerifyOk, the same view callback that the two verify
                    // methods use.
                    mView.showVerifyOk();
                } else {
                    if (!TextUtils.isEmpty(baseNoResultRes.getMessage())) {
                        ToastHelper.normal(baseNoResultRes.getMessage());
                    }
                }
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
