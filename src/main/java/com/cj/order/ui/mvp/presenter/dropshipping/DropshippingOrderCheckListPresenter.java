/*
 * Lists the sub-orders of one shipment (pId): the first page is loaded together with the parent
 * info, and later pages are loaded alone. getRefreshData resets the page and the running total,
 * then calls getOrderList, which zips the parent-info request with the list request so both arrive
 * in one onNext. getLoadMoreData advances the page and calls getLoadMoreList, which fetches only
 * the list. A running count of received items is compared with the server's total to decide when
 * to call showNoMoreData. pId goes into every request, so setpId has to run before loading.
 */
package com.cj.order.ui.mvp.presenter.dropshipping;

import android.text.TextUtils;

import androidx.core.util.Pair;

import com.cj.order.dataCore.pojo.CheckListParentInfoResponse;
import com.cj.order.dataCore.pojo.DropshippingOrderCheckListResponse;
import com.cj.order.ui.mvp.contract.dropshipping.DropshippingOrderContract;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

import moudle.cj.common.R;
import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.RxUtils;
import moudle.cj.common.utils.ToastHelper;

/**
 * Title: DropshippingOrderCheckListPresenter
 */
public class DropshippingOrderCheckListPresenter extends BaseDropshippingOrderPresenter<DropshippingOrderContract.OrderCheckListView> {
    /**
     * 当前加载页数
     */
    int nowCurrent;
    /**
     * Only the refresh request is kept here. Load-more requests from getLoadMoreList are kept in
     * lastLoadMoreRequest and cancelled by a new refresh.
     */
    private Disposable lastGetDataRequest;
    private Disposable lastLoadMoreRequest;
    private String pId;
    /**
     * Running count of items received since the last refresh, compared with data.getTotal(); for
     * example, pages of 10 and 4 against a server total of 14 reach 14 and end the list.
     */
    private int total;

    public void setpId(String pId) {
        this.pId = pId;
    }

    public void getLoadMoreData() {
        nowCurrent++;
        getLoadMoreList();
    }

    public void getRefreshData() {
        nowCurrent = 1;
        // The total is reset because a refresh replaces the list; without the reset, counts would
        // pile up across refreshes.
        total = 0;
        getOrderList();
    }

    /**
     * Results here always go to showRefreshData, whatever nowCurrent is; getRefreshData sets page
     * 1 before calling this.
     */
    public void getOrderList() {
        if (lastGetDataRequest != null) {
            deleteSubscribe(lastGetDataRequest);
        }
        if (lastLoadMoreRequest != null) {
            deleteSubscribe(lastLoadMoreRequest);
            // Cleared after cancelling so a later refresh does not pass the same request to
            // deleteSubscribe again.
            lastLoadMoreRequest = null;
        }
        /*参数封装*/
        HashMap<String, Object> map = new HashMap<>(3);
        map.put("pageNum", nowCurrent);
        map.put("pageSize", 10);

        /*列表参数*/
        HashMap<String, Object> dataMap = new HashMap<>(1);
        dataMap.put("shipmentsId", pId);
        map.put("data", dataMap);

        // zipWith emits one pair only after both requests respond; if either one fails, onError
        // runs and neither the parent info nor the list is shown.
        addSubscribe(
                lastGetDataRequest=getModel().getDropshippingSubOrderParentInfo(pId)
                        .zipWith(getModel().getDropshippingOrderSubOrderList(map), (parentResponse, listResponse) -> new Pair<>(parentResponse, listResponse))
                        .compose(RxUtils.rxSchedulerHelper())
                        .subscribeWith(new BaseAppObserver<Pair<CheckListParentInfoResponse,DropshippingOrderCheckListResponse>>(mView) {
                            @Override
                            public void onNext(Pair<CheckListParentInfoResponse, DropshippingOrderCheckListResponse> response) {
                                super.onNext(response);
                                if (null == mView) return;

                                // Parent info is optional: a null response or null data just skips
                                // onShowDataBean, and the list is still handled.
                                if (response.first != null) {
                                    if (response.first.getData() != null) {
                                        CheckListParentInfoResponse.DataBean parentData = response.first.getData();
                                        mView.onShowDataBean(parentData);
                                    }
                                }

                                // On this path, success is judged only by non-null data;
                                // bResponseSuccess is not consulted here.
                                if (response.second.getData() != null) {
                                    DropshippingOrderCheckListResponse.DataBean data = response.second.getData();
                                    List<DropshippingOrderCheckListResponse.DataBean.ListBean> list = data.getList();
                                    if (CommonUtils.listIsEmpty(list)) {
                                        mView.showEmptyView();
                                        total = 0;
                                    } else {
                                        mView.showRefreshData(list);
                                        total += list.size();
                                        // For example, a server total of 8 with a first page of 8
                                        // items gives 8 ≥ 8, so no more data is shown; a null
                                        // server total never ends the list here.
                                        if (data.getTotal() != null && total >= data.getTotal().intValue()) {
                                            mView.showNoMoreData();
                                        }

                                    }

                                } else {
                                    // The server's message is shown through ToastHelper.normal
                                    // when present; otherwise the generic request-failed string is
                                    // used.
                                    if (!TextUtils.isEmpty(response.second.getMessage())) {
                                        ToastHelper.normal(response.second.getMessage());
                                    } else {
                                        toastErrorMsg(R.string.toast_request_failed);
                                    }
                                }
                                mView.getDataFinish();
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                if (null == mView) return;
                                // No page rollback is needed here, since this request is for the
                                // first page.
                                mView.getDataFinish();
                            }
                        })
        );
    }

