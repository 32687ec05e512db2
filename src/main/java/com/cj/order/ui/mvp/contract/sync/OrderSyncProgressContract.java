/*
 * Declares an MVP view and presenter pair that add no methods beyond the shared base interfaces.
 */
package com.cj.order.ui.mvp.contract.sync;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseView;

public interface OrderSyncProgressContract {

    interface View extends BaseView {

    }

    interface Presenter extends AbstractPresenter<View> {


    }
}
