/*
 * Completes a password change by sending the new password, encrypted with
 * MathUtils.encryptByPublicKey, together with the nextCode value to the model's change-password
 * call. The view then gets one of three outcomes. It sees the success view, a fixed message for
 * statuses 606 and 607, or the server message as a toast, falling back to the common request-error
 * text.
 */
package com.cj.accountmoudle.ui.mvp.presnter;

import android.text.TextUtils;

import com.cj.accountmoudle.api.BaseAccountPresenter;
import com.cj.accountmoudle.ui.mvp.contract.ChangePasswordAuthContract;

import moudle.cj.common.R;
import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.dataCore.data.StringKeyValueHashMap;
import moudle.cj.common.utils.MathUtils;
import moudle.cj.common.utils.RxUtils;

/*
修改-修改密码
 */
public class ChangePasswordAuthAppPresenter extends BaseAccountPresenter<ChangePasswordAuthContract.View> implements ChangePasswordAuthContract.Presenter {
    public void resetPassword(String nextCode,String newPassword) {
        mView.showLoading();
        StringKeyValueHashMap dataParam = new StringKeyValueHashMap();
        // getBytes() uses the platform default charset, so the bytes that get encrypted depend on
        // it; nextCode is sent unchanged.
        dataParam.addParam("passwd", MathUtils.encryptByPublicKey(newPassword.getBytes()))
        .addParam("nextCode",nextCode);
        addSubscribe(getModel().postChangePassword(dataParam)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView,false) {
                    @Override
                    public void onNext(BaseNoResultResponse dataObj) {
                        mView.hideLoading();
                        if(dataObj.bResponseSuccess()){
                            mView.showResetPasswordSucceedView();
                        }else if(dataObj.getStatusCode() == 606){
                            mView.showErrorMsg("Please verify email first.");
                        }else if(dataObj.getStatusCode() == 607){
                            mView.showErrorMsg("Your new password is too similar to your current password. Please try another password.");
                        }else if(!TextUtils.isEmpty(dataObj.getMessage())){
                            toastErrorMsg(dataObj.getMessage());
                        }else{
                            mView.showErrorMsg(getString(R.string.toast_request_error));
                        }
                    }

                    @Override
                    public void onError(Throwable ex) {
                        // Loading is hidden before the base error handler runs.
                        mView.hideLoading();
                        super.onError(ex);
                    }
                }));
    }
}
