/*
 * Pairs a view that receives one playable video path with a presenter adding nothing to
 * AbstractPresenter.
 */
package com.cj.videoplayer.ui.mvp.contract;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseView;

public interface CommonAliVideoPlayContract {
    interface View extends BaseView {
        void showVideoPath(String path);
    }

    interface Presenter extends AbstractPresenter<View> {

    }
}
