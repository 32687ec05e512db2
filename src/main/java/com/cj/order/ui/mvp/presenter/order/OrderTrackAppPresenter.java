/*
 * Fetches the tracking entries for one order and shows them as a list, with a loading state around
 * the request. On success, the JSON text in the response result is parsed with Gson into tracking
 * entries. On error, the base observer's handling runs first and then loading is hidden.
 */
package com.cj.order.ui.mvp.presenter.order;

import android.text.TextUtils;

import com.cj.order.api.BaseOrderPresenter;
import com.cj.order.dataCore.pojo.OrderTrackPojo;
import com.cj.order.ui.mvp.contract.order.OrderTrackContract;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.base.pojo.BaseResponse;
import moudle.cj.common.dataCore.data.StringKeyValueHashMap;
import moudle.cj.common.utils.RxUtils;

/**
 * 订单跟踪
 */
public class OrderTrackAppPresenter extends BaseOrderPresenter<OrderTrackContract.View> implements OrderTrackContract.Presenter {


    @Override
    public void getOrderTrackInfo(String orderId) {
        StringKeyValueHashMap parameter = new StringKeyValueHashMap();
        parameter.addParam("orderId", orderId);
        mView.showLoading();
        addSubscribe(getModel().getOrderTrackInfo(parameter)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseResponse>(mView) {

                    @Override
                    public void onNext(BaseResponse baseResponse) {

                        mView.hideLoading();
                        List<OrderTrackPojo> pojoList = new ArrayList<>();
                        // A failed response or an empty result shows an empty list rather than
                        // nothing; Gson may also yield null, for example from a literal null, and
                        // the following check turns that into an empty list too.
                        if (baseResponse.bResponseSuccess() && !TextUtils.isEmpty(baseResponse.getResult())) {
                            pojoList = new Gson().fromJson(baseResponse.getResult(), new TypeToken<List<OrderTrackPojo>>() {
                            }.getType());
                        }
                        if (pojoList == null) pojoList = new ArrayList<>();
                        mView.showOrderTrackListView(pojoList);

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideLoading();

                    }
                }));
    }
}
