/*
 * Binds a method-less presenter to a view with a single callback, showType, which receives one
 * String.
 */
package com.cj.dropshipping.general.mvp.contract.main.mine;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseView;

public interface UpdateTrackingContract {
    interface View extends BaseView {
        void showType(String data);
    }
    interface Presenter extends AbstractPresenter<View> {
    }
}
