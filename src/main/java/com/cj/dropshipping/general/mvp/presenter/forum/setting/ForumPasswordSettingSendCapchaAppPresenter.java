/*
 * Runs two calls in order: sendCapcha mails a code and remembers the address, and verify sends
 * that stored address with the typed code. verify depends on sendCapcha having run first on this
 * presenter, because email is set only there. A failed send only shows a toast, while a failed or
 * broken verify calls showCapchaVerifyFailed.
 */
package com.cj.dropshipping.general.mvp.presenter.forum.setting;

import com.cj.dropshipping.R;
import com.cj.dropshipping.base.BaseAppPresenter;
import com.cj.dropshipping.dataCore.set.StringKeyValueHashMap;
import com.cj.dropshipping.general.mvp.contract.forum.setting.ForumPasswordSettingSendCapchaContract;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.base.pojo.BaseResponse;
import moudle.cj.common.utils.RxUtils;

/**
 * Sends the email code for the forum password change and checks the code the user typed.
 */
public class ForumPasswordSettingSendCapchaAppPresenter extends BaseAppPresenter<ForumPasswordSettingSendCapchaContract.View>
        implements ForumPasswordSettingSendCapchaContract.Presenter {

    /**
     * The address from the last sendCapcha; null until that call.
     */
    private String email;

    @Override
    public void sendCapcha(String email) {
        // Stored before the request, so even a failed send changes the address that verify will
        // use.
        this.email = email;
        mView.showLoading();
        addSubscribe(getModel().sendForumCapcha(new StringKeyValueHashMap().addParam("email", email))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseResponse>(mView) {
                    @Override
                    public void onNext(BaseResponse response) {
                        mView.hideLoading();
                        if (response.bResponseSuccess()) {
                            mView.showCapchaSendOk();
                        } else {
                            toastErrorMsg(R.string.toast_request_error);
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
    public void verify(String capcha) {
        mView.showLoading();
        // vcode carries the typed code; the address is the remembered one, not passed in again.
        addSubscribe(getModel().verifyForumCapcha(new StringKeyValueHashMap().addParam("email", email).addParam("vcode", capcha))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseResponse>(mView) {
                    @Override
                    public void onNext(BaseResponse response) {
                        mView.hideLoading();
                        if (response.bResponseSuccess()) {
                            mView.showCapchaVerifySuccessed();
                        } else {
                            mView.showCapchaVerifyFailed();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideLoading();
                        // A request error is treated like a wrong code, so the view needs only one
                        // failure path.
                        mView.showCapchaVerifyFailed();
                    }
                }));
    }
}
