package com.cj.accountmoudle.ui.mvp.contract;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseView;

/**
 * New-password step of changing the password, after the email code was checked.
 */
public interface ChangePasswordAuthContract {

    interface View extends BaseView {

        void showResetPasswordSucceedView();

        void showErrorMsg(String errorMsg);

        void showErrorMsg(int errorMsgId);
    }

    interface Presenter extends AbstractPresenter<View> {

    }
}
