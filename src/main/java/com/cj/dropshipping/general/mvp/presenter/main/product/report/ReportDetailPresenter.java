/*
 * Fetches a single report by its id and passes the detail to the view, showing a loading state
 * around the request. A failed result or missing data shows a generic toast, and a network error
 * only hides the loading state.
 */
package com.cj.dropshipping.general.mvp.presenter.main.product.report;

import com.cj.dropshipping.R;
import com.cj.dropshipping.base.BaseAppPresenter;
import com.cj.dropshipping.dataCore.bean.pojo.product.GetReportDetailResponse;
import com.cj.dropshipping.general.mvp.contract.product.report.ReportDetailContract;
import com.google.gson.Gson;

import java.util.HashMap;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.utils.RxUtils;
import moudle.cj.common.utils.ToastHelper;

public class ReportDetailPresenter extends BaseAppPresenter<ReportDetailContract.View> implements ReportDetailContract.Presenter{
    @Override
    public void queryReportById(String reportId) {
        // Without an attached view nothing is sent, and loading is never shown.
        if (mView == null){
            return;
        }

        HashMap<String, Object> map = new HashMap<>();
        map.put("id", reportId);
        mView.showLoading();
        addSubscribe(getModel().queryReportById(new Gson().toJson(map)).compose(RxUtils.rxSchedulerHelper()).subscribeWith(new BaseAppObserver<GetReportDetailResponse>(mView, true) {
            @Override
            public void onNext(GetReportDetailResponse resultResponse) {
                super.onNext(resultResponse);
                mView.hideLoading();
                // Success here is judged by bResultSuccess; a failure or null data shows a fixed
                // failure toast instead of the server message.
                if (resultResponse.bResultSuccess() && resultResponse.getData() != null) {
                    mView.showDetail(resultResponse.getData());
                }else {
                    ToastHelper.normal(getString(R.string.toast_request_failed));
                }
            }

            @Override
            public void onError(Throwable e) {
                // A network error hides loading, and any message shown comes from the base
                // observer.
                super.onError(e);
                mView.hideLoading();
            }
        }));
    }
}
