/*
 * Declares the view and presenter pair for an order detail screen. The view receives the detail
 * response, a pay id, a recheck-inquiry value as an int with its order id, risk order ids and a
 * delete confirmation. The presenter adds no methods.
 */
package com.cj.dropshipping.general.mvp.contract.order.zf;

import com.cj.order.dataCore.pojo.OrderZFDetailNewResponse;

import java.util.ArrayList;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseView;

public interface OrderZFDetailContract {
    interface View extends BaseView{
        void showData(OrderZFDetailNewResponse mOrderZfdetailBean);
        void showPayId(String payId);
        void showRecheckInquiry(String orderId, int isRecheckInquiry);
        void showRiskOrders(ArrayList<String> orderIds);
        void deleteSuccess();
    }
    interface Presenter extends AbstractPresenter<View> {

    }
}
