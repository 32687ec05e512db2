/*
 * Declares a refreshable product list for one shipment order, paged by shipment order id and
 * product id.
 */
package com.cj.order.ui.mvp.contract.order.dropshipping;

import com.cj.order.dataCore.pojo.OrderDropshippingProductDetailResponse;

import java.util.List;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseRefreshView;

public interface OrderDropshippingProductListContract {
    interface Presenter extends AbstractPresenter<OrderDropshippingProductListContract.View> {
        /**
         * Load-more and refresh share arguments, so each call passes both ids again.
         */
        void getLoadMoreData(String shipOrderId, String productId);

        void getRefreshData(String shipOrderId, String productId);

    }

    interface View extends BaseRefreshView {
        /**
         * Gets a list of OrderBean entries, not the whole response.
         */
        void showOrderListBean(List<OrderDropshippingProductDetailResponse.OrderBean> data);
    }
}
