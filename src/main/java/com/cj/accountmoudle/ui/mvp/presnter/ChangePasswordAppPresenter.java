/*
 * Runs the first step of a password change by email: requesting a reset code, verifying it and
 * counting down until a resend is allowed. A successful send starts the countdown itself, so the
 * view does not have to call startTimeDown separately. On success, verification passes the
 * server's result string to the view. The expired and incorrect-code statuses become tips, and
 * other failures are toasted with the server message or a fallback text.
 */
package com.cj.accountmoudle.ui.mvp.presnter;

import android.text.TextUtils;

import com.cj.accountmoudle.R;
import com.cj.accountmoudle.api.BaseAccountPresenter;
import com.cj.accountmoudle.dataCore.bean.pojo.ChangePasswordAuthEmailCodePojo;
import com.cj.accountmoudle.ui.mvp.contract.ChangePasswordContract;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.dataCore.data.StringKeyValueHashMap;
import moudle.cj.common.utils.RxUtils;

public class ChangePasswordAppPresenter extends BaseAccountPresenter<ChangePasswordContract.View> implements ChangePasswordContract.Presenter {

    /**
     * Starting value of the countdown in seconds. take(61) in startTimeDown must stay one greater
     * than this so the last value shown is 0.
     */
    private final long countDownTime = 60;


    public void startTimeDown() {
        // Emits 0 at once and then every second. With countDownTime at 60, the view receives 60,
        // 59 and so on down to 0 on the main thread; for example, tick 15 maps to 45.
        addSubscribe(Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(61)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return countDownTime - aLong;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        mView.showCDTime(aLong);
                    }
                }));
    }

    public void postSendResetAuthCode(String email) {
        mView.showLoading();
        StringKeyValueHashMap dataParam = new StringKeyValueHashMap();
        dataParam.addParam("email", email);
        addSubscribe(getModel().postAuthEmailByChangePassword(dataParam)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView, false) {
                    @Override
                    public void onNext(BaseNoResultResponse dataObj) {
                        mView.hideLoading();
                        // Loading is already hidden above, so each branch only decides what else
                        // to show.
                        if (dataObj.bResponseSuccess()) {
                            startTimeDown();
                            mView.showSendAuthCodeSucceedView();
                        }else{
                            if(!TextUtils.isEmpty(dataObj.getMessage())){
                                toastErrorMsg(dataObj.getMessage());
                                // The return skips the generic fallback text when the server
                                // supplied its own message.
                                return;
                            }
                            toastErrorMsg(getString(R.string.toast_send_failed_and_try_again));
                        }
                    }

                    @Override
                    public void onError(Throwable ex) {
                        super.onError(ex);
                        mView.hideLoading();
                    }
                }));
    }

    public void postCheckVerificationCode(String email, String inputCode) {
        StringKeyValueHashMap dataParam = new StringKeyValueHashMap();
        dataParam.addParam("email",email)
        .addParam("code",inputCode);
        mView.showLoading();
        addSubscribe(getModel().checkChangePwdVerificationCode(dataParam)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<ChangePasswordAuthEmailCodePojo>(mView,false) {
                    @Override
                    public void onNext(ChangePasswordAuthEmailCodePojo dataObj) {
                        mView.hideLoading();
                        // Success needs status 200 and a non-empty result string. A 200 with a
                        // null or empty result falls to the last branch and is reported like any
                        // other failure.
                        if(dataObj.getStatusCode() == 200
                        && dataObj.getResult()!=null && !TextUtils.isEmpty(dataObj.getResult().toString())){
                            mView.showValidVerificationCodeSucceed(dataObj.getResult().toString());
                        }else if(dataObj.getStatusCode() == 808){
                            mView.showAuthCodeTips("Verification code expired.");
                        }else if(dataObj.getStatusCode() == 803){
                            mView.showAuthCodeTips("Incorrect verification code, please enter it again.");
                        }else{
                            if(!TextUtils.isEmpty(dataObj.getMessage())){
                                toastErrorMsg(dataObj.getMessage());
                                return;
                            }
                            toastErrorMsg(getString(R.string.toast_send_failed_and_try_again));
                        }
                    }

                    @Override
                    public void onError(Throwable ex) {
                        super.onError(ex);
                        mView.hideLoading();
                    }
                }));
    }
}
