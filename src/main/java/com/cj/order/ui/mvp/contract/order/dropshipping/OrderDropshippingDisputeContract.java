package com.cj.order.ui.mvp.contract.order.dropshipping;

import com.cj.order.dataCore.pojo.DisputeInfo;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseView;

public interface OrderDropshippingDisputeContract {
    interface Presenter extends AbstractPresenter<OrderDropshippingDisputeContract.View> {
    }

    /**
     * Opening and loading a dispute report separately; the failure callback carries no detail.
     */
    interface View extends BaseView {
        void showOpenDisputeSucceed();

        void showDispute(DisputeInfo disputeInfo);

        void showDisputeFailed();
    }
}
