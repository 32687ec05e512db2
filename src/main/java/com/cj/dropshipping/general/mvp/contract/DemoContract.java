/*
 * Pairs a view that has no callbacks of its own with a presenter bound to it that offers a single
 * request, getMineInfo.
 */
package com.cj.dropshipping.general.mvp.contract;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseView;

public interface DemoContract {
    interface View extends BaseView {
    }

    interface Presenter extends AbstractPresenter<View> {
        void getMineInfo();
    }
}
