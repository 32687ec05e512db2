/*
 * Refresh resets the page counter to 1, and load-more adds one to it, before both call the shared
 * getData. getData sends orderNumber, an optional status, page and a limit of 10. Each new request
 * first removes the previous one with deleteSubscribe, so a stale page cannot arrive after a newer
 * one. Each non-null response also replaces the cached order list exposed by getOrderList. A null
 * body or an error rolls the counter back, so the next load-more asks for the same page again.
 */
package com.cj.order.ui.mvp.presenter.order.dropshiping;

import android.text.TextUtils;

import com.cj.order.api.BaseOrderPresenter;
import com.cj.order.dataCore.pojo.OrderDropshippingProductDetailResponse;
import com.cj.order.ui.mvp.contract.order.dropshipping.OrderDropshippingProductListContract;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.utils.RxUtils;

/**
 * Paged product list for one shipment. nowCurrent is sent as the page number and also decides
 * whether results replace or append.
 */
public class OrderDropshippingProductListAppPresenter extends BaseOrderPresenter<OrderDropshippingProductListContract.View> implements OrderDropshippingProductListContract.Presenter {
    /**
     * Holds the request in flight so that the next call can drop it.
     */
    private Disposable lastGetDataRequest;
    private List<OrderDropshippingProductDetailResponse.OrderBean> orderList;
    /**
     * Starts at 0 until the first refresh. A value of 1 means the first page, and the view then
     * replaces its list instead of appending.
     */
    int nowCurrent;

    public List<OrderDropshippingProductDetailResponse.OrderBean> getOrderList() {
        return orderList;
    }

    @Override
    public void getLoadMoreData(String shipOrderId, String productId) {
        // For example, after a refresh on page 1, load-more requests page 2.
        nowCurrent += 1;
        getData(shipOrderId, productId);
    }

    @Override
    public void getRefreshData(String shipOrderId, String productId) {
        nowCurrent = 1;
        getData(shipOrderId, productId);
    }

    /**
     * 获取数据
     *
     * @param shipOrderId 发货单号
     * @param status      状态，"-1" 时不按状态筛选
     */
    private void getData(String shipOrderId, String status) {
        if (lastGetDataRequest != null) {
            deleteSubscribe(lastGetDataRequest);
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("orderNumber", shipOrderId);
        // A null status is not equal to "-1", so it is put into the map as a null value.
        if (!TextUtils.equals(status, "-1"))
            params.put("status", status);
        // The limit of 10 must match the listBeans.size() < 10 check below.
        params.put("page", nowCurrent);
        params.put("limit", 10);

        addSubscribe(lastGetDataRequest = getModel().getOrderView(params)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<OrderDropshippingProductDetailResponse>(mView) {

                    @Override
                    public void onNext(OrderDropshippingProductDetailResponse data) {
                        super.onNext(data);
                        List<OrderDropshippingProductDetailResponse.ProductBean> listBeans;
                        if (data != null) {
                            listBeans = data.getProduct();
                            // The order list is replaced on every non-null response, including
                            // load-more pages. A null response keeps the old list, which is still
                            // shown below.
                            OrderDropshippingProductListAppPresenter.this.orderList = data.getOrder();
                        } else {
                            listBeans = null;
                        }

                        mView.showOrderListBean(orderList);
                        if (data != null && listBeans != null) {
                            // An empty first page shows the empty view. For example, an empty page
                            // 3 shows only that there is no more data.
                            if (listBeans.size() == 0) {//无数据
                                if (nowCurrent == 1) {
                                    mView.showEmptyView();
                                } else {
                                    mView.showNoMoreData();
                                }
                            } else {
                                if (nowCurrent == 1) {
                                    mView.showRefreshData(listBeans);
                                } else {
                                    mView.showLoadMoreData(listBeans);
                                }
                                // For example, a page with 7 items is shown, and the no-more-data
                                // state follows right after.
                                if (listBeans.size() < 10) {
                                    mView.showNoMoreData();
                                }
                            }
                        } else {
                            // For example, a failed load-more on page 3 sets the counter back to
                            // 2. The counter never goes below 1.
                            if (nowCurrent > 1) {
                                nowCurrent -= 1;
                            }
                        }
                        mView.getDataFinish();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (nowCurrent > 1) {
                            nowCurrent -= 1;
                        }
                        // getDataFinish runs on both the success path and the error path, so every
                        // load is finished in the view.
                        mView.getDataFinish();
                    }
                }));
    }
}
