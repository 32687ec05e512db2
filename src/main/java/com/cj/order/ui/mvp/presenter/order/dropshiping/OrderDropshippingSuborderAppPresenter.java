/*
 * Pages through the dropshipping sub-order products of one order, ten per page, and loads an
 * order's log for a dialog. Refresh resets the page counter to 1 and load-more raises it by one;
 * both then run the shared getData, which builds the query map and subscribes to the model's
 * shipments request. The success handler chooses between the refreshed list, an appended page, the
 * empty view and the no-more-data state. On a missing list or an error it lowers the counter
 * again, so the next load-more asks for the same page. Every success or error callback ends by
 * calling getDataFinish.
 */
package com.cj.order.ui.mvp.presenter.order.dropshiping;

import com.cj.order.api.BaseOrderPresenter;
import com.cj.order.dataCore.pojo.OrderDropshippingSuborderResponse;
import com.cj.order.dataCore.pojo.OrderLog;
import com.cj.order.ui.mvp.contract.order.dropshipping.OrderDropshippingSuborderContract;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.dataCore.data.StringKeyValueHashMap;
import moudle.cj.common.utils.RxUtils;

/**
 * 代发订单-子订单
 *
 */
public class OrderDropshippingSuborderAppPresenter extends BaseOrderPresenter<OrderDropshippingSuborderContract.View> implements OrderDropshippingSuborderContract.Presenter {
    /**
     * Page number of the last request, shared by getData and its callbacks; it starts at 0, so a
     * load-more before any refresh asks for page 1.
     */
    int nowCurrent;

    @Override
    public void getLoadMoreData(int status, String orderId) {
        // Raised before the request goes out: after page 2 is shown this becomes 3, and the
        // callbacks lower it back to 2 if page 3 fails.
        nowCurrent++;
        getData(status, orderId);
    }

    @Override
    public void getRefreshData(int status, String orderId) {
        nowCurrent = 1;
        getData(status, orderId);
    }

    /**
     * Runs the query for the page held in nowCurrent, so callers must set the counter first.
     */
    private void getData(int status, String orderId) {
        Map<String, Object> m = new HashMap<>();
        m.put("id", orderId);
        // A status of -1 means no filter, so the key is left out of the query.
        if (status != -1) {
            m.put("status", status);
        }
        m.put("orderId", "");
        m.put("page", nowCurrent);
        // The page size of 10 must stay equal to the size check below that detects the last page.
        m.put("limit", 10);
        addSubscribe(
                getModel().
                        getShipmentsOrder(m)
                        .compose(RxUtils.rxSchedulerHelper())
                        .subscribeWith(new BaseAppObserver<OrderDropshippingSuborderResponse>(mView) {
                            @Override
                            public void onNext(OrderDropshippingSuborderResponse response) {
                                super.onNext(response);
                                final List<OrderDropshippingSuborderResponse.ProductsListBean> data = response.getProductsList();
                                // With no product list the page does not count; the counter drops
                                // back unless it is already 1, so a failed refresh stays on page
                                // 1.
                                if (response == null || data == null) {
                                    if (nowCurrent > 1) {
                                        nowCurrent--;
                                    }
                                } else {
                                    // The whole response reaches the view before the list is
                                    // checked, even when the list is empty.
                                    mView.showData(response);
                                    // An empty first page means there are no sub-orders; an empty
                                    // later page means the previous page ended exactly on a
                                    // multiple of 10.
                                    if (data.size() == 0) {
                                        if (nowCurrent == 1) {
                                            mView.showEmptyView();
                                        } else {
                                            mView.showNoMoreData();
                                        }
                                    } else {
                                        if (nowCurrent == 1) {
                                            mView.showRefreshData(data);
                                        } else {
                                            mView.showLoadMoreData(data);
                                        }
                                        // A short page, for example 7 items against a limit of 10,
                                        // is the last one, so the view stops offering load-more.
                                        if (data.size() < 10) {
                                            mView.showNoMoreData();
                                        }
                                    }
                                }
                                // Runs after every success branch so the view can end its refresh
                                // or load-more state.
                                mView.getDataFinish();
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // A failed load-more gives its page number back, so the next
                                // attempt asks for the same page again.
                                if (nowCurrent > 1) {
                                    nowCurrent--;
                                }
                                mView.getDataFinish();
                            }
                        }));
    }

    /**
     * Shows the loading indicator and hides it in both onNext and onError; onNext always opens the
     * dialog.
     */
    @Override
    public void getOrderLog(String orderCode) {
        final StringKeyValueHashMap hashMap = new StringKeyValueHashMap();
        hashMap.addParam("orderCode", orderCode);
        mView.showLoading();
        addSubscribe(
                getModel().
                        getOrderLog(hashMap)
                        .compose(RxUtils.rxSchedulerHelper())
                        .subscribeWith(new BaseAppObserver<OrderLog>(mView) {
                            @Override
                            public void onNext(OrderLog orderLog) {
                                mView.hideLoading();
                                final List<OrderLog.ResultBean> list = new ArrayList<>();
                                // An unsuccessful response or null data leaves the list empty, so
                                // the dialog still opens, with no entries.
                                if (orderLog.bResponseSuccess() && orderLog.getData() != null) {
                                    list.addAll(orderLog.getData());
                                }
                                mView.showOrderLogDialogView(list);
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                mView.hideLoading();
                            }
                        }));
    }
}
