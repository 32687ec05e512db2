package com.cj.order.ui.mvp.contract.order.dropshipping;

import com.cj.order.dataCore.pojo.OrderDropshippingResponse;
import com.cj.order.dataCore.pojo.OrderImportCheckInventoryResponse;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseRefreshView;

public interface OrderDropshippingContract {
    interface Presenter extends AbstractPresenter<OrderDropshippingContract.View> {
    }

    interface View extends BaseRefreshView {
        void refresh();

        void showData(OrderDropshippingResponse.ResultBean response);

        /**
         * Boxed Boolean, so null may arrive here.
         */
        void showBlockView(Boolean isSelected);

        void showInvoicePdfOss(String number, String s);

        //提示框
        void showTips(String payType, String tipsKey, OrderDropshippingResponse.ResultBean.OrderListBean bean, double cjBalance, String orderIds, int type);
        //库存校验
        void onCheckInventorySucceed(double cjBalance, String orderIds, int type);

        /**
         * The failure gets both the check result and the order it was run for.
         */
        void onCheckInventoryFailed(OrderImportCheckInventoryResponse bean, OrderDropshippingResponse.ResultBean.OrderListBean orderBean);
    }
}
