/*
 * Declares the imported-order list. The presenter pages by status, date, order id and store, and
 * moves checked rows onward: continue, add to cart, stock check and repeat check. The view gets
 * separate callbacks for each result, including a continue path that splits rows into
 * different-code and same-code groups.
 */
package com.cj.order.ui.mvp.contract.order.impt;

import com.cj.order.dataCore.pojo.OrderImportQueryOrderResponse;
import com.cj.order.ui.adapter.improted.OrderImportAdapt;

import java.util.List;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseRefreshView;

public interface OrderImportContract {
    interface Presenter extends AbstractPresenter<OrderImportContract.View> {
        void getLoadMoreData(int status, String orderDateBegin, String orderId, String storeId);

        void getRefreshData(int status, String orderDateBegin, String orderId, String storeId);

        /**
         * Takes the checked adapter rows directly, so the caller builds the selection.
         */
        void continueOrderAll(List<OrderImportAdapt.DataBean> checkedList);

        void addToCart(List<OrderImportAdapt.DataBean> checkedList);

        void cartCommitCheckInventory(List<OrderImportAdapt.DataBean> checked);

        /**
         * Gets both the full list and the checked subset.
         */
        void addCartCheckInventory(List<OrderImportAdapt.DataBean> all, List<OrderImportAdapt.DataBean> checked);

        /**
         * Adds a list of inventory strings to the full and checked rows.
         */
        void cartRepeatCheck(List<OrderImportAdapt.DataBean> all, List<OrderImportAdapt.DataBean> checked, List<String> inventory);

    }

    interface View extends BaseRefreshView {
        void showData(OrderImportQueryOrderResponse.ResultBean response);

        void showBlockView(Boolean isSelected);

        void refresh();

        /**
         * isReprocess is an int flag passed back alongside the selected rows.
         */
        void onOrderRepeatFailed(List<OrderImportAdapt.DataBean> selectList, int isReprocess);

        void onReprocessOk();

        void onReprocessFailed(String msg);

        void onAddToCartOk();

        void onAddToCartCheckInventoryFailed();

        void onCartCommitCheckInventoryFailed();

        void onCartConfirmOk();

        /**
         * Receives the rows split into two lists, different-code and same-code, so the view can
         * act on each group.
         */
        void onCartCommitCheckInventoryFailedContinue(List<OrderImportAdapt.DataBean> mapDifferentCode, List<OrderImportAdapt.DataBean> mapSameCode);
    }
}
