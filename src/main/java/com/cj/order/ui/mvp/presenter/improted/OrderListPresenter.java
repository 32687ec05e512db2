/*
 * Loads a paged, optionally sorted product list, ten items per page, and turns each reply into
 * refresh, load-more, empty or end-of-list calls on the view. Refresh and load-more only set the
 * shared page counter, then call the same request builder. The builder passes the previous
 * request's Disposable to deleteSubscribe before subscribing to a new one. The reply handler reads
 * the counter to tell a first page from a later one, and steps it back when a later page fails, so
 * the next load-more asks for that page again.
 */
package com.cj.order.ui.mvp.presenter.improted;

import android.text.TextUtils;

import com.cj.order.api.BaseOrderPresenter;
import com.cj.order.dataCore.pojo.OrderImportAssignProductListResponse;
import com.cj.order.dataCore.request.AssignProductListRequest;
import com.cj.order.ui.mvp.contract.improted.OrderListContract;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.R;
import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.utils.RxUtils;

public class OrderListPresenter extends BaseOrderPresenter<OrderListContract.View> implements OrderListContract.Presenter {


    /**
     * 1-based page number shared by the request and its reply handler; it starts at 0, so a
     * load-more before any refresh asks for page 1.
     */
    int nowCurrent;
    private Disposable lastGetDataRequest;

    @Override
    public void getLoadMoreData(String property, boolean ascending) {
        nowCurrent++;
        getProductSku(property, ascending);
    }

    @Override
    public void getRefreshData(String property, boolean ascending) {
        nowCurrent = 1;
        getProductSku(property, ascending);
    }

    private void getProductSku(String property, boolean ascending) {

        // Only the latest request is kept in lastGetDataRequest; the one before it is handed to
        // deleteSubscribe first.
        if (lastGetDataRequest != null) deleteSubscribe(lastGetDataRequest);
        AssignProductListRequest request = new AssignProductListRequest();
        request.setPageNumber(nowCurrent);
        request.setPageSize(10);
        // A null or empty property sends no sort list at all; otherwise a single sort entry
        // carries the field and its direction.
        if (!TextUtils.isEmpty(property)) {
            AssignProductListRequest.SortBean sortBean = new AssignProductListRequest.SortBean();
            sortBean.setSortField(property);
            sortBean.setSortFieldAsc(ascending);
            List<AssignProductListRequest.SortBean> sortList = new ArrayList<>();
            sortList.add(sortBean);
            request.setSortList(sortList);
        }
        addSubscribe(lastGetDataRequest = getModel().getAssignProductList(request)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<OrderImportAssignProductListResponse>(mView) {

                    @Override
                    public void onNext(OrderImportAssignProductListResponse response) {
                        super.onNext(response);

                        if (response.bResponseSuccess() && response.getData() != null) {

                            List<OrderImportAssignProductListResponse.DataBean.ContentBean> contentBeans = response.getData().getContent();

                            if (contentBeans == null || contentBeans.size() == 0) {
                                if (nowCurrent == 1) {
                                    mView.showEmptyView();
                                } else {
                                    mView.showNoMoreData();
                                }
                            } else {
                                if (nowCurrent == 1) {
                                    mView.showRefreshData(contentBeans);
                                } else {
                                    mView.showLoadMoreData(contentBeans);
                                }
                                // A page shorter than the page size of 10 counts as the last one,
                                // e.g. 7 items on page 3 are shown and then no more data is
                                // signalled.
                                if (contentBeans.size() < 10)
                                    mView.showNoMoreData();
                            }
                        } else {
                            // A failed load-more rolls the page back, e.g. from 3 to 2, so the
                            // next load-more requests page 3 again; page 1 is never lowered.
                            if (nowCurrent > 1) nowCurrent--;
                            toastErrorMsg(R.string.toast_request_failed);
                        }

                        mView.getDataFinish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (nowCurrent > 1) nowCurrent--;
                        mView.getDataFinish();
                        toastErrorMsg(R.string.toast_request_failed);
                    }
                })
        );
    }

}
