/*
 * Both interfaces are empty, so this contract adds nothing beyond AbstractPresenter and BaseView.
 */
package com.cj.order.ui.mvp.contract.order.deliver;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseView;

public interface UndeliverOrderDetailContract {
    interface Presenter extends AbstractPresenter<UndeliverOrderDetailContract.View> {
    }

    interface View extends BaseView {

    }
}
