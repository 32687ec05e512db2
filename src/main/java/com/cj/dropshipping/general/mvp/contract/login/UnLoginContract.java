package com.cj.dropshipping.general.mvp.contract.login;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseView;

/**
 * Screen shown to a user who is not logged in: Google and Facebook sign-in, or the login screen.
 */
public interface UnLoginContract {

    interface View extends BaseView {

        void showLoginSucceedView();

        void goLoginActivityWithEmail(String email);

        void showPostGetuiEndView();
    }

    interface Presenter extends AbstractPresenter<View> {

    }
}
