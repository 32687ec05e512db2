/*
 * Declares the dropshipping order list. The presenter pages with a type, start date and number id,
 * deletes orders, checks tips and stock for an order, removes out-of-stock items and fetches
 * invoice links. The view shows pages, tips, stock-check results and the invoice link. The tip and
 * stock paths share the same input: an order bean, a freight amount, an id and a quantity.
 */
package com.cj.order.ui.mvp.contract.order.dropshipping;

import java.util.List;
import com.cj.order.dataCore.pojo.OrderDropshippingResponse;
import com.cj.order.dataCore.pojo.OrderImportCheckInventoryResponse;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseRefreshView;

public interface OrderDropshippingContract {
    interface Presenter extends AbstractPresenter<OrderDropshippingContract.View> {
        /**
         * Load-more and refresh take identical arguments, so each call carries its own filter
         * values.
         */
        void getLoadMoreData(int type, String dateBegin, String numId);

        void getRefreshData(int type, String dateBegin, String numId);

        void deleteOrder(String id);

        /**
         * Has the same signature as cartCheckInventory, so one order bean, freight amount, id and
         * quantity can feed either check.
         */
        void getTipsListByType(OrderDropshippingResponse.ResultBean.OrderListBean dropshipping, double freightAmount, String id, int orderQuantity);

        void cartCheckInventory(OrderDropshippingResponse.ResultBean.OrderListBean dropshipping, double freightAmount, String id, int orderQuantity);

        /**
         * Takes the shipment order id plus the list of ids to drop from it.
         */
        void removeNoinvenOrd(String shipmentsOrderId, List<String> autoRemoveIds);

        void getInvoicePdfOssUrl(String orderId);

    }

    interface View extends BaseRefreshView {
        void refresh();

        void showData(OrderDropshippingResponse.ResultBean response);

        void showBlockView(Boolean isSelected);

        /**
         * Gets two strings, a number and a second value, both filled in by the caller.
         */
        void showInvoicePdfOss(String number, String s);

        //提示框
        void showTips(String payType, String tipsKey, OrderDropshippingResponse.ResultBean.OrderListBean bean, double cjBalance, String orderIds, int type);
        //库存校验
        void onCheckInventorySucceed(double cjBalance, String orderIds, int type);

        /**
         * Gets both the inventory response and the order bean it was checked for, so the view can
         * link the failure to that order.
         */
        void onCheckInventoryFailed(OrderImportCheckInventoryResponse bean, OrderDropshippingResponse.ResultBean.OrderListBean orderBean);
    }
}
