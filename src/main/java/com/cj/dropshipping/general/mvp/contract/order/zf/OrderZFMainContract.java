/*
 * Declares the view and presenter pair for the main order list. The presenter pages orders by
 * keyword, order type and status, and loads filters and the cart count. It also cancels or removes
 * orders, checks invoices, fetches pay ids and cancels logistics enquiries. The view has callbacks
 * for each of these results.
 */
package com.cj.dropshipping.general.mvp.contract.order.zf;

import com.cj.order.dataCore.pojo.OrderZFFilterResponse;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseRefreshView;

public interface OrderZFMainContract {

    interface View extends BaseRefreshView {
        void showInvoiceStatus(int status, String payId);
        void showInvoicePdfOss(String pdfUrl, String ossUrl);
        void showFilterItem(List<OrderZFFilterResponse.DataBean.OrderTypeBean> item);
        /**
         * The default methods in this view have empty bodies, so a view that does not override
         * them silently ignores these results.
         */
        default void showFilterItemNew(List<OrderZFFilterResponse.DataBean.OrderTypeBean.OrderStatusFilterItemSetBean> itemSet){}
        void refresh();
        void showCartCount(int cartCount);
        void showPayId(String payId);
        default void showRecheckInquiry(String orderId, int isRecheckInquiry, int status){}
        default void showRiskOrders(ArrayList<String> orderIds){}
    }

    interface Presenter extends AbstractPresenter<View> {
        /**
         * getLoadMoreData and getRefreshData take the same keyword, order type and order status,
         * so paging one list means passing the same three values to both.
         */
        void getLoadMoreData(String keyContent, int orderType, int orderStatus);

        void getRefreshData(String keyContent, int orderType, int orderStatus);

        void getCart();

        void cancelOrder(String orderId);

        void removeCanceledDirectOrder(String orderId);

        void invoiceValid(String orderID);

        void getFilter();

        /**
         * amount is a double, so fractional currency values carry binary floating-point rounding.
         */
        void getPayId(String orderCode, int orderType, double amount);

        void getFilterItemNew(int orderType);

        void logisticsEnquiryCancel(String orderCode, int isVerify, int logisticsEnquiryStatus);

    }

}
