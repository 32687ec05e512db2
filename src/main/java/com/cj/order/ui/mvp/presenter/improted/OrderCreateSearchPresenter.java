/*
 * Searches products for order creation, either by SKU or by English name. It uses the same
 * page-counter and cancellation pattern as the trash list. Refresh resets nowCurrent to 1 and
 * load-more advances it. getProductSku cancels any earlier search, then builds a request for 10
 * rows per page. SKU results go to showSku and end paging at once; name results replace or extend
 * the list page by page.
 */
package com.cj.order.ui.mvp.presenter.improted;

import com.cj.order.api.BaseOrderPresenter;
import com.cj.order.dataCore.pojo.OrderImportAssignProductListResponse;
import com.cj.order.dataCore.request.AssignProductListRequest;
import com.cj.order.ui.mvp.contract.improted.OrderListCreateSearchContract;

import io.reactivex.disposables.Disposable;

import java.util.List;

import moudle.cj.common.R;
import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.utils.RxUtils;

public class OrderCreateSearchPresenter extends BaseOrderPresenter<OrderListCreateSearchContract.View> implements OrderListCreateSearchContract.Presenter {
    /**
     * Handle of the search in flight, dropped when a newer search starts so stale results do not
     * reach the view.
     */
    private Disposable lastGetDataRequest;
    /**
     * Current page, shared by both search modes and rolled back when a later page fails.
     */
    int nowCurrent;


    @Override
    public void getLoadMoreData(String data, boolean isSku) {
        nowCurrent++;
        getProductSku(data, isSku);
    }

    @Override
    public void getRefreshData(String data, boolean isSKU) {
        nowCurrent = 1;
        getProductSku(data, isSKU);
    }


    private void getProductSku(String data, boolean isSKU) {
        if (lastGetDataRequest != null) {
            deleteSubscribe(lastGetDataRequest);
        }
        AssignProductListRequest request = new AssignProductListRequest();
        request.setPageNumber(nowCurrent);
        request.setPageSize(10);
        // The flag chooses which request field carries the text; the other field stays unset.
        if (isSKU) {
            request.setSku(data);
        } else {
            request.setNameEn(data);
        }
        lastGetDataRequest = getModel().getSearchProductList(request).compose(RxUtils.rxSchedulerHelper()).subscribeWith(new BaseAppObserver<OrderImportAssignProductListResponse>(mView) {
            @Override
            public void onNext(OrderImportAssignProductListResponse result) {
                super.onNext(result);
                if (result.bResponseSuccess() && result.getData() != null) {
                    List<OrderImportAssignProductListResponse.DataBean.ContentBean> order = result.getData().getContent();
                    if (order != null && order.size() != 0) {
                        // A SKU search is treated as a single page: whatever comes back is shown
                        // and paging ends, whatever the row count.
                        if (isSKU) {
                            mView.showSku(order, data);
                            mView.showNoMoreData();
                        } else {
                            if (nowCurrent == 1) {
                                mView.showRefreshData(order);
                            } else {
                                mView.showLoadMoreData(order);
                            }
                            // Name results shorter than a full page, for example 4 rows, end
                            // paging.
                            if (order.size() < 10) {
                                mView.showNoMoreData();
                            }
                        }
                    } else {
                        if (nowCurrent == 1) {
                            mView.showEmptyView();
                        } else {
                            mView.showNoMoreData();
                        }
                    }
                } else {
                    // Rolls back the load-more increment so the same page is requested next time.
                    if (nowCurrent > 1) {
                        nowCurrent--;
                    }
                    toastErrorMsg(R.string.toast_request_failed);
                }

                mView.getDataFinish();
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                if (nowCurrent > 1) {
                    nowCurrent--;
                }
                mView.getDataFinish();
                // Unlike the trash list, a network error here also shows the request-failed toast.
                toastErrorMsg(R.string.toast_request_failed);
            }
        });
        addSubscribe(lastGetDataRequest);

    }
}
