/*
 * Pairs a refreshable list view that is told an id to remove with a presenter adding nothing to
 * AbstractPresenter.
 */
package com.cj.videoplayer.ui.mvp.contract;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseRefreshView;

public interface VideoMineContract {
    interface View extends BaseRefreshView {
        void showRemoveId(String id);
    }

    interface Presenter extends AbstractPresenter<View> {

    }
}
