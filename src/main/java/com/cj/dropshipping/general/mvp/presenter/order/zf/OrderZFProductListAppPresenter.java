/*
 * Loads an order's supplier list one page at a time and reports each outcome to the view. Refresh
 * resets nowCurrent to 1 and load-more advances it; both then run one shared request. The response
 * handler uses nowCurrent to choose between replacing and appending, detects the last page by its
 * size, and rolls the counter back when a page fails.
 */
package com.cj.dropshipping.general.mvp.presenter.order.zf;

import com.cj.dropshipping.base.BaseAppPresenter;
import com.cj.dropshipping.general.mvp.contract.order.zf.OrderZFProductListContract;
import com.cj.order.dataCore.pojo.OrderZFDetailNewResponse;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.utils.RxUtils;

public class OrderZFProductListAppPresenter extends BaseAppPresenter<OrderZFProductListContract.View> implements OrderZFProductListContract.Presenter {

    private Disposable lastGetDataRequest;
    /**
     * Current page number. It starts at 0, so a load-more before any refresh requests page 1, and
     * that page is shown as a refresh.
     */
    int nowCurrent;

    @Override
    public void getLoadMoreData(String orderCode) {
        nowCurrent++;
        getData(orderCode);
    }

    @Override
    public void getRefreshData(String orderCode) {
        nowCurrent = 1;
        getData(orderCode);
    }

    private void getData(String orderCode) {
        // The previous request is dropped before a new one is added, so lastGetDataRequest tracks
        // only the newest page request.
        if (lastGetDataRequest != null) {
            deleteSubscribe(lastGetDataRequest);
        }
        HashMap objectMap = new HashMap<>();
        objectMap.put("orderCode", orderCode);
        objectMap.put("pageNumber", nowCurrent);
        // The page size of 10 must match the size check in onNext that detects the last page.
        objectMap.put("pageSize", 10);
        addSubscribe(lastGetDataRequest = getModel().getOrderZFView(objectMap)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<OrderZFDetailNewResponse>(mView) {
                    @Override
                    public void onNext(OrderZFDetailNewResponse response) {
                        super.onNext(response);
                        List<OrderZFDetailNewResponse.DataDTO.SupplierListDTO> dataDTOList = null;
                        if (response != null && response.getData() != null) {
                            dataDTOList = response.getData().getSupplierList();
                            // Dispute info is pushed for every page whose data is present, not
                            // only the first page.
                            mView.showDisputeData(response.getData().getDetailDisputeInfoVO());
                        }
                        // A missing response or list undoes the load-more increment. For example,
                        // a failed page 3 returns nowCurrent to 2, so the next load-more asks for
                        // page 3 again. Page 1 is never lowered.
                        if (response == null || dataDTOList == null) {
                            if (nowCurrent > 1) {
                                nowCurrent--;
                            }
                        } else if (dataDTOList.size() == 0) {
                            if (nowCurrent == 1) {
                                mView.showEmptyView();
                            } else {
                                mView.showNoMoreData();
                            }
                        } else {
                            if (nowCurrent == 1) {
                                mView.showRefreshData(dataDTOList);
                            } else {
                                mView.showLoadMoreData(dataDTOList);
                            }
                            // A short page, such as 7 items, means nothing follows it.
                            if (dataDTOList.size() < 10) {
                                mView.showNoMoreData();
                            }
                        }
                        // getDataFinish is reached on every branch, including the rollback one.
                        mView.getDataFinish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // This is the same rollback as for a missing response.
                        if (nowCurrent > 1) {
                            nowCurrent--;
                        }
                        mView.getDataFinish();
                    }
                }));
    }
}
