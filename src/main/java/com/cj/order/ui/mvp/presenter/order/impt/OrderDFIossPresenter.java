/*
 * Fetches IOSS entries and hands them to the view's showIOSS by two routes. getData queries with a
 * country code, an order code and a postage amount. createManuallyIossList turns a JSON product
 * list into request beans and posts them with the country, transfer area and channel id. Both
 * success handlers pass the server list only when the response succeeds, has data and the list is
 * not empty; otherwise they pass an empty list. Only the manual route shows the loading indicator
 * itself and reports errors through showError.
 */
package com.cj.order.ui.mvp.presenter.order.impt;

import com.cj.order.api.BaseOrderPresenter;
import com.cj.order.dataCore.pojo.GetOrderIOSSResponse;
import com.cj.order.dataCore.request.GetOrderLogisticsTrialRequest;
import com.cj.order.ui.mvp.contract.order.impt.OrderDFIossContract;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.RxUtils;

public class OrderDFIossPresenter extends BaseOrderPresenter<OrderDFIossContract.View> implements OrderDFIossContract.Presenter {
    @Override
    public void getData(String countryCode, String transferAreaId, double totalPrice) {
        final Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("countryCode", countryCode);
        hashMap.put("orderCode", transferAreaId);
        hashMap.put("postage", totalPrice);

        addSubscribe(
                getModel().
                        getOrderIOSSList(hashMap)
                        .compose(RxUtils.rxSchedulerHelper())
                        .subscribeWith(new BaseAppObserver<GetOrderIOSSResponse>(mView, true) {
                            @Override
                            public void onNext(GetOrderIOSSResponse getOrderIOSSResponse) {
                                // The base observer's onNext runs before the list is checked;
                                // unlike the manual route, no hideLoading call comes first here.
                                super.onNext(getOrderIOSSResponse);
                                // Success flag, non-null data and a non-empty list must all hold;
                                // if any of them fails, the view gets an empty list instead of
                                // nothing.
                                if (getOrderIOSSResponse.bResponseSuccess() && getOrderIOSSResponse.getData() != null && !CommonUtils.listIsEmpty(getOrderIOSSResponse.getData().getList())) {
                                    mView.showIOSS(getOrderIOSSResponse.getData().getList());
                                } else {
                                    mView.showIOSS(new ArrayList<>());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // Hides the loading indicator on error even though getData itself
                                // never shows it.
                                mView.hideLoading();
                            }
                        }));
    }

    @Override
    public void createManuallyIossList(String countryCode, String transferAreaId, String orderProductListJson, String tariffTypeId) {
        // The TypeToken keeps the generic element type, so each JSON item becomes a DateBean
        // rather than a map. Malformed JSON makes Gson throw here, before the loading indicator is
        // shown or any request is sent.
        List<GetOrderLogisticsTrialRequest.DateBean> orderProductList = new Gson().fromJson(orderProductListJson, new TypeToken<List<GetOrderLogisticsTrialRequest.DateBean>>() {
        }.getType());
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("countryCode", countryCode);
        hashMap.put("transferAreaId", transferAreaId);
        // The tariffTypeId argument is sent as the logistics channel id.
        hashMap.put("channelId", tariffTypeId);//物流渠道ID
        hashMap.put("orderProductList", orderProductList);
        // Shown only once the request map is built; both callbacks hide it.
        mView.showLoading();
        addSubscribe(
                getModel().
                        createManuallyIossList(hashMap)
                        .compose(RxUtils.rxSchedulerHelper())
                        .subscribeWith(new BaseAppObserver<GetOrderIOSSResponse>(mView) {
                            @Override
                            public void onNext(GetOrderIOSSResponse getOrderIOSSResponse) {
                                // Hides loading first, so it happens on every response, whether or
                                // not the list is used.
                                mView.hideLoading();
                                if (getOrderIOSSResponse.bResponseSuccess() && getOrderIOSSResponse.getData() != null && !CommonUtils.listIsEmpty(getOrderIOSSResponse.getData().getList())) {
                                    mView.showIOSS(getOrderIOSSResponse.getData().getList());
                                } else {
                                    mView.showIOSS(new ArrayList<>());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                mView.hideLoading();
                                // showError follows hideLoading, so the view can tell a failed
                                // request apart from an empty result, which comes through showIOSS
                                // instead.
                                mView.showError();
                            }
                        }));
    }
}
