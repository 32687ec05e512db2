/*
 * Loads the user's report list page by page for a view that supports refresh and load-more.
 * getReFreshData resets the page counter to 1 and getLoadMoreData advances it, and both then call
 * getDataList. getDataList cancels any pending request and sends a JSON body with the page, the
 * size and the search code. The shared nowCurrent counter decides whether results replace the list
 * or are appended to it. When a later page fails, the counter is stepped back so the next
 * load-more asks for the same page again.
 */
package com.cj.dropshipping.general.mvp.presenter.main.product.report;

import android.text.TextUtils;

import com.cj.dropshipping.base.BaseAppPresenter;
import com.cj.dropshipping.dataCore.bean.pojo.product.GetReportResponse;
import com.cj.dropshipping.general.mvp.contract.product.report.MyReportContract;
import com.google.gson.Gson;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.utils.RxUtils;

public class MyReportPresenter extends BaseAppPresenter<MyReportContract.View> implements MyReportContract.Presenter{

    /**
     * Holds the in-flight list request so a new refresh or load-more can cancel it; otherwise a
     * slow older page could arrive after a newer one.
     */
    private Disposable lastGetDataRequest;
    /**
     * 1-based page number shared by both entry points and read in the callbacks to tell a first
     * page from a later one.
     */
    private int nowCurrent = 1;
    private final int PAGE_SIZE = 10;
    @Override
    public void getReFreshData(String code) {
        nowCurrent = 1;
        getDataList(code);
    }

    @Override
    public void getLoadMoreData(String code) {
        nowCurrent++;
        getDataList(code);
    }


    private void getDataList(String code){
        if (lastGetDataRequest != null){
            deleteSubscribe(lastGetDataRequest);
        }
        HashMap<String,Object> map = new HashMap<>();

        map.put("page",nowCurrent);
        map.put("size",PAGE_SIZE);
        // The same code is sent as both the report id and the English product name, and flag 1 is
        // added only when the code is non-empty.
        map.put("productReportId",code);
        map.put("productNameEn",code);

        if (!TextUtils.isEmpty(code)){
            map.put("flag",1);
        }

        lastGetDataRequest = getModel().queryAllReport(new Gson().toJson(map)).compose(RxUtils.rxSchedulerHelper()).subscribeWith(new BaseAppObserver<GetReportResponse>(mView) {
            @Override
            public void onNext(GetReportResponse response) {
                super.onNext(response);
                if (response.bResponseSuccess() && response.getData() != null){
                    List<GetReportResponse.DataBean.ContentBean> dataBeans = response.getData().getContent();
                    // An empty page shows the empty view on page 1 and the end-of-list state on
                    // any later page.
                    if (dataBeans == null || dataBeans.size() == 0){
                        if (nowCurrent == 1){
                            mView.showEmptyView();
                        }else {
                            mView.showNoMoreData();
                        }
                    }else {
                        if (nowCurrent == 1){
                            mView.showRefreshData(dataBeans);
                        }else {
                            mView.showLoadMoreData(dataBeans);
                        }
                        // A short page marks the end; for example, 7 items with PAGE_SIZE 10 shows
                        // the rows and then no-more-data.
                        if (dataBeans.size() < PAGE_SIZE){
                            mView.showNoMoreData();
                        }
                    }
                }else {
                    // A failed later page steps back, so after page 3 fails nowCurrent is 2 and
                    // the next load-more requests page 3 again.
                    if (nowCurrent > 1){
                        nowCurrent--;
                    }else if (response.bResponseSuccess() && response.getData() == null && nowCurrent == 1){
                        if (nowCurrent == 1){
                            mView.showEmptyView();
                        }
                    }
                    toastErrorMsg(response.getMessage());
                }
                // Called on every path through onNext so the view can stop its refresh or load
                // indicator.
                mView.getDataFinish();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (nowCurrent > 1){
                    nowCurrent--;
                }
                mView.getDataFinish();
            }
        });
        addSubscribe(lastGetDataRequest);
    }

}
