/*
 * Declares the password login contract, with an MFA variant that adds a code, and view callbacks
 * for image codes, skipping, region and update prompts.
 */
package com.cj.accountmoudle.ui.mvp.contract;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;

import okhttp3.ResponseBody;

public interface LoginContract {

    interface View extends ThirdLoginContract.View {

        /**
         * Redeclaring these default methods without a body makes them abstract again, so every
         * login view must implement them.
         */
        @Override
        void showNeedUpdate();

        @Override
        void showMfaVerification(String verifications);

        void showMfaErrorTip();

        @Override
        void showBlockUserView();

        void showSkip();

        void showBChina(Boolean isBchina);

        void showImageByte(ResponseBody imageByte);

        void hideImageCodeDialog();

        void showPostGetuiEndView();
    }

    interface Presenter extends AbstractPresenter<View> {

        void onLogin(String username, String password, String key);

        /**
         * 强制mfa登录
         */
        void onMfaLogin(String username, String password, String key, String mfaCode);
    }
}
