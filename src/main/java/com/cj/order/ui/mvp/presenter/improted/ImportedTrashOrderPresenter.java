/*
 * Loads pages of trashed imported orders into a list view and restores selected ones in bulk.
 * getRefreshData and getLoadMoreData set the shared page counter nowCurrent and then call getData.
 * getData cancels any earlier list request, asks for the page with a fixed size of 10, and routes
 * the rows to the refresh, append, empty or no-more view callbacks. A failed later page rolls the
 * counter back, so the next load-more asks for the same page again. restoreBatch collects order
 * codes from the chosen rows and reports either success or the server's message.
 */
package com.cj.order.ui.mvp.presenter.improted;

import android.text.TextUtils;

import com.cj.order.api.BaseOrderPresenter;
import com.cj.order.dataCore.pojo.OrderImportListResponse;
import com.cj.order.dataCore.request.OrderImportListRequest;
import com.cj.order.ui.adapter.improted.OrderImportAdapt;
import com.cj.order.ui.mvp.contract.improted.ImportedProcessContract;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import moudle.cj.common.R;
import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.utils.RxUtils;
import moudle.cj.common.utils.ToastHelper;

public class ImportedTrashOrderPresenter extends BaseOrderPresenter<ImportedProcessContract.View> implements ImportedProcessContract.Presenter {
    /**
     * Handle of the list request in flight, kept so a new refresh or load-more can drop the older
     * one before its result overwrites the list.
     */
    private Disposable lastGetDataRequest;
    /**
     * Page number last requested; refresh sets it to 1. The callbacks read it again to tell a
     * first page from an appended one.
     */
    int nowCurrent;


    @Override
    public void getLoadMoreData(OrderImportListRequest request) {
        // Advances before the request, so page 2 follows page 1; getData undoes this if that page
        // fails.
        nowCurrent++;
        getData(request);
    }

    @Override
    public void getRefreshData(OrderImportListRequest request) {
        nowCurrent = 1;
        getData(request);
    }


    private void getData(OrderImportListRequest request) {
        // Dropping the earlier subscription keeps a late response for an older page from reaching
        // the view after a newer call has changed nowCurrent.
        if (lastGetDataRequest != null) {
            deleteSubscribe(lastGetDataRequest);
        }
        request.setPageNumber(nowCurrent);
        // The page size of 10 is also the threshold below which a page counts as the last one.
        request.setPageSize(10);
        lastGetDataRequest = getModel().getTrashOrderList(request).compose(RxUtils.rxSchedulerHelper()).subscribeWith(new BaseAppObserver<OrderImportListResponse>(mView) {
            @Override
            public void onNext(OrderImportListResponse result) {
                super.onNext(result);
                if (mView == null) {
                    return;
                }
                if (result.bResponseSuccess() && result.getData() != null) {
                    List<OrderImportListResponse.DataBean.ContentBean> order = result.getData().getContent();
                    if (order != null && order.size() != 0) {
                        // nowCurrent is read from the field, so this uses the page number current
                        // when the response arrives.
                        if (nowCurrent == 1) {
                            mView.showRefreshData(OrderImportAdapt.buildList(order));
                        } else {
                            mView.showLoadMoreData(OrderImportAdapt.buildList(order));
                        }
                        // A short page, for example 7 rows when 10 were asked for, means nothing
                        // follows it, so the view stops offering load-more.
                        if (order.size() < 10) {
                            mView.showNoMoreData();
                        }
                    } else {
                        // No rows on page 1 means the whole list is empty. No rows on a later page
                        // only ends paging.
                        if (nowCurrent == 1) {
                            mView.showEmptyType(getEmptyType(request));
                        } else {
                            mView.showNoMoreData();
                        }
                    }
                } else {
                    // Undoes the increment from getLoadMoreData so a retry fetches the failed
                    // page; page 1 stays at 1.
                    if (nowCurrent > 1) {
                        nowCurrent--;
                    }
                    toastErrorMsg(R.string.toast_request_failed);
                }
                // Reached on every non-detached path, so the view can end its refresh or load-more
                // indicator.
                mView.getDataFinish();
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                if (mView == null) {
                    return;
                }
                // Same rollback as for a failed response, so a network error on page 3 leaves the
                // counter at 2.
                if (nowCurrent > 1) {
                    nowCurrent--;
                }
                mView.getDataFinish();
            }
        });
        addSubscribe(lastGetDataRequest);
    }

    /**
     * Returns 1 when the request filtered by order code and 2 otherwise, so the empty state can
     * differ between a search with no match and an empty trash.
     */
    private int getEmptyType(OrderImportListRequest request) {
        if (!TextUtils.isEmpty(request.getOrderCode())) {
            return 1;
        }
        return 2;
    }

    public void restoreBatch(List<OrderImportAdapt.DataBean> dataList) {
        mView.showLoading();
        // Rows without data or with an empty order code are skipped, so the list sent can be
        // shorter than the selection, or even empty.
        List<String> list = new ArrayList<>(dataList.size());
        for (OrderImportAdapt.DataBean data : dataList) {
            if (data.data != null && !TextUtils.isEmpty(data.data.getOrderCode())) {
                list.add(data.data.getOrderCode());
            }
        }
        HashMap<String, Object> params = new HashMap<>(1);
        params.put("orderCodes", list);
        addSubscribe(getModel().restoreBatch(params).compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView) {
                    @Override
                    public void onNext(BaseNoResultResponse result) {
                        super.onNext(result);
                        mView.hideLoading();
                        if (result.bResponseSuccess()) {
                            mView.showAddSuccess(0.0);
                        } else {
                            if (!TextUtils.isEmpty(result.getMessage())) {
                                ToastHelper.normal(result.getMessage());
                            } else {
                                toastErrorMsg(R.string.toast_request_failed);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Loading is hidden here as well as in onNext, so a failed request does
                        // not leave the spinner showing.
                        mView.hideLoading();
                    }
                }));
    }
}
