/*
 * Drives a paged order list and the actions taken on its rows. Refresh resets the page counter
 * nowCurrent to 1 and reloads the cart count, and load-more increments it. Both go through
 * getData, which builds the query filters, keeps only the latest list request, and chooses
 * refresh, append, empty or no-more by page number and result size. Row actions (cancel, delete
 * cancelled, invoice check, pay id, logistics enquiry cancel) report back through the view, and
 * several call refresh. The filter loaders insert or normalise an "All" entry with value -99,
 * which getData leaves out of the query.
 */
package com.cj.dropshipping.general.mvp.presenter.order.zf;

import android.text.TextUtils;

import com.cj.dropshipping.base.BaseAppPresenter;
import com.cj.dropshipping.dataCore.bean.pojo.user.TicketRemindResponse;
import com.cj.dropshipping.general.mvp.contract.order.zf.OrderZFMainContract;
import com.cj.order.R;
import com.cj.order.dataCore.pojo.OrderZFFilterResponse;
import com.cj.order.dataCore.pojo.OrderZFListResponse;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.dataCore.data.StringKeyValueHashMap;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.RxUtils;
import moudle.cj.common.utils.ToastHelper;

/**
 * @Description 项目List
 */
public class OrderZFMainAppPresenter extends BaseAppPresenter<OrderZFMainContract.View>
        implements OrderZFMainContract.Presenter {
    /**
     * 1-based number of the page last requested; getData sends it, and its callbacks read it and
     * roll it back on failure.
     */
    int nowCurrent;

    /**
     * Disposable of the in-flight list request; getData replaces it on each call.
     */
    private Disposable lastGetDataRequest;

    @Override
    public void getLoadMoreData(String keyContent, int orderType, int orderStatus) {
        // The counter is raised before the request; if that page fails, the callbacks step it
        // back, so a failed page 3 returns nowCurrent to 2.
        nowCurrent++;
        getData(keyContent, orderType, orderStatus);
    }

    @Override
    public void getRefreshData(String keyContent, int orderType, int orderStatus) {
        // Resetting to 1 makes onNext route results to showRefreshData or showEmptyView; the cart
        // badge is reloaded only on refresh.
        nowCurrent = 1;
        getData(keyContent, orderType, orderStatus);
        getCart();
    }

    private void getData(String keyContent, int orderType, int orderStatus) {
        // The earlier list request goes to deleteSubscribe first, so a refresh made during a
        // load-more replaces it in lastGetDataRequest.
        if (lastGetDataRequest != null) {
            deleteSubscribe(lastGetDataRequest);
        }
        Map<String, Object> nMap = new HashMap<>();
        // Values -99 and -98 keep the key out of the query; -99 is the value the filter loaders
        // give to "All". For example, orderType -99 with orderStatus 2 sends only orderStatus.
        if (orderType != -99 && orderType != -98) {
            nMap.put("orderType", orderType);
        }

        if (orderStatus != -99 && orderStatus != -98) {
            nMap.put("orderStatus", orderStatus);
        }
        // A null or empty keyword sends no orderContent.
        if (!TextUtils.isEmpty(keyContent)) {
            nMap.put("orderContent", keyContent);
        }
        // Page number and size are sent as strings; the size of 10 matches the `< 10` end-of-data
        // check in onNext.
        nMap.put("pageNumber", String.valueOf(nowCurrent));
        nMap.put("pageSize", String.valueOf(10));
        lastGetDataRequest = getModel()
                .selectPayOrderList(nMap)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<OrderZFListResponse>(mView) {
                    @Override
                    public void onNext(OrderZFListResponse responseResults) {
                        super.onNext(responseResults);
                        // Replies that arrive after the view is detached are dropped.
                        if (mView == null) {
                            return;
                        }
                        if (responseResults.bResponseSuccess() && responseResults.getData() != null) {
                            List<OrderZFListResponse.DataDTO.ContentDTO> contents = responseResults.getData().getContent();
                            if (contents != null && contents.size() != 0) {
                                // nowCurrent is read when the reply arrives: page 1 replaces the
                                // list and later pages append to it.
                                if (nowCurrent == 1) {
                                    mView.showRefreshData(contents);
                                } else {
                                    mView.showLoadMoreData(contents);
                                }
                                // A short page ends paging; for example, 7 items on page 3 calls
                                // showNoMoreData. With exactly 10 items more may exist, and an
                                // empty next page then reaches the else branch.
                                if (contents.size() < 10) {
                                    mView.showNoMoreData();
                                }
                            } else {
                                // An empty page 1 means there are no orders at all, while an empty
                                // later page means the end has been reached.
                                if (nowCurrent == 1) {
                                    mView.showEmptyView();
                                } else {
                                    mView.showNoMoreData();
                                }
                            }
                        } else {
                            // A failed page rolls the counter back, so the next load-more asks for
                            // the same page again; page 1 stays at 1.
                            if (nowCurrent > 1) {
                                --nowCurrent;
                            }
                            toastErrorMsg(responseResults.getMessage());
                        }
                        // getDataFinish runs after every reply, whether it succeeded or not.
                        mView.getDataFinish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView == null) {
                            return;
                        }
                        // A transport error rolls the page back the same way.
                        if (nowCurrent > 1) {
                            --nowCurrent;
                        }
                        mView.getDataFinish();
                    }
                });
        addSubscribe(lastGetDataRequest);
    }

    @Override
    public void getCart() {
        addSubscribe(getModel()
                .getCartProductCount()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<TicketRemindResponse>(mView, false) {
                    @Override
                    public void onNext(TicketRemindResponse response) {
                        super.onNext(response);
                        if (mView == null) {
                            return;
                        }
                        // Missing data or a failed reply sets the badge to 0 rather than keeping
                        // the old count.
                        if (response.getData() != null && response.bResponseSuccess()) {
                            mView.showCartCount(response.getData().getCartProductCount());
                        } else {
                            mView.showCartCount(0);
                        }
                    }

                    // Errors are ignored completely, with no super.onError call, so a failed cart
                    // lookup changes nothing on screen.
                    @Override
                    public void onError(Throwable e) {
                    }
                }));
    }

    @Override
    public void cancelOrder(String orderId) {
        // Cancels an unpaid order by its code through removeOrderUNPAY.
        mView.showLoading();
        Map<String, String> nMap = new HashMap<>();
        nMap.put("orderCode", orderId);
        addSubscribe(getModel()
                .removeOrderUNPAY(nMap)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView) {
                    @Override
                    public void onNext(BaseNoResultResponse userLoginResponse) {
                        super.onNext(userLoginResponse);
                        if (mView == null) {
                            return;
                        }
                        mView.hideLoading();
                        // Only success triggers refresh; a failed reply just hides loading, and
                        // this method shows no toast.
                        if (userLoginResponse.bResultSuccess()) {
                            mView.refresh();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView == null) {
                            return;
                        }
                        mView.hideLoading();
                    }
                }));
    }

    /**
     * 删除已取消的订单
     */
    @Override
    public void removeCanceledDirectOrder(String orderId) {
        mView.showLoading();
        Map<String, String> nMap = new HashMap<>();
        nMap.put("orderCode", orderId);
        addSubscribe(getModel()
                .removeCanceledDirectOrder(nMap)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView) {
                    @Override
                    public void onNext(BaseNoResultResponse userLoginResponse) {
                        super.onNext(userLoginResponse);
                        if (mView == null) {
                            return;
                        }
                        mView.hideLoading();
                        // The outcome of the delete is reported with fixed English toasts, and the
                        // list is refreshed only on success.
                        if (userLoginResponse.bResultSuccess()) {
                            mView.refresh();
                            ToastHelper.normal("Deleted Successfully");
                        } else {
                            ToastHelper.normal("Deleting Failed");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView == null) {
                            return;
                        }
                        mView.hideLoading();
                    }
                }));
    }

    /**
     * 获取发票状态
     *
     * @param orderID 订单ID
     */
    @Override
    public void invoiceValid(String orderID) {
        // No showLoading is called here, although both callbacks hide loading. The body is sent as
        // a JSON string built from nMap.
        StringKeyValueHashMap nMap = new StringKeyValueHashMap();
        nMap.addParam("orderId", orderID);
        addSubscribe(getModel().invoiceValid(nMap.toJsonString())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView) {
                    @Override
                    public void onNext(BaseNoResultResponse nBaseNoResultResponse) {
                        if (mView == null) {
                            return;
                        }
                        mView.hideLoading();
                        // Every reply passes its status code and the order id to
                        // showInvoiceStatus, so the view decides what each code means.
                        mView.showInvoiceStatus(nBaseNoResultResponse.getStatusCode(), orderID);
                        // Failures toast the server message, or the generic text if it is empty,
                        // except for status 603, which shows no toast and is left to
                        // showInvoiceStatus.
                        if (!nBaseNoResultResponse.bResponseSuccess() && nBaseNoResultResponse.getStatusCode() != 603) {
                            if (!TextUtils.isEmpty(nBaseNoResultResponse.getMessage())) {
                                toastErrorMsg(nBaseNoResultResponse.getMessage());
                            } else {
                                toastErrorMsg(getString(R.string.toast_request_failed));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView == null) {
                            return;
                        }
                        mView.hideLoading();
                    }
                }));
    }

    @Override
    public void getFilter() {
        mView.showLoading();
        addSubscribe(getModel()
                .getFilterItem()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<OrderZFFilterResponse>(mView) {
                    @Override
                    public void onNext(OrderZFFilterResponse nOrderZFFilterResponse) {
                        super.onNext(nOrderZFFilterResponse);
                        if (mView == null) {
                            return;
                        }
                        mView.hideLoading();
                        if (nOrderZFFilterResponse.bResponseSuccess() && nOrderZFFilterResponse.getData() != null
                                && !CommonUtils.listIsEmpty(nOrderZFFilterResponse.getData().getOrderType())) {
                            // For each order type with a non-empty status list, an "All" item with
                            // value -99 is inserted at index 0 of the response's own list, so
                            // choosing it makes getData omit orderStatus. Types with empty status
                            // lists get no "All" item.
                            for (OrderZFFilterResponse.DataBean.OrderTypeBean nOrderTypeBean :
                                    nOrderZFFilterResponse.getData().getOrderType()) {
                                if (!CommonUtils.listIsEmpty(nOrderTypeBean.getOrderStatusFilterItemSet())) {
                                    OrderZFFilterResponse.DataBean.OrderTypeBean.OrderStatusFilterItemSetBean nOrderStatusSetBean = new OrderZFFilterResponse.DataBean.OrderTypeBean.OrderStatusFilterItemSetBean();
                                    nOrderStatusSetBean.setDesc("All");
                                    nOrderStatusSetBean.setValue(-99);
                                    nOrderTypeBean.getOrderStatusFilterItemSet().add(0, nOrderStatusSetBean);
                                }
                            }
                            // If the reply lacks order types, nothing is shown; loading is still
                            // hidden.
                            mView.showFilterItem(nOrderZFFilterResponse.getData().getOrderType());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView == null) {
                            return;
                        }
                        mView.hideLoading();
                    }
                }));
    }

    @Override
    public void getPayId(String orderCode, int orderType, double amount) {
        mView.showLoading();
        Map<String, Object> nMap = new HashMap<>();
        nMap.put("amount", amount);
        nMap.put("orderCode", orderCode);
        // The order type is remapped: 2 is sent as 3 and any other value as 2, for example 1
        // becomes 2.
        nMap.put("orderType", orderType == 2 ? 3 : 2);
        addSubscribe(getModel()
                .getPayId(nMap)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<TicketRemindResponse>(mView) {
                    @Override
                    public void onNext(TicketRemindResponse responseResults) {
                        super.onNext(responseResults);
                        if (mView == null) {
                            return;
                        }
                        mView.hideLoading();
                        // The branches are checked in order. A non-empty payId wins whatever the
                        // status. Next comes a risk list with status 7018, then 1501 (silent
                        // refresh), then 1502 or 7019 (toast if there is a message, then refresh).
                        // Otherwise the server message is shown, or the generic text.
                        if (responseResults.getData() != null && !TextUtils.isEmpty(responseResults.getData().getPayId())) {
                            mView.showPayId(responseResults.getData().getPayId());
                        } else if (responseResults.getData() != null && !CommonUtils.listIsEmpty(responseResults.getData().getRiskInterceptOrderList())
                                && responseResults.getStatusCode() == 7018) {
                            mView.showRiskOrders(responseResults.getData().getRiskInterceptOrderList());
                        } else if (responseResults.getStatusCode() == 1501) {
                            mView.refresh();
                        } else if (responseResults.getStatusCode() == 1502 ||
                                responseResults.getStatusCode() == 7019) {
                            if (!TextUtils.isEmpty(responseResults.getMessage())) {
                                toastErrorMsg(responseResults.getMessage());
                            }
                            mView.refresh();
                        } else if (!TextUtils.isEmpty(responseResults.getMessage())) {
                            toastErrorMsg(responseResults.getMessage());
                        } else {
                            // The fully qualified app R is used because the imported R belongs to
                            // the order module.
                            toastErrorMsg(com.cj.dropshipping.R.string.toast_request_failed);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView == null) {
                            return;
                        }
                        mView.hideLoading();
                    }
                }));
    }

    @Override
    public void getFilterItemNew(int orderType) {
        mView.showLoading();
        Map<String, Integer> nMap = new HashMap<>();
        nMap.put("orderType", orderType);
        addSubscribe(getModel()
                .getFilterItemNew(nMap)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<OrderZFFilterResponse>(mView) {
                    @Override
                    public void onNext(OrderZFFilterResponse responseResults) {
                        super.onNext(responseResults);
                        if (mView == null) {
                            return;
                        }
                        mView.hideLoading();
                        // When the server sends status items, the first one's value is forced to
                        // -99 if its desc is exactly "All". For example, {"All", 0} becomes
                        // {"All", -99}, matching the sentinel getData leaves out.
                        if (responseResults.getData() != null &&
                                !CommonUtils.listIsEmpty(responseResults.getData().getOrderStatusFilterItemSet())) {
                            OrderZFFilterResponse.DataBean.OrderTypeBean.OrderStatusFilterItemSetBean data = responseResults.getData().getOrderStatusFilterItemSet().get(0);
                            if (TextUtils.equals("All", data.getDesc())) {
                                data.setValue(-99);
                            }
                            mView.showFilterItemNew(responseResults.getData().getOrderStatusFilterItemSet());
                        } else {
                            // With no status items, the filter list is skipped and page 1 of this
                            // order type is loaded with status -99, which sends no orderStatus and
                            // also reloads the cart count.
                            getRefreshData("", orderType, -99);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView == null) {
                            return;
                        }
                        mView.hideLoading();
                        // The same fallback runs on error, so the list still loads without
                        // filters.
                        getRefreshData("", orderType, -99);
                    }
                }));
    }

    @Override
    public void logisticsEnquiryCancel(String orderCode, int isVerify, int logisticsEnquiryStatus) {
        mView.showLoading();
        Map<String, Object> nMap = new HashMap<>();
        // logisticsEnquiryStatus is not sent; on success it is passed back unchanged to
        // showRecheckInquiry.
        nMap.put("orderCode", orderCode);
        nMap.put("isVerify", isVerify);
        addSubscribe(getModel()
                .logisticsEnquiryCancel(nMap)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<TicketRemindResponse>(mView) {
                    @Override
                    public void onNext(TicketRemindResponse responseResults) {
                        super.onNext(responseResults);
                        if (mView == null) {
                            return;
                        }
                        mView.hideLoading();
                        // On failure the list is refreshed first, and then the server message or
                        // the generic text is toasted.
                        if (responseResults.bResultSuccess()) {
                            mView.showRecheckInquiry(orderCode, isVerify, logisticsEnquiryStatus);
                        } else {
                            mView.refresh();
                            if (!TextUtils.isEmpty(responseResults.getMessage())) {
                                toastErrorMsg(responseResults.getMessage());
                            } else {
                                toastErrorMsg(com.cj.dropshipping.R.string.toast_request_failed);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView == null) {
                            return;
                        }
                        mView.hideLoading();
                    }
                }));
    }
}
