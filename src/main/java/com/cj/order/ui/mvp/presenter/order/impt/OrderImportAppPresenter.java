/*
 * Drives the paged list of imported platform orders and the requests that move chosen orders into
 * the cart. Refresh and load-more share the nowCurrent counter and getData, which hands any
 * earlier list query to deleteSubscribe before starting a new one. For the cart,
 * addCartCheckInventory checks inventory, then cartRepeatCheck checks for repeats, then addToCart
 * submits. continueOrderAll jumps straight to addToCart when the server returns a positive number.
 * In this chain the loading indicator stays up while one step hands off to the next, and is hidden
 * where a step ends the flow or fails.
 */
package com.cj.order.ui.mvp.presenter.order.impt;

import android.text.TextUtils;

import com.cj.order.api.BaseOrderPresenter;
import com.cj.order.dataCore.pojo.OrderImportCheckInventoryResponse;
import com.cj.order.dataCore.pojo.OrderImportCheckRepeatResponse;
import com.cj.order.dataCore.pojo.OrderImportQueryOrderResponse;
import com.cj.order.dataCore.pojo.base.BaseResultResponse;
import com.cj.order.ui.adapter.improted.OrderImportAdapt;
import com.cj.order.ui.mvp.contract.order.impt.OrderImportContract;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moudle.cj.common.R;
import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.utils.RxUtils;

/**
 * 平台订单
 *
 */
public class OrderImportAppPresenter extends BaseOrderPresenter<OrderImportContract.View> implements OrderImportContract.Presenter {
    /**
     * Page number of the last list query; it is raised before a load-more and lowered again when
     * that page fails.
     */
    int nowCurrent;
    /**
     * Disposable of the newest list query, kept so the next getData can pass it to
     * deleteSubscribe.
     */
    private Disposable lastGetDataRequest;

    @Override
    public void getLoadMoreData(int status, String orderDateBegin, String orderId, String storeId) {
        nowCurrent++;
        getData(status, orderDateBegin, orderId, storeId);
    }

    @Override
    public void getRefreshData(int status, String orderDateBegin, String orderId, String storeId) {
        nowCurrent = 1;
        getData(status, orderDateBegin, orderId, storeId);
    }

    private void getData(int status, String orderDateBegin, String orderId, String storeId) {
        // The earlier query goes to deleteSubscribe before the new subscription replaces
        // lastGetDataRequest below.
        if (lastGetDataRequest != null) {
            deleteSubscribe(lastGetDataRequest);
        }
        final Map<String, Object> m = new HashMap<>();
        // Maps the tab index to server filters. Tabs 0 and 2 both send status "1" and differ only
        // by canhandler "y" or "n"; tab 1 sends "2" and tab 3 sends "8". Any other index sends no
        // status.
        switch (status) {
            case 0:
                m.put("status", "1");
                m.put("canhandler", "y");//可操作
                break;
            case 1:
                m.put("status", "2");
                break;
            case 2:
                m.put("status", "1");
                m.put("canhandler", "n");//不可操作
                break;
            case 3:
                m.put("status", "8");
                break;
            default:
                break;
        }
        // Empty or null order and store filters are left out of the query instead of being sent
        // blank.
        if (!TextUtils.isEmpty(orderId)) {
            m.put("orderNumber", orderId);
        }
        if (!TextUtils.isEmpty(storeId)) {
            m.put("storeNumber", storeId);
        }
        // The begin date is sent as given, while the end date is always an empty string.
        m.put("cjOrderDateBegin", orderDateBegin);
        m.put("cjOrderDateEnd", "");
        m.put("page", nowCurrent);
        m.put("limit", 10);
        // The Disposable returned by subscribeWith is stored and registered in one step, so
        // lastGetDataRequest always points at the newest query.
        addSubscribe(lastGetDataRequest =
                getModel().
                        orderImportQueryOrders(m)
                        .compose(RxUtils.rxSchedulerHelper())
                        .subscribeWith(new BaseAppObserver<OrderImportQueryOrderResponse>(mView) {
                            @Override
                            public void onNext(OrderImportQueryOrderResponse response) {
                                super.onNext(response);
                                // Runs before the success check: a status code of 1401 turns the
                                // block view on, and any other code turns it off.
                                mView.showBlockView(response.getStatusCode() == 1401);
                                final OrderImportQueryOrderResponse.ResultBean data = response.getResult();
                                // A failed response or null result lowers the counter for a
                                // load-more and shows the generic request-failed toast.
                                if (!response.bResponseSuccess() || data == null) {
                                    if (nowCurrent > 1) {
                                        nowCurrent--;
                                    }
                                    toastErrorMsg(R.string.toast_request_failed);
                                } else {
                                    mView.showData(response.getResult());
                                    Logger.e(new Gson().toJson(response.getResult()));
                                    final List<OrderImportQueryOrderResponse.ResultBean.OrderList> list = data.getOrdersList();
                                    // A null or empty list on page 1 shows the empty view; on a
                                    // later page it only ends load-more.
                                    if (list == null || list.size() == 0) {
                                        if (nowCurrent == 1) {
                                            mView.showEmptyView();
                                        } else {
                                            mView.showNoMoreData();
                                        }
                                    } else {
                                        // Fewer than 10 orders, for example 4, marks the last
                                        // page; a full page of 10 leaves load-more open.
                                        if (list.size() < 10) {
                                            mView.showNoMoreData();
                                        }
                                    }
                                }
                                mView.getDataFinish();
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // A network error on a load-more gives the page number back, so
                                // the next attempt asks for the same page.
                                if (nowCurrent > 1) {
                                    nowCurrent--;
                                }
                                mView.getDataFinish();
                            }
                        }));
    }

