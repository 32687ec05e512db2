/*
 * Pairs a view whose single callback reports a successful post with a message, and a presenter
 * adding nothing to AbstractPresenter.
 */
package com.cj.dropshipping.general.mvp.contract.product;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseView;

public interface ProductAddPriceContract {
    interface View extends BaseView {
        void showPostSucceedView(String msg);
    }

    interface Presenter extends AbstractPresenter<View> {
    }
}
