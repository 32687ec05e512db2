/*
 * Declares an order note editor. The presenter updates a note by order number and int type, or
 * updates an imported order. The view gets one success signal.
 */
package com.cj.order.ui.mvp.contract.order.impt;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseView;

public interface OrderImportUpdateMessageContract {
    interface Presenter extends AbstractPresenter<OrderImportUpdateMessageContract.View> {
        void update(String orderNum, String note, int type);

        void updateOrderImport(String orderNumber, int type);

    }

    interface View extends BaseView {
        void updateSucceed();
    }
}
