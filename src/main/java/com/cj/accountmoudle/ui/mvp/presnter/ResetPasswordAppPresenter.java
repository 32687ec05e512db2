/*
 * Presenter for the password-reset screen. resetPassword sends the email, verification code and
 * new password to the model, then shows either the success view with a toast or an error on the
 * view or as a toast. The loading indicator is shown first and hidden on every outcome.
 */
package com.cj.accountmoudle.ui.mvp.presnter;

import android.text.TextUtils;

import com.cj.accountmoudle.R;
import com.cj.accountmoudle.api.BaseAccountPresenter;
import com.cj.accountmoudle.ui.mvp.contract.ResetPasswordContract;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.dataCore.data.StringKeyValueHashMap;
import moudle.cj.common.utils.MathUtils;
import moudle.cj.common.utils.RxUtils;

public class ResetPasswordAppPresenter extends BaseAccountPresenter<ResetPasswordContract.View>
        implements ResetPasswordContract.Presenter {

    @Override
    public void resetPassword(String email, String code, String newPassword) {
        mView.showLoading();
        StringKeyValueHashMap stringKeyValueHashMap = new StringKeyValueHashMap();
        // The new password is sent as MathUtils.getStringMD5 of the typed text, not through the
        // public-key encryption used at registration.
        stringKeyValueHashMap.addParam("password", MathUtils.getStringMD5(newPassword))
                .addParam("code", code)
                .addParam("email", email);
        addSubscribe(getModel().postResetPassword(stringKeyValueHashMap).compose(RxUtils.rxSchedulerHelper()).subscribeWith(new BaseAppObserver<BaseNoResultResponse>(this.mView,
                false) {
            @Override
            public void onNext(BaseNoResultResponse response) {
                super.onNext(response);
                ((ResetPasswordContract.View) mView).hideLoading();
                // Status 401 and 607 get their own error strings on the view. Other failures toast
                // the server message, or show the generic request error on the view when the
                // message is empty.
                if (response.bResponseSuccess()) {
                    ((ResetPasswordContract.View) mView).showResetPasswordSucceedView();
                    toastErrorMsg(getString(R.string.toast_password_change_successfully));
                } else if (response.getStatusCode() == 401) {
                    ((ResetPasswordContract.View) mView).showErrorMsg(getString(R.string.toast_incorrect_verification_code));
                } else if (response.getStatusCode() == 607) {
                    ((ResetPasswordContract.View) mView).showErrorMsg(getString(R.string.label_new_password_cant_be_the_same_as_the_old_password));
                } else {
                    if (!TextUtils.isEmpty(response.getMessage()))
                        toastErrorMsg(response.getMessage());
                    else
                        ((ResetPasswordContract.View) mView).showErrorMsg(getString(moudle.cj.common.R.string.toast_request_error));
                }
            }

            // The indicator is hidden before BaseAppObserver's own error handling runs.
            @Override
            public void onError(Throwable e) {
                ((ResetPasswordContract.View) mView).hideLoading();
                super.onError(e);
            }
        }));
    }
}
