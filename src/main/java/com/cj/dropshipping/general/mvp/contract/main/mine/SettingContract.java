/*
 * Binds a presenter with no declared methods to a view whose only callback is GoOut.
 */
package com.cj.dropshipping.general.mvp.contract.main.mine;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseView;

public interface SettingContract {
    interface View extends BaseView {

        void GoOut();
    }
    interface Presenter extends AbstractPresenter<View> {
    }
}
