/*
 * Contract for the logistics tracking screen. The presenter queries track events, and the view
 * shows either the event list or an empty state.
 */
package com.cj.order.ui.mvp.contract.dropshipping;

import com.cj.order.dataCore.pojo.OrderLogisticsResponse;

import java.util.List;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseView;

public interface OrderTranslateRouteContract {
    interface View extends BaseView {

        void showLogistics(List<OrderLogisticsResponse.DataBean.EventsBean> events);

        void showEmpty();
    }

    interface Presenter extends AbstractPresenter<View> {
        /**
         * trackNums is a single string, and the order code goes with it in the query.
         */
        void getTrackInfo(String orderCode, String trackNums, boolean isShowLoading);


    }
}
