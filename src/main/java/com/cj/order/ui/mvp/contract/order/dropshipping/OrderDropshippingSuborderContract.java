/*
 * Declares a refreshable suborder list paged by status and order id. The presenter also fetches
 * the log for one order code, and the view shows that log in a dialog.
 */
package com.cj.order.ui.mvp.contract.order.dropshipping;

import com.cj.order.dataCore.pojo.OrderDropshippingSuborderResponse;
import com.cj.order.dataCore.pojo.OrderLog;

import java.util.List;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseRefreshView;

public interface OrderDropshippingSuborderContract {
    interface Presenter extends AbstractPresenter<OrderDropshippingSuborderContract.View> {
        void getLoadMoreData(int status, String orderId);

        void getRefreshData(int status, String orderId);

        /**
         * Keyed by order code, a separate id from the one the paging methods take.
         */
        void getOrderLog(String orderCode);

    }

    interface View extends BaseRefreshView {
        void refresh();

        /**
         * Gets the whole response object, unlike the log callback, which gets only a list.
         */
        void showData(OrderDropshippingSuborderResponse response);

        void showOrderLogDialogView(List<OrderLog.ResultBean> data);

    }
}
