/*
 * A refreshable view with block and unblock success callbacks; both list requests take a tab
 * index.
 */
package com.cj.dropshipping.general.mvp.contract.main.mine;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseRefreshView;

/**
 * Blocked users (videos and forum) with block and unblock.
 */
public interface UserBlockContract {

    interface View extends BaseRefreshView {

        void showBlockSucceed();

        void showUnblockSucceed();
    }

    interface Presenter extends AbstractPresenter<View> {

        /**
         * Both the refresh and the load-more request take the same tab index.
         */
        void getReFreshData(int tabIndex);

        void getLoadMoreData(int tabIndex);
    }
}
