/*
 * Pairs a paged subscription list with a presenter that loads the list and the user's subscribed
 * types. The View has separate callbacks for having or lacking subscribed types, plus one to clear
 * an unread count.
 */
package com.cj.dropshipping.general.mvp.contract.main.subscribe;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseRefreshView;

public interface SubscribeContract {

    interface Presenter extends AbstractPresenter<View> {

        void getUserSubscribeList();

        void getMineSubscribeTypes();
    }

    interface View extends BaseRefreshView {

        void clearUnReadCount();

        void showHasSubscribeTypeView();

        void showNoSubscribeTypeView();
    }
}
