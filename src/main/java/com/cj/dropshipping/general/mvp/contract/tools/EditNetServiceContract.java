package com.cj.dropshipping.general.mvp.contract.tools;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseView;

/**
 * The service-address screen reads and saves the addresses itself; the pair has no calls.
 */
public interface EditNetServiceContract {
    interface View extends BaseView {
    }

    interface Presenter extends AbstractPresenter<View> {
    }
}
