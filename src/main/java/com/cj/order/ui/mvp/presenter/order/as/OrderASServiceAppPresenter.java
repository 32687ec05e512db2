/*
 * Loads pages of dispute records for one of three tabs, filtered by order number and begin date,
 * ten per page. Each reply goes to the view as a refresh, load-more, empty or end-of-list update.
 * Refresh and load-more set the shared page counter, then call one request builder, which passes
 * the previous request's Disposable to deleteSubscribe and starts a new one. A pending flag is set
 * before subscribing and cleared in both callbacks. It keeps repeated load-more calls from moving
 * the page forward while a reply is still awaited.
 */
package com.cj.order.ui.mvp.presenter.order.as;

import com.cj.order.api.BaseOrderPresenter;
import com.cj.order.ui.mvp.contract.order.as.OrderASServiceContract;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.dataCore.pojo.ToDoDisputeResponse;
import moudle.cj.common.utils.RxUtils;

/**
 * 售后
 */
public class OrderASServiceAppPresenter extends BaseOrderPresenter<OrderASServiceContract.View>
        implements OrderASServiceContract.Presenter {
    private Disposable lastGetDataRequest;
    /**
     * 1-based page number. Load-more moves it forward before the request unless a request is still
     * pending, and a missing data response or an error moves it back.
     */
    int nowCurrent;
    /**
     * True from subscription until onNext or onError runs, so two quick load-more calls from page
     * 2 both ask for page 3 instead of 3 and 4.
     */
    private boolean requestPending;

    public void getLoadMoreData(int typeCode, String date, String orderNumber) {
        if (!requestPending) nowCurrent++;
        getData(typeCode, date, orderNumber);
    }

    public void getRefreshData(int typeCode, String date, String orderNumber) {
        nowCurrent = 1;
        getData(typeCode, date, orderNumber);
    }

    private void getData(int typeCode, String date, String orderNumber) {
        if (lastGetDataRequest != null) deleteSubscribe(lastGetDataRequest);

        HashMap<String, Object> request = new HashMap<>();
        // status filter per tab
        switch (typeCode) {
            // Each tab sends its own status list; a typeCode other than 0, 1 or 2 sends no status
            // key at all.
            case 0:
                request.put("status", "1,2,4,6,7");
                break;
            case 1:
                request.put("status", "3,8,11");
                break;
            case 2:
                request.put("status", "5");
                break;
        }
        request.put("orderNumber", orderNumber);// 商户订单号码
        request.put("responseType", "");
        request.put("beginDate", date);//开始时间
        request.put("endDate", "");//结束时间
        request.put("code", "cj");
        request.put("page", nowCurrent);//当前页码
        request.put("limit", 10);//单页条数

        requestPending = true;
        addSubscribe(lastGetDataRequest = getModel().getDisputeNew(request)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<ToDoDisputeResponse>(mView) {

                    @Override
                    public void onNext(ToDoDisputeResponse response) {
                        requestPending = false;
                        super.onNext(response);
                        // The block view is shown only when the status code is exactly 1401 and
                        // hidden for any other reply, even one without data.
                        mView.showBlockView(response.getStatusCode() == 1401);
                        if (response.getData() != null) {
                            mView.showData(response.getData());

                            List<ToDoDisputeResponse.DataBean.ListBean> contentBeans = response.getData().getList();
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
                                // Fewer than 10 records means the last page has been reached.
                                if (contentBeans.size() < 10)
                                    mView.showNoMoreData();
                            }

                        } else {
                            if (nowCurrent > 1) nowCurrent--;
                        }
                        mView.getDataFinish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        requestPending = false;
                        super.onError(e);
                        // Unlike the missing-data branch, an error steps the page back whenever it
                        // is above 0, so a failed refresh leaves it at 0 and the next load-more
                        // asks for page 1 again.
                        if (nowCurrent > 0) nowCurrent--;
                        mView.getDataFinish();
                    }
                })
        );
    }

}
