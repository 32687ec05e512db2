/*
 * Declares a refreshable undelivered-parcel list. The presenter refreshes and pages by parcel
 * state and order number, loads pay info by shipping number, notifies pickup for several orders at
 * once and triggers a resend. The view switches tabs and shows the outcomes.
 */
package com.cj.order.ui.mvp.contract.order.deliver;

import java.util.List;

import com.cj.order.dataCore.pojo.BuildOrderPayInfoPojo;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseRefreshView;

public interface UndeliverContract {
    interface Presenter extends AbstractPresenter<UndeliverContract.View> {
        /**
         * Refresh and load-more take the same two filters, so the caller passes both on each call.
         */
        void getReFreshData(String resendParcelState, String cjorderNo);

        void getLoadMoreData(String resendParcelState, String cjorderNo);

        void getPayOrderInfo(String shippingNum);

        /**
         * Takes a list of order numbers, so one call covers many orders.
         */
        void notifyTakePacket(List<String> orderNoList);

        void getCjOrderResend(String type, String cjorderNo);

    }

    interface View extends BaseRefreshView {
        void showSelectTab(String orderStatus);
        void showNotifyOrderSucceedView();
        void showOrderPayInfoView(BuildOrderPayInfoPojo.ResultBean data);
    }
}
