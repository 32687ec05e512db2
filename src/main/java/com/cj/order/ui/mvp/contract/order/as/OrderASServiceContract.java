/*
 * Declares a refreshable after-sales list screen. Its presenter adds no methods beyond
 * AbstractPresenter, so any loading it does comes from the base type.
 */
package com.cj.order.ui.mvp.contract.order.as;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseRefreshView;
import moudle.cj.common.dataCore.pojo.ToDoDisputeResponse;

public interface OrderASServiceContract {
    interface Presenter extends AbstractPresenter<OrderASServiceContract.View> {
    }

    interface View extends BaseRefreshView {
        void refresh();

        void showData(ToDoDisputeResponse.DataBean data);

        /**
         * Takes a boxed Boolean, so a caller can pass null as well as true or false.
         */
        void showBlockView(Boolean isSelected);
    }
}
