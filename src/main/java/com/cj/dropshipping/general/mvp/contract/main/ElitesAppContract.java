/*
 * Both the view and the presenter here declare nothing beyond their base interfaces.
 */
package com.cj.dropshipping.general.mvp.contract.main;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseView;

public interface ElitesAppContract {
    interface View extends BaseView {
    }

    interface Presenter extends AbstractPresenter<View> {
    }
}
