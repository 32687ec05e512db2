/*
 * Declares the view and presenter for finishing a Facebook or Google sign-in, where a code is sent
 * to an email tied to the social id and the user is then registered with that code and name
 * fields. The view receives success, resend-countdown and error callbacks; errors arrive either as
 * a string resource id or as text.
 */
package com.cj.accountmoudle.ui.mvp.contract;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseView;

public interface FacebookLoginContact {

    public interface View extends BaseView {

        void showAuthUserNameAndEmailSucceedView();

        void showLoginSucceedView();

        void showVerifyCodeInterval(long intervalTime);

        void showPostGetuiEndView();

        void showErrorMsg(int resId);

        void showErrorMsg(String errorMsg);

        void showErrorDialog(String type);
    }

    public interface Presenter extends AbstractPresenter<View> {

        void sendFacebookEmailCode(String email, String facebookId, String type);

        void goRegister(String email, String code, String userName, String firstName, String lastName, String facebookId);

        void onGoogleLogin(String email, String name, String familyName, String givenName, String id);

        void startSendCodeInterval();
    }
}
