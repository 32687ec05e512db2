/*
 * Fetches the logistics tracking events for one tracking number of an order and passes the event
 * list to showLogistics. The loading indicator is shown only on request and is always hidden once
 * a response or error arrives.
 */
package com.cj.order.ui.mvp.presenter.dropshipping;

import com.cj.order.api.BaseOrderPresenter;
import com.cj.order.dataCore.pojo.OrderLogisticsResponse;
import com.cj.order.ui.mvp.contract.dropshipping.OrderTranslateRouteContract;

import java.util.HashMap;
import java.util.Map;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.utils.RxUtils;

public class OrderTranslateRoutePresenter extends BaseOrderPresenter<OrderTranslateRouteContract.View> implements OrderTranslateRouteContract.Presenter{
    @Override
    public void getTrackInfo(String orderCode, String trackNums, boolean isShowLoading) {
        if (isShowLoading) {
            mView.showLoading();
        }
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("orderCode",orderCode);
        // The tracking number travels under the key "trackingNumber", next to orderCode.
        hashMap.put("trackingNumber", trackNums);
        addSubscribe(getModel().getOrderLogisticsDetail(hashMap)
                .compose(RxUtils.<OrderLogisticsResponse>rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<OrderLogisticsResponse>(mView, true) {
                    @Override
                    public void onNext(OrderLogisticsResponse t) {
                        super.onNext(t);

                        mView.hideLoading();
                        // A failed response or missing data leaves the view unchanged apart from
                        // hiding the loading indicator.
                        if (t.bResponseSuccess() && t.getData() != null) {
                            mView.showLogistics(t.getData().getEvents());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideLoading();
                    }
                }));
    }
}
