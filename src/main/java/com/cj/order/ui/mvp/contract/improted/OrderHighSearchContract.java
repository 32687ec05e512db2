/*
 * Contract for the order advanced search screen, with a presenter that loads the user's own info.
 */
package com.cj.order.ui.mvp.contract.improted;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseView;

public interface OrderHighSearchContract {
    interface View extends BaseView {

        }

    interface Presenter extends AbstractPresenter<View> {
        void getMineInfo();


        }
}
