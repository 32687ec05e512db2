package com.cj.accountmoudle.ui.mvp.contract;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseView;

/**
 * Account security screen: the MFA status and turning MFA off.
 */
public interface AccountSecurityContract {

    interface View extends BaseView {

        void showMFCAuthStatus(String status);
    }

    interface Presenter extends AbstractPresenter<View> {

    }
}
