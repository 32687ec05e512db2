/*
 * Paged list pair with argument-free refresh and load-more, so the presenter keeps its own page
 * state; the View adds nothing to BaseRefreshView.
 */
package com.cj.dropshipping.general.mvp.contract.video;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseRefreshView;

public interface VideoProductContract {
    interface View extends BaseRefreshView {
    }

    interface Presenter extends AbstractPresenter<View> {
        void getReFreshData();

        void getLoadMoreData();
    }
}
