/*
 * Declares the MVP pair for a sync request, where the presenter starts a sync for all shops or one
 * shop with an order creation time range and order id and lists shops, and the view reports
 * failure or shows progress.
 */
package com.cj.order.ui.mvp.contract.sync;

import com.cj.order.dataCore.pojo.sync.OrderEnableShopPojo;
import java.util.List;
import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseView;

public interface OrderSyncSingleContract {

    interface View extends BaseView {

        void showSyncFailed();


        void startSyncOrderProgress();
    }

    interface Presenter extends AbstractPresenter<View> {
        void startSyncOrder(boolean syncAllShop, String shopId, String orderCreateStartTime, String orderCreateEndTime, String orderId);

        List<OrderEnableShopPojo.DataBean> getAllMyShop();



    }
}
