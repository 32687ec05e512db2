/*
 * Contracts for order-list screens that act on orders. Views share BaseOrderOptionView callbacks,
 * and the list presenter declares paging and loading requests.
 */
package com.cj.order.ui.mvp.contract.dropshipping;

import com.cj.order.api.BaseOrderPresenter;
import com.cj.order.dataCore.pojo.CheckListParentInfoResponse;
import com.cj.order.dataCore.pojo.PrePayOrderInfoResponse;

import moudle.cj.common.base.mvp.view.BaseRefreshView;
import moudle.cj.common.dataCore.pojo.pay.OrderPayInfo;

public interface DropshippingOrderContract {
    /**
     * Most callbacks have empty default bodies, so implementers override only the events they
     * handle. The four abstract ones, covering re-creation, pay cancellation and both pre-pay
     * validations, must always be implemented.
     */
    interface BaseOrderOptionView extends BaseRefreshView {
        default void onChangedOrderStatus() {

        }

        default void onNotExistByOrder() {


        }

        void onSuccCreateAgainOrder();

        default void onValidateOrderExpired(boolean isExpired, int orderType, int orderId) {

        }

        default void onSuccCancelChildOrder() {


        }

        default void showInvoiceStatus(int invoiceStatus, String type) {

        }

        void onSuccCancalPay();

        /**
         * There are two pre-pay validation paths with different payload types: OrderPayInfo for
         * the new flow and PrePayOrderInfoResponse data for the old.
         */
        void onSuccNewPrePayOrderValidate(OrderPayInfo orderPayInfo);

        void onSuccOldPrePayorderValidate(PrePayOrderInfoResponse.DataBean data);
    }

    interface OrderCheckListView extends BaseOrderOptionView {
        void onShowDataBean(CheckListParentInfoResponse.DataBean dataBean);
    }

    interface AllOrderView extends BaseOrderOptionView {

    }

    /**
     * Bound to plain BaseRefreshView rather than the option views, so it can serve any refreshable
     * list view.
     */
    abstract class AbsOtherOrderListpresenter extends BaseOrderPresenter<BaseRefreshView> {
        public abstract void getLoadMoreData();

        public abstract void getRefreshData();

        public abstract void getOrderList();

    }


}
