/*
 * Unlike the other contracts here, this presenter declares its steps: checking the email, sending
 * the code, running the countdown and checking the code. The view receives the outcome of each
 * step.
 */
package com.cj.accountmoudle.ui.mvp.contract;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseView;

/**
 * Email step of a forgotten password: check the email, send the code, check the code.
 */
public interface ResetPasswordAuthContract {

    interface View extends BaseView {

        void showCDTime(Long leftTime);

        /**
         * Receives the authCodeKey produced by the send step.
         */
        void showSendAuthCodeSucceedView(String authCodeKey);

        void showValidVerificationCodeSucceed();

        void showAuthCodeTips(String tip);

        void showErrorMsg(String msg);

        void showErrorMsg(int msgId);
    }

    interface Presenter extends AbstractPresenter<View> {

        void startTimeDown();

        void checkEmail(String email);

        void authEmail(String email);

        void postCheckVerificationCode(String emailAccount, String authCode);
    }
}
