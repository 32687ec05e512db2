/*
 * Declares an order-sync screen. syncOrder takes no arguments, and the view gets status text
 * followed by a completion or failure signal.
 */
package com.cj.order.ui.mvp.contract.order.impt;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseView;

public interface OrderImportSyncContract {
    interface Presenter extends AbstractPresenter<OrderImportSyncContract.View> {
        void syncOrder();

    }

    interface View extends BaseView {
        /**
         * The status arrives as plain text for display.
         */
        void updateStatus(String status);
    
        void onSyncComplete();
        void onSyncFailed();
    }
}
