/*
 * Declares the view and presenter pair for a refreshable order list. The view extends the
 * refresh-capable base view and receives a query result, a block-overlay toggle, an add-to-cart
 * confirmation and a refresh request.
 */
package com.cj.dropshipping.general.mvp.contract.order.createorder;

import com.cj.order.dataCore.pojo.OrderImportQueryOrderResponse;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseRefreshView;

public interface OrderListContract {

    interface View extends BaseRefreshView{
        void showData(OrderImportQueryOrderResponse.ResultBean result);
        void showBlockView(Boolean transparent);
        void onAddToCartOk();
        void refresh();
    }

    interface Presenter extends AbstractPresenter<View>{
    }

}
