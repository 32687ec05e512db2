package com.cj.order.ui.mvp.contract.order.deliver;

import com.cj.order.dataCore.pojo.BuildOrderPayInfoPojo;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseRefreshView;

public interface UndeliverContract {
    interface Presenter extends AbstractPresenter<UndeliverContract.View> {
    }

    interface View extends BaseRefreshView {
        /**
         * The tab is picked by an order status string, not by an index.
         */
        void showSelectTab(String orderStatus);
        void showNotifyOrderSucceedView();
        /**
         * Only the ResultBean is passed, not the whole pojo.
         */
        void showOrderPayInfoView(BuildOrderPayInfoPojo.ResultBean data);
    }
}
