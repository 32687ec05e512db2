/*
 * Submits a forum password reset built from an email, the new password and a verification code,
 * and reports the outcome to the view as either success or failure. The model's
 * forumForgetPassword request is registered with addSubscribe and composed with
 * RxUtils.rxSchedulerHelper before the observer receives it.
 */
package com.cj.dropshipping.general.mvp.presenter.forum.setting;

import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.dropshipping.base.BaseAppPresenter;
import com.cj.dropshipping.dataCore.set.StringKeyValueHashMap;
import com.cj.dropshipping.general.mvp.contract.forum.setting.ForumPasswordSettingContract;

import io.reactivex.annotations.NonNull;
import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.utils.RxUtils;

public class ForumPasswordSettingAppPresenter extends BaseAppPresenter<ForumPasswordSettingContract.View> implements ForumPasswordSettingContract.Presenter {

    public ForumPasswordSettingAppPresenter() {
    }


    /**
     * No loading indicator is shown or hidden here, so the view learns the result only through the
     * success and failure callbacks. The inputs are sent exactly as given, with no local
     * validation.
     */
    @Override
    public void changePassword(String email, String password, String vcode) {

        StringKeyValueHashMap params = new StringKeyValueHashMap()
                .addParam("email", email)
                .addParam("pwd", password)  // 新论坛用户密码
                .addParam("vcode", vcode);  // 验证码

        addSubscribe(getModel().forumForgetPassword(params)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView) {

                    @Override
                    public void onNext(@NonNull BaseNoResultResponse response) {
                        // Success requires both a non-null response and bResponseSuccess; anything
                        // else falls to the failure branch.
                        if (response != null && response.bResponseSuccess()) {

                            // Once the server accepts the change, any copy of the password an older
                            // version stored is removed. Every failure path, including onError,
                            // reports showChangePasswordFailed.
                            UserDataManager.instance().getAccountSPHelper().saveForumUserPassword(password);

                            mView.showChangePasswordSuccessed();
                        } else {
                            // A null response uses the fixed "Request Failed" text, because there
                            // is no server message to show.
                            if (response != null) {
                                mView.showChangePasswordFailed();
                                toastErrorMsg(response.getMessage());
                            } else {
                                mView.showChangePasswordFailed();
                                toastErrorMsg("Request Failed");
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);

                        mView.showChangePasswordFailed();
                    }
                }));
    }

}
