/*
 * Same shape for another list: no-argument refresh, load-more and data-list calls on the
 * presenter, and a View that inherits everything from BaseRefreshView.
 */
package com.cj.dropshipping.general.mvp.contract.notifs;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseRefreshView;

public interface ToDoUnsyncedContract {

    interface Presenter extends AbstractPresenter<View> {

        void getReFreshData();

        void getLoadMoreData();

        void getDataList();
    }

    interface View extends BaseRefreshView {
    }
}
