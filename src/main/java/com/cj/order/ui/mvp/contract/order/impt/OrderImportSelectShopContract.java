/*
 * Declares a shop-selection screen whose presenter has argument-free refresh and load-more
 * methods, paired with an empty view.
 */
package com.cj.order.ui.mvp.contract.order.impt;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseView;

public interface OrderImportSelectShopContract {
    interface Presenter extends AbstractPresenter<OrderImportSelectShopContract.View> {
        void getLoadMoreData();

        void getRefreshData();

    }

    interface View extends BaseView {

    }
}