    /**
     * Asks the server whether to go on and, if so, hands the same checked list to addToCart.
     */
    @Override
    public void continueOrderAll(final List<OrderImportAdapt.DataBean> checkedList) {
        addSubscribe(
                getModel().
                        continueOrderAll()
                        .compose(RxUtils.rxSchedulerHelper())
                        .subscribeWith(new BaseAppObserver<BaseResultResponse>(mView) {
                            // Records whether addToCart took over, because addToCart shows its own
                            // loading and hides it when it ends.
                            private boolean continued;

                            @Override
                            public void onNext(BaseResultResponse response) {
                                // The result text is parsed as an int. An empty, non-numeric, zero
                                // or negative result leaves the flow stopped; for example "3" goes
                                // on to addToCart.
                                int isContinue = 0;
                                try {
                                    if (!TextUtils.isEmpty(response.getResult())) {
                                        isContinue = Integer.parseInt(response.getResult());
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if (isContinue > 0) {
                                    continued = true;
                                    addToCart(checkedList);
                                }
                            }

                            @Override
                            public void onComplete() {
                                super.onComplete();
                                // When the flow stopped, loading is hidden here; otherwise
                                // addToCart's own callbacks hide it.
                                if (!continued) {
                                    mView.hideLoading();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // An error ends the flow before any hand-off, so loading is hidden
                                // here.
                                mView.hideLoading();
                            }
                        }));
    }

    /**
     * Last step of the cart flow, reached from continueOrderAll and cartRepeatCheck; it shows
     * loading again itself.
     */
    @Override
    public void addToCart(List<OrderImportAdapt.DataBean> checkedList) {
        final StringBuilder orderIds = new StringBuilder();
        final Map<String, Object> m = new HashMap<>();
        m.put("normal", orderIds);
        m.put("splitNormal", "");
        mView.showLoading();
        addSubscribe(
                getModel().
                        orderImportSubmitOrders(m)
                        .compose(RxUtils.rxSchedulerHelper())
                        .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView) {
                            @Override
                            public void onNext(BaseNoResultResponse response) {
                                // A failed submit shows the server's own message; a success tells
                                // the view the orders were added.
                                if (!response.bResponseSuccess()) {
                                    toastErrorMsg(response.getMessage());
                                } else {
                                    mView.onAddToCartOk();
                                }
                            }

                            @Override
                            public void onComplete() {
                                super.onComplete();
                                // Hiding in onComplete, not onNext, makes it run after either
                                // onNext branch.
                                mView.hideLoading();
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                mView.hideLoading();
                            }
                        }));
    }

    @Override
    public void cartCommitCheckInventory(final List<OrderImportAdapt.DataBean> checked) {
        final StringBuilder orderIds = new StringBuilder();

        final Map<String, Object> m = new HashMap<>();
        m.put("ids", orderIds);
        mView.showLoading();
        addSubscribe(
                getModel().
                        orderImportCheckInventory(m)
                        .compose(RxUtils.rxSchedulerHelper())
                        .subscribeWith(new BaseAppObserver<OrderImportCheckInventoryResponse>(mView) {
                            @Override
                            public void onNext(OrderImportCheckInventoryResponse response) {
                                if (response.bResponseSuccess()) {
                                    final List<OrderImportAdapt.DataBean> failed = new ArrayList<>();

                                    // When every checked order failed, the view gets the plain
                                    // failure; when only some failed, it gets both the checked and
                                    // the failed lists.
                                    if (failed.size() > 0 && failed.size() == checked.size()) {
                                        mView.onCartCommitCheckInventoryFailed();
                                        mView.hideLoading();
                                    } else if (failed.size() > 0) {
                                        mView.onCartCommitCheckInventoryFailedContinue(checked, failed);
                                        mView.hideLoading();
                                    }
                                } else {
                                    // An unsuccessful response hides loading and shows the generic
                                    // request-failed toast.
                                    mView.hideLoading();
                                    toastErrorMsg(R.string.toast_request_failed);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);

                                mView.hideLoading();
                            }
                        }));
    }

    @Override
    public void addCartCheckInventory(final List<OrderImportAdapt.DataBean> all, final List<OrderImportAdapt.DataBean> checked) {
        final StringBuilder orderIds = new StringBuilder();

        final Map<String, Object> m = new HashMap<>();
        m.put("ids", orderIds);
        mView.showLoading();
        addSubscribe(
                getModel().
                        orderImportCheckInventory(m)
                        .compose(RxUtils.rxSchedulerHelper())
                        .subscribeWith(new BaseAppObserver<OrderImportCheckInventoryResponse>(mView) {
                            @Override
                            public void onNext(OrderImportCheckInventoryResponse response) {
                                if (response.bResponseSuccess()) {
                                    final List<String> failed = new ArrayList<>();
                                    for (OrderImportAdapt.DataBean dataBean : checked) {
                                    }

                                    // An empty list ends the flow through
                                    // onAddToCartCheckInventoryFailed. Otherwise the response's
                                    // result goes on as the inventory list, and loading stays up
                                    // for the next step.
                                    if (failed.size() == 0) {
                                        mView.onAddToCartCheckInventoryFailed();
                                        mView.hideLoading();
                                    } else {
                                        cartRepeatCheck(all, checked, response.getResult());
                                    }
                                } else {
                                    mView.hideLoading();
                                    toastErrorMsg(R.string.toast_request_failed);
                                }
                            }

                            @Override
                            public void onComplete() {
                                // Only calls super, so loading is not hidden here; the next step
                                // in the chain hides it.
                                super.onComplete();
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                mView.hideLoading();
                            }
                        }));
    }

    @Override
    public void cartRepeatCheck(List<OrderImportAdapt.DataBean> all, final List<OrderImportAdapt.DataBean> checked, List<String> inventory) {
        final Map<String, Object> map = new HashMap<>();
        final List<Map<String, Object>> list = new ArrayList<>();
        // one repeat verification request is sent
        map.put("orderInfo", list);
        map.put("orderId", "");
        mView.showLoading();
        addSubscribe(
                getModel().
                        orderImportRepeatVerification(map)
                        .compose(RxUtils.rxSchedulerHelper())
                        .subscribeWith(new BaseAppObserver<OrderImportCheckRepeatResponse>(mView) {
                            @Override
                            public void onNext(OrderImportCheckRepeatResponse response) {
                                // A false flag stops the flow and passes the repeat count to
                                // the view. A true flag submits the checked orders once.
                                if (!response.isFlag()) {
                                    // Loading is hidden before the view hears of the failure, so
                                    // any prompt it shows is not covered by the indicator.
                                    mView.hideLoading();
                                    mView.onOrderRepeatFailed(checked, response.getCount());
                                } else {
                                    addToCart(checked);
                                }
                            }

                            @Override
                            public void onComplete() {
                                // Only calls super, so the indicator stays up while addToCart
                                // runs.
                                super.onComplete();
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // An error ends the chain here, so this step has to hide the
                                // loading that it showed.
                                mView.hideLoading();
                            }
                        }));
    }
}
