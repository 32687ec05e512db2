/*
 * Drives the in-completed imported-orders list, using the same paging scheme as the completed
 * list: a shared nowCurrent counter, cancellation of the previous request through
 * lastGetDataRequest, and 10-item pages. It differs in four ways. It accepts status 8008 responses
 * as list data. Its recovery request sends from "0". It falls back to a generic failure toast when
 * the server sends no message. It adds refreshToCompleted, which submits selected orders and
 * passes the result to showRefreshResult.
 */
package com.cj.order.ui.mvp.presenter.improted;

import android.text.TextUtils;

import com.cj.order.api.BaseOrderPresenter;
import com.cj.order.dataCore.pojo.OrderImportListResponse;
import com.cj.order.dataCore.pojo.RefreshToCompleteResponse;
import com.cj.order.dataCore.request.OrderImportListRequest;
import com.cj.order.ui.adapter.improted.OrderImportAdapt;
import com.cj.order.ui.mvp.contract.improted.ImportedProcessContract;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moudle.cj.common.R;
import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.base.pojo.BaseResponse;
import moudle.cj.common.utils.RxUtils;
import moudle.cj.common.utils.ToastHelper;

public class ImportedInCompletedOrderPresenter extends BaseOrderPresenter<ImportedProcessContract.View> implements ImportedProcessContract.Presenter {

    /**
     * The last list subscription, disposed when a newer list request starts.
     */
    private Disposable lastGetDataRequest;
    /**
     * The 1-based page counter, shared by the paging entry points and the callbacks, which roll it
     * back on failure.
     */
    int nowCurrent;

    @Override
    public void getLoadMoreData(OrderImportListRequest queryRequest) {
        nowCurrent++;
        getData(queryRequest);
    }

    @Override
    public void getRefreshData(OrderImportListRequest queryRequest) {
        // Unlike the completed presenter, the page number is written to the request only inside
        // getData.
        nowCurrent = 1;
        getData(queryRequest);
    }

