/*
 * Groups the registration contracts: two email-code views with their abstract presenters, one for
 * verifying and one for binding an email, plus the main registration view and presenter. The two
 * email views mirror each other and differ only in showGoVerify versus showGoBind. The main view
 * inherits the third-party login callbacks from ThirdLoginContract.View, so a registration screen
 * also handles social sign-in results. Both abstract presenters build on BaseAccountPresenter
 * typed with their own view.
 */
package com.cj.accountmoudle.ui.mvp.contract;

import com.cj.accountmoudle.api.BaseAccountPresenter;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseView;

public interface RegisterContract {
    /**
     * 邮箱验证逻辑
     */
    public interface VerifyEmailView extends BaseView {
        public void showAuthCodeTips(String tips);

        public void showGoVerify();

        public void showVerifyCodeInterval(long intervalTime);

        public void showSendAuthCodeSucceedView();

        public void showAuthCodeSucceedView();

        /**
         * Errors arrive either as a string resource id or as ready text, so a view has to handle
         * both overloads.
         */
        public void showErrorMsg(int resId);

        void showErrorMsg(String errorMsg);
    }

    /**
     * 绑定邮箱逻辑
     */
    public interface BindEmailView extends BaseView {
        public void showAuthCodeTips(String tips);

        public void showGoBind();

        public void showVerifyCodeInterval(long intervalTime);

        public void showSendAuthCodeSucceedView();

        public void showAuthCodeSucceedView();

        public void showErrorMsg(int resId);

        void showErrorMsg(String errorMsg);
    }

    public interface View extends ThirdLoginContract.View {

        /**
         * Called once the user name and email checks pass, carrying a region status for the next
         * step.
         */
        public void showAuthUserNameAndEmailSucceedView(int regionStatus);

        public void showRegisterNext();

        public void showAuthUsernameTips(String errorMsg);

        public void showAuthEmailExist();

        public void showAuthEmailOtherExist();

        public void showBChina(Boolean isBchina, String region);

        public void showExistCode(boolean isExistCode, String code);

        public void showPostGetuiEndView();

        public void showMfaErrorTip();

        public void sendFirebaseEvent();
    }

    public interface Presenter extends AbstractPresenter<View> {

        void goNetAuthUserNameAndEmail(String userName, String email);

        /**
         * Takes the whole registration form at once, with phoneQuery and phone, and countryName
         * and country, as separate strings.
         */
        void goRegister(String email, String userName, String firstName, String lastName, String phoneQuery, String phone, String password, String countryName, String country, String inviteCode);

        void checkInvitationCode(String code);

        void checkPhone(String phone, String countryCode);

        void isChinaIP();

        void onMfaLogin(String mfaToken, String OtpToken);

        void saveOrUpdateAppClient();
    }

    /**
     * 邮箱验证逻辑
     */
    abstract class AbsVerifyEmailPresenter extends BaseAccountPresenter<VerifyEmailView> {
        /**
         * Unlike the binding presenter, verification also carries a token alongside the email and
         * code.
         */
        public abstract void verifyEmailAuthCode(String email, String authcode, String token);

        public abstract void sendEmailAuthCode(String email);
    }

    /**
     * 绑定邮箱逻辑
     */
    abstract class AbsBindEmailPresenter extends BaseAccountPresenter<BindEmailView> {

        public abstract void verifyEmailAuthCode(String email, String authcode);

        public abstract void sendEmailAuthCode(String email);
    }
}
