/*
 * Each of the three requests is built from getModel(), passed through RxUtils.rxSchedulerHelper
 * and registered with addSubscribe. A BaseAppObserver subclass turns each reply into view calls.
 * The secret-code and QR-image requests have no order between them, and only the code check shows
 * and hides the loading view.
 */
package com.cj.accountmoudle.ui.mvp.presnter;

import android.text.TextUtils;

import com.cj.accountmoudle.api.BaseAccountPresenter;
import com.cj.accountmoudle.dataCore.bean.pojo.MFCBindCodePojo;
import com.cj.accountmoudle.ui.mvp.contract.AccountAuthMFCContract;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.dataCore.data.StringKeyValueHashMap;
import moudle.cj.common.utils.RxUtils;

import okhttp3.ResponseBody;

/**
 * Presenter for linking an MFA authenticator: loads the secret code and its QR image, then
 * checks the 6-digit code the user enters.
 */
public class AccountAuthMFCAppPresenter extends BaseAccountPresenter<AccountAuthMFCContract.View> implements AccountAuthMFCContract.Presenter {

    /**
     * Sends an empty parameter map. On success the view gets the result string as is; otherwise
     * the server message is toasted.
     */
    public void getMFCCode() {
        addSubscribe(getModel().getMFCBindCode(new StringKeyValueHashMap())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<MFCBindCodePojo>(mView) {
                    @Override
                    public void onNext(MFCBindCodePojo response) {
                        // super.onNext runs first in every handler here, so the base observer's
                        // handling comes before any view call.
                        super.onNext(response);
                        if (response.bResponseSuccess()) {
                            mView.showSecretCode(response.getResult());
                        } else {
                            toastErrorMsg(response.getMessage());
                        }
                    }
                }));
    }

    public void getMFCQRCode() {
        addSubscribe(getModel().getMFCBindQRCode(new StringKeyValueHashMap())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<ResponseBody>(mView, false) {
                    @Override
                    public void onNext(ResponseBody body) {
                        super.onNext(body);
                        mView.showQRCodeView(body);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed request still reaches the view, with null in place of a body,
                        // so showQRCodeView must handle null.
                        mView.showQRCodeView(null);
                    }
                }));
    }

    public void startOpenMFC(String code) {
        mView.showLoading();
        // The entered code is sent under the key "code". The loading view opened above is closed
        // in both onNext and onError.
        addSubscribe(getModel().bindMFCCode(new StringKeyValueHashMap().addParam("code", code))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView, false) {
                    @Override
                    public void onNext(BaseNoResultResponse response) {
                        super.onNext(response);
                        mView.hideLoading();
                        if (response.bResponseSuccess()) {
                            mView.showBindMFCSucceedView();
                        } else if (!TextUtils.isEmpty(response.getMessage())) {
                            toastErrorMsg(response.getMessage());
                        } else {
                            showNormalNetRequestFailedToast();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideLoading();
                        showNormalNetRequestFailedToast();
                    }
                }));
    }
}
