/*
 * Declares the order-tracking screen's pair: a presenter that takes an order id, and a view that
 * accepts a list of OrderTrackPojo tracking entries.
 */
package com.cj.order.ui.mvp.contract.order;

import com.cj.order.dataCore.pojo.OrderTrackPojo;

import java.util.List;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseView;

public interface OrderTrackContract {

    interface View extends BaseView{
        void showOrderTrackListView(List<OrderTrackPojo> data);
    }

    interface Presenter extends AbstractPresenter<View>{
        /**
         * The order id is passed as a String, so no numeric parsing is implied here.
         */
        void getOrderTrackInfo(String orderId);


    }

}
