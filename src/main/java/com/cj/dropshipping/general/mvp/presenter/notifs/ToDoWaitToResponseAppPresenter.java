package com.cj.dropshipping.general.mvp.presenter.notifs;

import com.cj.dropshipping.base.BaseAppPresenter;
import com.cj.dropshipping.dataCore.adapter.ToDoWaitToResponseAdapter;
import com.cj.dropshipping.dataCore.set.StringKeyValueHashMap;
import com.cj.dropshipping.general.mvp.contract.notifs.ToDoWaitToResponseContract;
import com.cj.order.dataCore.pojo.ToDoDispute;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.utils.RxUtils;

public class ToDoWaitToResponseAppPresenter extends BaseAppPresenter<ToDoWaitToResponseContract.View> implements ToDoWaitToResponseContract.Presenter {
    private Disposable lastGetDataRequest;
    private int nowCurrent = 1;
    /**
     * All rows loaded since the last refresh; after each page, sections are rebuilt from this full
     * list rather than from the new page alone.
     */
    private List<ToDoDispute.ListBean> tmpList = new ArrayList<>();

    public void getReFreshData() {
        nowCurrent = 1;
        tmpList.clear();
        getDataList();
    }

    public void getLoadMoreData() {
        nowCurrent++;
        getDataList();
    }

    public void getDataList() {
        // Any earlier request is passed to deleteSubscribe first, so each call replaces the one
        // before it.
        if (lastGetDataRequest != null) deleteSubscribe(lastGetDataRequest);
        StringKeyValueHashMap param = new StringKeyValueHashMap();
        param.put("page", String.valueOf(nowCurrent));
        param.put("limit", String.valueOf(10));
        param.put("code", "cj");
        // The status filter and response type are fixed values, and the begin and end dates are
        // sent as empty strings.
        param.put("status", "1,2,4,6,7");
        param.put("responseType", "CJ");
        param.put("beginDate", "");
        param.put("endDate", "");

        lastGetDataRequest = getModel().getDispute(param)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<ToDoDispute>(mView) {
                    @Override
                    public void onNext(ToDoDispute serverReturn) {
                        super.onNext(serverReturn);
                        if (serverReturn != null) {
                            List<ToDoDispute.ListBean> list = serverReturn.getList();
                            if (list != null && list.size() != 0) {
                                // Appending then rebuilding means page 2's 10 rows join page 1's
                                // 10, and the view receives sections built from all 20.
                                tmpList.addAll(list);
                                mView.showRefreshData(ToDoWaitToResponseAdapter.buildSection(tmpList));

                                // Fewer than 10 new rows means the server has nothing further, so
                                // load-more is switched off.
                                if (list.size() < 10) {
                                    mView.showNoMoreData();
                                }
                            } else {
                                if (nowCurrent == 1) {
                                    mView.showEmptyView();
                                } else {
                                    mView.showNoMoreData();
                                }
                            }
                        } else {
                            // A null response counts as failure, and the page rolls back so
                            // load-more retries it; no error message is shown on this path.
                            if (nowCurrent > 1) nowCurrent--;
                        }
                        mView.getDataFinish();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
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
