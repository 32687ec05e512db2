/*
 * Declares a shipping-method editor. The presenter updates the method by order number and int
 * type, or updates an imported order, and the view gets one success signal.
 */
package com.cj.order.ui.mvp.contract.order.impt;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseView;

public interface OrderImportUpdateShippingMethodContract {
    interface Presenter extends AbstractPresenter<OrderImportUpdateShippingMethodContract.View> {
        void update(String orderNum, String logisics, int type);

        void updateOrderImport(String orderNumber, int type);

    }

    interface View extends BaseView {
        void updateSucceed();
    }
}
