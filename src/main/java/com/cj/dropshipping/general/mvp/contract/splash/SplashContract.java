/*
 * Pairs a countdown screen with a presenter that adds no methods; the View gets each remaining
 * count as a long and a call to move on.
 */
package com.cj.dropshipping.general.mvp.contract.splash;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseView;

public interface SplashContract {
    interface View extends BaseView {
        void timeDown(long mSecondCount);

        void enterMain();
    }

    interface Presenter extends AbstractPresenter<View> {
    }
}
