/*
 * Drives the password-reset screen: it checks that an email belongs to an account, requests a
 * reset code for it, runs a 60-second resend countdown, and then checks the code the user types.
 * checkEmail and authEmail are alternative first steps. On a positive answer, each one chains into
 * postSendResetAuthCode, which starts the countdown and tells the view the code was sent.
 * postCheckVerificationCode is the separate later step that sends the email and the code together.
 * Every request shows or hides the view's loading state and is handed to addSubscribe, as the
 * countdown is.
 */
package com.cj.accountmoudle.ui.mvp.presnter;

import android.text.TextUtils;

import com.cj.accountmoudle.R;
import com.cj.accountmoudle.api.BaseAccountPresenter;
import com.cj.accountmoudle.dataCore.bean.pojo.ResetPasswordAuthCodeBean;
import com.cj.accountmoudle.ui.mvp.contract.ResetPasswordAuthContract;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.base.pojo.BaseObjectResponse;
import moudle.cj.common.dataCore.data.StringKeyValueHashMap;
import moudle.cj.common.utils.RxUtils;
import moudle.cj.common.utils.ToastHelper;

public class ResetPasswordAuthAppPresenter extends BaseAccountPresenter<ResetPasswordAuthContract.View> implements ResetPasswordAuthContract.Presenter {
    /**
     * Length of the resend countdown in seconds; the timer emits countDownTime + 1 values, from
     * this number down to 0.
     */
    private final long countDownTime = 60;

    /**
     * 开启codeDown time
     */
    @Override
    public void startTimeDown() {
        // interval(0, 1, SECONDS) emits 0, 1, 2, … with the first tick at once; take(61) stops
        // after 0..60 and the map turns these into 60, 59, …, 0, so the view sees 60 immediately
        // and 0 after sixty seconds. Ticks run on the io scheduler but showCDTime is called on the
        // main thread. Each call starts a new, independent timer.
        Disposable disposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(countDownTime + 1)
                .map((Function<Long, Long>) aLong -> countDownTime - aLong)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<Long>) aLong -> mView.showCDTime(aLong));
        addSubscribe(disposable);
    }

    /**
     * 认证邮箱合法性
     */
    @Override
    public void checkEmail(String email) {
        StringKeyValueHashMap request = new StringKeyValueHashMap();
        request.addParam("loginName", email);
        // Loading is shown here but not hidden on the success path; postSendResetAuthCode inherits
        // the spinner and hides it when its own response arrives.
        mView.showLoading();
        addSubscribe(getModel().checkEmail(request)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseObjectResponse>(mView, false) {
                    @Override
                    public void onNext(BaseObjectResponse baseObjectResponse) {
                        super.onNext(baseObjectResponse);
                        // Only a successful response whose result is a Double equal to 1.0 counts
                        // as a registered address; any other type, value or failure falls through
                        // to the error below.
                        if (baseObjectResponse.bResponseSuccess() && baseObjectResponse.getResult() instanceof Double) {
                            Double aDouble = (Double) baseObjectResponse.getResult();
                            if (aDouble != null && aDouble == 1.0) {
                                postSendResetAuthCode(email);
                                return;
                            }
                        }
                        // Reached for every response that does not match, so the spinner is
                        // cleared here because no chained request will clear it.
                        mView.hideLoading();
                        mView.showErrorMsg("Not found account registered with this email address.");
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Transport errors go to the base observer first, then the spinner is
                        // cleared; no error text is shown from here.
                        mView.hideLoading();
                    }
                }));
    }

    /**
     * 认证邮箱合法性
     */
    @Override
    public void authEmail(String email) {
        StringKeyValueHashMap request = new StringKeyValueHashMap();
        request.addParam("loginName", email);
        mView.showLoading();
        addSubscribe(getModel().postAuthEmailByResetPassword(request)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseObjectResponse>(mView, false) {

                    @Override
                    public void onNext(BaseObjectResponse baseObjectResponse) {
                        super.onNext(baseObjectResponse);
                        // Unlike checkEmail, this endpoint's result must be a Boolean, and the
                        // flow continues only when it is false; true, null, another type or an
                        // unsuccessful response all show the not-registered message.
                        if (baseObjectResponse.bResponseSuccess() && baseObjectResponse.getResult() instanceof Boolean) {
                            Boolean aBoolean = (Boolean) baseObjectResponse.getResult();
                            if (aBoolean != null && !aBoolean) {
                                postSendResetAuthCode(email);
                                return;
                            }
                        }
                        mView.hideLoading();
                        mView.showErrorMsg(getString(R.string.toast_the_email_address_is_not_registered));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideLoading();
                    }
                }));
    }

    /**
     * Shared second step of both email checks. It sends the address under the key "email" rather
     * than "loginName", and it does not show loading itself because it relies on the caller having
     * done so.
     */
    private void postSendResetAuthCode(String email) {
        StringKeyValueHashMap request = new StringKeyValueHashMap();
        request.addParam("email", email);
        addSubscribe(getModel().postSendResetAuthCode(request)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<ResetPasswordAuthCodeBean>(mView, false) {

                    @Override
                    public void onNext(ResetPasswordAuthCodeBean resetPasswordAuthCodeBean) {
                        super.onNext(resetPasswordAuthCodeBean);
                        mView.hideLoading();
                        // Success needs both a successful response and a true data flag; only then
                        // is the 60-second countdown started and the view moved to its code-sent
                        // state.
                        if (resetPasswordAuthCodeBean.bResponseSuccess() && resetPasswordAuthCodeBean.isData()) {
                            startTimeDown();
                            mView.showSendAuthCodeSucceedView(email);
                        } else {
                            // A server message, when present, is toasted as is; an empty or null
                            // one falls back to the common request-error string shown through the
                            // view.
                            if (!TextUtils.isEmpty(resetPasswordAuthCodeBean.getMessage())) {
                                ToastHelper.normal(resetPasswordAuthCodeBean.getMessage());
                            } else {
                                mView.showErrorMsg(getString(moudle.cj.common.R.string.toast_request_error));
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


    @Override
    public void postCheckVerificationCode(String emailAccount, String authCode) {
        StringKeyValueHashMap request = new StringKeyValueHashMap();
        request.addParam("email", emailAccount)
                .addParam("code", authCode);
        mView.showLoading();
        addSubscribe(getModel().checkForgotPwdVerificationCode(request)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView, false) {
                    @Override
                    public void onNext(BaseNoResultResponse baseNoResultResponse) {
                        super.onNext(baseNoResultResponse);
                        mView.hideLoading();
                        // The status code alone picks the outcome: 200 accepts the code, 208 and
                        // 506 each show their own tip under the code field, and any other code
                        // shows the server message or, when that is empty, a generic try-again
                        // message.
                        if (baseNoResultResponse.getStatusCode() == 200) {
                            mView.showValidVerificationCodeSucceed();
                        } else if (baseNoResultResponse.getStatusCode() == 208) {
                            mView.showAuthCodeTips(getString(R.string.toast_incorrect_verification_code));
                        } else if (baseNoResultResponse.getStatusCode() == 506) {
                            mView.showAuthCodeTips(getString(R.string.toast_invalid_verification_code));
                        } else {
                            if (!TextUtils.isEmpty(baseNoResultResponse.getMessage())) {
                                toastErrorMsg(baseNoResultResponse.getMessage());
                            } else {
                                mView.showErrorMsg(getString(R.string.toast_failed_to_load_try_again_later));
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
