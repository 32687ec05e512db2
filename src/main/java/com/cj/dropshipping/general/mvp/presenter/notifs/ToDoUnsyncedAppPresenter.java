/*
 * Pages through orders whose fulfillment failed, ten per page, and passes them to the contract
 * view. Paging starts at 1: getReFreshData sets the counter to 1, getLoadMoreData increments it,
 * and both run getDataList. getDataList replaces any earlier request before querying the model.
 * The success and error callbacks both end by clearing the view's refresh and loading indicators.
 */
package com.cj.dropshipping.general.mvp.presenter.notifs;

import com.cj.dropshipping.base.BaseAppPresenter;
import com.cj.dropshipping.dataCore.bean.pojo.notify.ToDoFulfillmentFailed;
import com.cj.dropshipping.dataCore.set.StringKeyValueHashMap;
import com.cj.dropshipping.general.mvp.contract.notifs.ToDoUnsyncedContract;

import io.reactivex.disposables.Disposable;

import java.util.List;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.utils.RxUtils;

public class ToDoUnsyncedAppPresenter extends BaseAppPresenter<ToDoUnsyncedContract.View> implements ToDoUnsyncedContract.Presenter {
    private Disposable lastGetDataRequest;
    /**
     * Page number starting at 1; it is decremented on failure so a retry asks for the same page.
     */
    private int nowCurrent = 1;

    public void getReFreshData() {
        nowCurrent = 1;
        getDataList();
    }

    public void getLoadMoreData() {
        nowCurrent++;
        getDataList();
    }

    public void getDataList() {
        if (lastGetDataRequest != null) deleteSubscribe(lastGetDataRequest);
        StringKeyValueHashMap param = new StringKeyValueHashMap();
        // The page number is sent twice, as offset with count and as pageNo with pageSize, both at
        // 10 per page; e.g. the third page sends offset 3 and pageNo 3.
        param.put("offset", String.valueOf(nowCurrent));
        param.put("count", String.valueOf(10));
        param.put("pageNo", String.valueOf(nowCurrent));
        param.put("pageSize", String.valueOf(10));

        lastGetDataRequest = getModel().fulfillmentFaild(param)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<ToDoFulfillmentFailed>(mView) {
                    @Override
                    public void onNext(ToDoFulfillmentFailed notifsMessageResponse) {
                        super.onNext(notifsMessageResponse);
                        if (notifsMessageResponse.bResponseSuccess()) {
                            // The rows come from the list nested inside the result object, not
                            // from the result itself.
                            List<ToDoFulfillmentFailed.ItemBean> list = notifsMessageResponse.getResult().getList();
                            if (list != null && list.size() != 0) {
                                // Page 1 replaces the view's list and later pages append; a short
                                // page of under 10 rows also disables further loading.
                                if(nowCurrent == 1){
                                    mView.showRefreshData(list);
                                }else{
                                    mView.showLoadMoreData(list);
                                }
                                if(list.size() < 10){
                                    mView.showNoMoreData();
                                }
                            } else {
                                // An empty first page shows the empty state; an empty later page
                                // only ends paging.
                                if(nowCurrent == 1){
                                    mView.showEmptyView();
                                }else{
                                    mView.showNoMoreData();
                                }
                            }
                        }else {
                            // Rolls back the increment so load-more retries the failed page; the
                            // guard keeps the number at 1 or more.
                            if (nowCurrent > 1) nowCurrent--;
                            toastErrorMsg(notifsMessageResponse.getMessage());
                        }
                        mView.getDataFinish();
                        // Both finish calls follow every success path, so neither the refresh
                        // state nor the loading indicator stays on.
                        mView.hideLoading();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (nowCurrent > 1) nowCurrent--;
                        mView.getDataFinish();
                        mView.hideLoading();
                    }
                });
        addSubscribe(lastGetDataRequest);
    }
}
