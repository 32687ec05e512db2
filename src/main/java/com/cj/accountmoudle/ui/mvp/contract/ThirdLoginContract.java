/*
 * Declares the callbacks shared by third-party login views and the base presenter for Facebook and
 * Google sign-in. Every view method except showErrorMsg and postFacebookEmailFail has an empty
 * default, so an implementing screen overrides only the callbacks it handles. Subclasses of
 * AbsThirdLoginBasePresenter must implement both sign-ins, each taking a token plus a second
 * identifier, aggreFlag, language and an extra string.
 */
package com.cj.accountmoudle.ui.mvp.contract;

import com.cj.accountmoudle.api.BaseAccountPresenter;

import moudle.cj.common.base.mvp.view.BaseView;

public interface ThirdLoginContract {

    interface View extends BaseView {
        default void showImageCode(String imageUrl, String key) {}

        default void showNeedUpdate() {}

        default void showBlockUserView() {}

        default void showLocked() {}

        default void showMfaVerification(String verifications) {}

        void showErrorMsg(String errorMsg);

        default void showSuccLocalLogin(boolean enablePwd, boolean enableEmail, boolean enablePhone) {}

        default void showGoogleFBLogin(String verifications) {}

        void postFacebookEmailFail(String aftoken, String pwd, String ip, String token, String type);

        default void showSuccLocalLoginRegister(boolean enablePwd, boolean enableEmail, boolean enablePhone) {}
    }

    abstract class AbsThirdLoginBasePresenter<T extends View> extends BaseAccountPresenter<T> {
        public abstract void onFacebookLogin(String facebookToken, String ip, String aggreFlag,
                                             String lang, String ext);

        public abstract void onGoogleLogin(String token, String deviceId, String aggreFlag,
                                           String lang, String ext);
    }
}
