/*
 * Declares one presenter step taking the email, the code and the new password. The view has a
 * success callback plus error callbacks for message text or an int id.
 */
package com.cj.accountmoudle.ui.mvp.contract;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseView;

/**
 * New-password step of a forgotten password.
 */
public interface ResetPasswordContract {

    interface View extends BaseView {

        void showResetPasswordSucceedView();

        void showErrorMsg(String msg);

        void showErrorMsg(int msgId);
    }

    interface Presenter extends AbstractPresenter<View> {

        void resetPassword(String email, String code, String newPassword);
    }
}
