/*
 * The presenter's submit takes no arguments, and the view gets only submitSuccess.
 */
package com.cj.dropshipping.general.mvp.contract.main.mine;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseView;

/**
 * Security screen.
 */
public interface SecurityContract {

    interface View extends BaseView {

        void submitSuccess();
    }

    interface Presenter extends AbstractPresenter<View> {

        void submit();
    }
}
