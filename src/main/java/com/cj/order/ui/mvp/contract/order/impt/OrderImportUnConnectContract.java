/*
 * Declares a screen listing the products of one order that have no connection. The presenter loads
 * by order code, and the view shows either the list or an empty state.
 */
package com.cj.order.ui.mvp.contract.order.impt;

import java.util.List;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseView;
import moudle.cj.common.dataCore.pojo.GetUnConnectProductResponse;

public interface OrderImportUnConnectContract {
    interface Presenter extends AbstractPresenter<OrderImportUnConnectContract.View> {
        void getUnConnectList(String orderCode);

    }

    interface View extends BaseView {

        void showProductList(List<GetUnConnectProductResponse.DataBean> data);

        /**
         * A separate callback from showProductList, so the view has a distinct signal when there
         * are no rows.
         */
        void showEmpty();
    }
}
