/*
 * Pages through overdue to-do orders for the signed-in user, ten at a time. getReFreshData resets
 * the page counter to 0 and getLoadMoreData increments it, then both call getDataList. getDataList
 * replaces any earlier request and queries the model. It sends the results to the view as a
 * refresh, an appended page, an empty state or an end of data, with page 0 as the first page.
 */
package com.cj.dropshipping.general.mvp.presenter.notifs;

import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.dropshipping.base.BaseAppPresenter;
import com.cj.dropshipping.dataCore.bean.pojo.notify.ToDoOverdue;
import com.cj.dropshipping.dataCore.set.StringKeyValueHashMap;
import com.cj.dropshipping.general.mvp.contract.notifs.ToDoOverdueContract;

import io.reactivex.disposables.Disposable;

import java.util.List;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.utils.RxUtils;

public class ToDoOverdueAppPresenter extends BaseAppPresenter<ToDoOverdueContract.View> implements ToDoOverdueContract.Presenter {
    private Disposable lastGetDataRequest;
    /**
     * Zero-based page index sent as pageNum; failures roll it back so the next load-more retries
     * the same page.
     */
    private int nowCurrent = 0;

    public void getReFreshData() {
        nowCurrent = 0;
        getDataList();
    }

    public void getLoadMoreData() {
        nowCurrent++;
        getDataList();
    }

    public void getDataList() {
        // Any earlier request is passed to deleteSubscribe before a new one starts, so each call
        // replaces the one before it.
        if (lastGetDataRequest != null) deleteSubscribe(lastGetDataRequest);
        StringKeyValueHashMap param = new StringKeyValueHashMap();
        param.put("pageNum", String.valueOf(nowCurrent));
        param.put("pageSize", String.valueOf(10));
        param.put("sousuo", "1");
        param.put("sku", "0");
        param.put("userId", UserDataManager.instance().getUserInfo().getId());

        lastGetDataRequest = getModel().queryOrderobserver(param)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<ToDoOverdue>(mView) {
                    @Override
                    public void onNext(ToDoOverdue data) {
                        super.onNext(data);
                        if (data.bResponseSuccess()) {
                            List<ToDoOverdue.ResultBean> list = data.getResult();
                            if (list != null && list.size() != 0) {
                                // Page 0 replaces the list and later pages append; fewer than 10
                                // rows, e.g. 3 on page 2, also ends paging.
                                if(nowCurrent == 0){
                                    mView.showRefreshData(list);
                                }else{
                                    mView.showLoadMoreData(list);
                                }
                                if(list.size() < 10){
                                    mView.showNoMoreData();
                                }
                            } else {
                                // No rows on page 0 means nothing is overdue, so the empty view
                                // shows; on later pages an empty result only ends paging.
                                if(nowCurrent == 0){
                                    mView.showEmptyView();
                                }else{
                                    mView.showNoMoreData();
                                }
                            }
                        }else{
                            // The guard keeps the index at 0 or above when the first page fails.
                            if (nowCurrent > 0) nowCurrent--;
                            toastErrorMsg(data.getMessage());
                        }
                        mView.getDataFinish();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (nowCurrent > 0) nowCurrent--;
                        // getDataFinish runs on success and error alike, so the view's refresh or
                        // load-more state is always closed.
                        mView.getDataFinish();
                    }
                });
        addSubscribe(lastGetDataRequest);
    }
}
