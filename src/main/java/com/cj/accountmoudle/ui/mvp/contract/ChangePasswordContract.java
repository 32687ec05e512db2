package com.cj.accountmoudle.ui.mvp.contract;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseView;

/**
 * Email step of changing the password: send the code, count down, check the code.
 */
public interface ChangePasswordContract {

    interface View extends BaseView {

        void showCDTime(Long leftTime);

        void showSendAuthCodeSucceedView();

        void showValidVerificationCodeSucceed(String code);

        void showAuthCodeTips(String tips);

        void showErrorMsg(String errorMsg);

        void showErrorMsg(int errorMsgId);
    }

    interface Presenter extends AbstractPresenter<View> {

    }
}
