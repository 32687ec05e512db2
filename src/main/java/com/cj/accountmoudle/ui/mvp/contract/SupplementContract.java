/*
 * Declares the contract for completing a profile after sign-in: checking user name and email,
 * checking a phone with its country code, detecting a China IP, and sending Google or Facebook
 * profile data together with phone and country. The view gets tips for a taken name or email, the
 * region result, and success callbacks. showSuccLocalLogin reports three separate flags for
 * password, email and phone.
 */
package com.cj.accountmoudle.ui.mvp.contract;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseView;
import moudle.cj.common.dataCore.pojo.SupplementInfoBean;

/**
 * 名判断和区域判断接口Contract
 */
public interface SupplementContract {

    interface View extends BaseView {

        void showAuthUserNameAndEmailSucceedView();

        void showRegisterNext();

        void showAuthUsernameTips(String errorMsg);

        void showAuthEmailExist();

        void showAuthEmailOtherExist();

        void showBChina(Boolean isBchina, String region);

        void showSuccess();

        void showSuccLocalLogin(boolean hasPassword, boolean hasEmail, boolean hasPhone);
    }

    interface Presenter extends AbstractPresenter<View> {

        void goNetAuthUserNameAndEmail(String userName, String email);

        void checkPhone(String phoneNumber, String countryCode);

        void isChinaIP();

        void onGoogleLogin(String email, String name, String familyName, String givenName, String photoUrl, String phoneNumber, String country, String countryCode);

        void onFacebookLogin(String userId, String displayName, String email, String firstName, String lastName, String phoneNumber, String country, String countryCode);

        /**
         * Saves the gathered profile fields in one call, after the checks above.
         */
        void updateUserBaseInfo(SupplementInfoBean bean);

        void getMineInfo();
    }
}
