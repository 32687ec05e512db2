/*
 * Contract for a sortable order list. Both loaders take the sort property and direction.
 */
package com.cj.order.ui.mvp.contract.improted;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseRefreshView;

public interface OrderListContract {
    interface View extends BaseRefreshView {
        void refresh();

    }

    interface Presenter extends AbstractPresenter<View> {
        /**
         * property names the sort field, and ascending sets its direction.
         */
        void getLoadMoreData(String property, boolean ascending);

        void getRefreshData(String property, boolean ascending);


    }
}
