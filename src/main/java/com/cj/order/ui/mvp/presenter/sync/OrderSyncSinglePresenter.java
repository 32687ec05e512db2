/*
 * Presenter for the single order-sync screen. It turns the user's choice of all shops, a time
 * range or an order number into a parameter map for the model's sync request, and it loads the
 * account's enabled shops. Both requests show the view's loading state first and hide it again in
 * their callbacks, and each subscription is handed to addSubscribe. A sync start that is accepted
 * tells the view to show sync progress, while errors and rejected requests report back through the
 * view.
 */
package com.cj.order.ui.mvp.presenter.sync;

import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.order.api.BaseOrderPresenter;
import com.cj.order.dataCore.pojo.sync.OrderEnableShopPojo;
import com.cj.order.ui.mvp.contract.sync.OrderSyncSingleContract;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import moudle.cj.common.R;
import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.dataCore.data.StringKeyValueHashMap;
import moudle.cj.common.utils.RxUtils;
import moudle.cj.common.utils.ToastHelper;

public class OrderSyncSinglePresenter extends BaseOrderPresenter<OrderSyncSingleContract.View> implements OrderSyncSingleContract.Presenter {

    /**
     * Cache of the enabled shops; it stays null until a successful shop-list response arrives, and
     * after that getAllMyShop returns it without a new request.
     */
    private List<OrderEnableShopPojo.DataBean> orderEnableShopList;

    @Override
    public void startSyncOrder(boolean syncAllShop, String shopId, String orderCreateStartTime, String orderCreateEndTime, String orderId) {
        // With syncAllShop set, only pullType ALL_SHOP is sent and the other arguments are
        // ignored. Otherwise OPTIONAL is sent with the shop id, plus a time range when both ends
        // are non-null, or else the order number. For example, false with a start time but a null
        // end time sends orderNumber and drops the start time.
        StringKeyValueHashMap hashMap = new StringKeyValueHashMap();
        if (syncAllShop) {
            hashMap.addParam("pullType", "ALL_SHOP");
        } else {
            hashMap.addParam("pullType", "OPTIONAL").addParam("shopId", shopId);
            if (orderCreateStartTime != null && orderCreateEndTime != null) {
                hashMap.addParam("startTime", orderCreateStartTime).addParam("endTime", orderCreateEndTime);
            } else {
                hashMap.addParam("orderNumber", orderId);
            }
        }

        mView.showLoading();
        addSubscribe(getModel()
                .startSyncOrder(hashMap)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView) {
                    @Override
                    public void onNext(BaseNoResultResponse bean) {
                        super.onNext(bean);
                        mView.hideLoading();
                        // A success response means the sync was accepted, so the view switches to
                        // its progress display.
                        if (bean.bResponseSuccess()) {
                            mView.startSyncOrderProgress();
                        } else {
                            ToastHelper.warningWithicon(bean.getMessage());
                            // 40002: a sync is already running, so progress is still shown
                            if (bean.getStatusCode() == 40002) {
                                mView.startSyncOrderProgress();
                            } else {
                                mView.showSyncFailed();
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // An error ends the loading state and shows the failure view, the same as
                        // a rejected request that is not 40002.
                        mView.hideLoading();
                        mView.showSyncFailed();
                    }
                }));

    }

    @Override
    public List<OrderEnableShopPojo.DataBean> getAllMyShop() {
        // A request is sent only while the cache is null, so each call made before a response has
        // filled it sends another request.
        if (orderEnableShopList == null) {
            HashMap hashMap = new HashMap();
            // The request filters by the logged-in user's account id, a shop status of "1" and the
            // listed platform types.
            hashMap.put("accountId", UserDataManager.instance().getUserInfo().getId());
            hashMap.put("shopStatus", "1");
            hashMap.put("shopTypes", new String[]{"SHOPIFY", "LAZADA", "SHOPEE", "WOOCOMMERCE", "EBAY", "SHIPSTATION"});
            mView.showLoading();
            addSubscribe(getModel()
                    .getEnableShops(hashMap)
                    .compose(RxUtils.rxSchedulerHelper())
                    .subscribeWith(new BaseAppObserver<OrderEnableShopPojo>(mView) {
                        @Override
                        public void onNext(OrderEnableShopPojo bean) {
                            super.onNext(bean);
                            if (bean.bResponseSuccess()) {
                                // Only a success response fills the cache; a failure shows a
                                // not-found warning and leaves the cache null, so the next call
                                // asks again.
                                orderEnableShopList = bean.getData();
                            } else {
                                ToastHelper.warningWithicon(OrderSyncSinglePresenter.this.getString(R.string.suggest_sorry_the_data_is_not_found));
                            }
                            mView.hideLoading();
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            mView.hideLoading();
                        }
                    }));
        }

        // The field is set in the response callback, so when no response has filled it yet the
        // caller gets a new empty list rather than null.
        if (orderEnableShopList == null) {
            return new ArrayList<>();
        }

        return orderEnableShopList;
    }
}
