/*
 * Declares the dropshipping payment screen. The presenter checks a price against a shipment order,
 * cleans orders, removes low-stock packages and deducts payment. The view receives the ResultBean
 * through several callbacks, including data, error, delete-top and package info, plus separate
 * signals for each failure.
 */
package com.cj.order.ui.mvp.contract.order.dropshipping;

import java.util.List;
import com.cj.order.dataCore.pojo.OrderDropshippingPayCheckResponse;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseView;

public interface OrderDropshippingPayContract {
    interface Presenter extends AbstractPresenter<OrderDropshippingPayContract.View> {
        void getData(double price, String shipOrderNumber);

        void cleanOrder(String shipId, String ids);

        /**
         * Takes the low-stock package entries chosen from the ResultBean's list.
         */
        void removePack(List<OrderDropshippingPayCheckResponse.ResultBean.LowStocksPackListBean> selectedList);

        /**
         * Sends the shipment order id with its price as a double.
         */
        void deduct(String shipOrderId, double shipOrderPrice);

    }

    interface View extends BaseView {
        void showData(OrderDropshippingPayCheckResponse.ResultBean payInfo);

        void showErrorInfo(OrderDropshippingPayCheckResponse.ResultBean data);

        void showRemoveSucceed();

        /**
         * Has no parameters, so the view gets only a signal for this case and no response data.
         */
        void showCode500Failed();

        /**
         * The total arrives as a String while the pre-amount is a double.
         */
        void showDeductSucceed(String totalFee, double preAmountTotal);

        void getDataFailed();

        void showDeleteTopInfo(OrderDropshippingPayCheckResponse.ResultBean data);

        void showRemovePackFailed();

        void showClearOrderFailed();

        void showPackageInfo(OrderDropshippingPayCheckResponse.ResultBean data);
    }
}
