/*
 * Declares a view with one success callback and two error callbacks, one taking message text and
 * one an int message id. The presenter adds nothing.
 */
package com.cj.accountmoudle.ui.mvp.contract;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseView;

/**
 * Sets a new password for a sub-account.
 */
public interface ResetAccountPasswordContract {

    interface View extends BaseView {

        void showResetPasswordSucceedView();

        void showErrorMsg(String msg);

        void showErrorMsg(int msgId);
    }

    interface Presenter extends AbstractPresenter<View> {

    }
}