    private void getData(OrderImportListRequest queryRequest) {
        // Cancels any in-flight list request so a stale page cannot land after a newer one.
        if(lastGetDataRequest != null){
            deleteSubscribe(lastGetDataRequest);
        }

        queryRequest.setPageNumber(nowCurrent);
        queryRequest.setPageSize(10);

        addSubscribe(lastGetDataRequest = getModel().getInCompletedOrderList(queryRequest).compose(RxUtils.rxSchedulerHelper()).subscribeWith(new BaseAppObserver<OrderImportListResponse>(mView) {
            @Override
            public void onNext(OrderImportListResponse orderImportListResponse) {
                super.onNext(orderImportListResponse);

                if(mView == null) return;

                // status code 8008 still carries usable list data
                if ((orderImportListResponse.bResponseSuccess() || orderImportListResponse.getStatusCode() == 8008) && orderImportListResponse.getData() != null) {
                    // The content list is read from either a success or an 8008 response, but in
                    // both cases getData() must be non-null.
                    List<OrderImportListResponse.DataBean.ContentBean> orderImportEntityList = orderImportListResponse.getData().getContent();

                    // On page 1, an empty page shows the empty state; on a later page, it only
                    // ends paging.
                    if(orderImportEntityList == null || orderImportEntityList.size() == 0){
                        if(nowCurrent == 1){
                            mView.showEmptyType(getEmptyType(queryRequest));
                        }else{
                            mView.showNoMoreData();
                        }

                    }else{

                        if(nowCurrent == 1){
                            mView.showRefreshData(OrderImportAdapt.buildList(orderImportEntityList));
                        }else{
                            mView.showLoadMoreData(OrderImportAdapt.buildList(orderImportEntityList));
                        }

                        // Fewer than 10 items, for example 4, marks this page as the last.
                        if(orderImportEntityList.size() < 10){
                            mView.showNoMoreData();
                        }
                    }
                } else {

                    // Undoes the load-more increment so the same page is requested again, never
                    // dropping below 1.
                    if(nowCurrent > 1){
                        nowCurrent--;
                    }

                    toastErrorMsg(R.string.toast_request_failed);
                }

                // Called on every path past the view check, success or failure.
                mView.getDataFinish();
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);

                if(mView == null) return;

                if(nowCurrent > 1){
                    nowCurrent--;
                }

                mView.getDataFinish();
            }
        }));
    }

    /**
     * Sends the codes of the selected rows that have data and a non-empty code to
     * addOrderBatchToRecover, and on success returns the same rows to the view.
     */
    public void deleteList(List<OrderImportAdapt.DataBean> deleteList) {

        mView.showLoading();
        List<String> codeList = new ArrayList<>(deleteList.size());

        for (OrderImportAdapt.DataBean dataBean : deleteList) {
            if(dataBean.data != null){
                if(!TextUtils.isEmpty(dataBean.data.getOrderCode())){
                    codeList.add(dataBean.data.getOrderCode());
                }
            }
        }

        Map<String, Object> requestParamsMap = new HashMap<>(1);
        requestParamsMap.put("orderCodes", codeList);
        // "0" here, compared with "1" in the completed list's recovery request.
        requestParamsMap.put("from", "0"); // 区分from

        addSubscribe(getModel().addOrderBatchToRecover(requestParamsMap).compose(RxUtils.rxSchedulerHelper()).subscribeWith(new BaseAppObserver<BaseResponse>(mView) {
            @Override
            public void onNext(BaseResponse apiResponse) {
                super.onNext(apiResponse);

                mView.hideLoading();
                if(apiResponse.bResponseSuccess()){
                    mView.showSuccDelete(deleteList);
                }else{
                    if(!TextUtils.isEmpty(apiResponse.getMessage())){
                        ToastHelper.normal(apiResponse.getMessage());
                    }else{
                        // When the server sends no message, a generic request-failed toast is
                        // shown.
                        toastErrorMsg(R.string.toast_request_failed);
                    }
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);

                mView.hideLoading();
            }
        }));
    }

    /**
     * Collects codes with the same filtering as deleteList, posts them to refreshToCompleted, and
     * hands the response data to showRefreshResult.
     */
    public void refreshToCompleted(List<OrderImportAdapt.DataBean> deleteList) {

        mView.showLoading();
        List<String> codeList = new ArrayList<>(deleteList.size());

        for (OrderImportAdapt.DataBean dataBean : deleteList) {
            if(dataBean.data != null){
                if(!TextUtils.isEmpty(dataBean.data.getOrderCode())){
                    codeList.add(dataBean.data.getOrderCode());
                }
            }
        }

        Map<String, Object> requestParamsMap = new HashMap<>(1);
        requestParamsMap.put("orderCodes", codeList);

        addSubscribe(getModel().refreshToCompleted(requestParamsMap).compose(RxUtils.rxSchedulerHelper()).subscribeWith(new BaseAppObserver<RefreshToCompleteResponse>(mView) {
            @Override
            public void onNext(RefreshToCompleteResponse apiResponse) {
                super.onNext(apiResponse);
                // Returns early if the view was detached while the request ran, so hideLoading is
                // skipped.
                if(mView == null) return;
                mView.hideLoading();
                if(apiResponse.bResponseSuccess()){
                    mView.showRefreshResult(apiResponse.getData());
                }else{

                    if(!TextUtils.isEmpty(apiResponse.getMessage())){
                        ToastHelper.normal(apiResponse.getMessage());
                    }else{
                        toastErrorMsg(R.string.toast_request_failed);
                    }
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);

                if(mView == null) return;
                mView.hideLoading();
            }
        }));
    }



    // 1: no result for the searched order code, 2: no orders at all
    private  int getEmptyType(OrderImportListRequest queryRequest){
        // Type 1 means an order-code search had no match; type 2 means there are no orders at all.
        if(!TextUtils.isEmpty(queryRequest.getOrderCode())){
            return 1;
        }else{
            return 2;
        }
    }
}