    /**
     * Each call overwrites lastLoadMoreRequest with the newest request, and only that one is
     * cancelled by a later refresh.
     */
    public void getLoadMoreList() {
        /*参数封装*/
        HashMap<String, Object> map = new HashMap<>(3);
        map.put("pageNum", nowCurrent);
        map.put("pageSize", 10);

        /*列表参数*/
        HashMap<String, Object> dataMap = new HashMap<>(1);
        dataMap.put("shipmentsId", pId);
        map.put("data", dataMap);

        addSubscribe(
                lastLoadMoreRequest=getModel().getDropshippingOrderSubOrderList(map)
                        .compose(RxUtils.rxSchedulerHelper())
                        .subscribeWith(new BaseAppObserver<DropshippingOrderCheckListResponse>(mView) {
                            @Override
                            public void onNext(DropshippingOrderCheckListResponse response) {
                                super.onNext(response);
                                if (null == mView) return;
                                DropshippingOrderCheckListResponse.DataBean data = response.getData();
                                // Unlike the refresh path, this path also requires
                                // bResponseSuccess before using the data.
                                if (response.bResponseSuccess() && data != null) {
                                    List<DropshippingOrderCheckListResponse.DataBean.ListBean> list = data.getList();
                                    if (list == null || list.size() == 0) {
                                        if (nowCurrent == 1) {
                                            mView.showEmptyView();
                                        } else {
                                            mView.showNoMoreData();
                                        }
                                        // The running total is reset on any empty page, including
                                        // later ones.
                                        total = 0;
                                    } else {
                                        // Page 1 replaces the list and later pages append to it,
                                        // the same rule used in the refresh handler.
                                        if (nowCurrent == 1) {
                                            mView.showRefreshData(list);
                                        } else {
                                            mView.showLoadMoreData(list);
                                        }
                                        total += list.size();
                                        if (data.getTotal() != null && total >= data.getTotal().intValue()) {
                                            mView.showNoMoreData();
                                        }
                                    }
                                } else {
                                    // The page is stepped back so a retry loads the same page;
                                    // this path always shows the generic message and ignores the
                                    // server's.
                                    if (nowCurrent > 1) {
                                        nowCurrent--;
                                    }
                                    toastErrorMsg(R.string.toast_request_failed);
                                }
                                mView.getDataFinish();
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                if (null == mView) return;
                                // A network error rolls the page back the same way as a failed
                                // response.
                                if (nowCurrent > 1) {
                                    nowCurrent--;
                                }
                                mView.getDataFinish();
                            }
                        })
        );
    }
}
