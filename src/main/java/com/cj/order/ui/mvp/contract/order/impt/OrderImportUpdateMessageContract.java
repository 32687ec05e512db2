package com.cj.order.ui.mvp.contract.order.impt;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseView;

public interface OrderImportUpdateMessageContract {
    interface Presenter extends AbstractPresenter<OrderImportUpdateMessageContract.View> {
    }

    interface View extends BaseView {
        /**
         * Only success is reported here.
         */
        void updateSucceed();
    }
}
