/*
 * Pairs a refreshable list view with a presenter that adds nothing to the shared base contract.
 */
package com.cj.accountmoudle.ui.mvp.contract;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseRefreshView;

/**
 * List of the sub-accounts, with search and enabling/disabling.
 */
public interface AccountManagementContract {

    interface View extends BaseRefreshView {

        /**
         * AccountManagementPresenter calls this only after the server accepts a change, passing
         * the same id and status it sent.
         */
        void onUpdateOk(String subAccountID, int status);
    }

    interface Presenter extends AbstractPresenter<View> {

    }
}
