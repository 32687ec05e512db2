/*
 * Drives the completed imported-orders list through three actions: paged loading by refresh and
 * load-more, moving selected orders to recovery, and adding selected orders to the cart. The page
 * counter nowCurrent is shared between the paging entry points and the response callbacks. It is
 * set or advanced before a request and rolled back when a later-page load fails. Only the newest
 * list request is kept: a new one disposes the previous through lastGetDataRequest. Pages hold 10
 * items, and a page shorter than that tells the view there is no more data.
 */
package com.cj.order.ui.mvp.presenter.improted;

import android.text.TextUtils;

import com.cj.order.api.BaseOrderPresenter;
import com.cj.order.dataCore.pojo.AddCartForAppResponse;
import com.cj.order.dataCore.pojo.OrderImportListResponse;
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
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.RxUtils;
import moudle.cj.common.utils.ToastHelper;

public class ImportedCompletedOrderPresenter extends BaseOrderPresenter<ImportedProcessContract.View> implements ImportedProcessContract.Presenter {

    /**
     * Handle of the most recent list request, kept so the next refresh or load-more can cancel it
     * before its response arrives.
     */
    private Disposable lastGetDataRequest;
    /**
     * The 1-based page being requested or last loaded. It has package access and is 0 until the
     * first refresh.
     */
    int nowCurrent;

    @Override
    public void getLoadMoreData(OrderImportListRequest queryRequest) {
        // The counter is advanced before the request, and getData rolls it back on failure. For
        // example, with page 3 loaded, the counter goes to 4, and a failed response returns it to
        // 3.
        nowCurrent++;
        getData(queryRequest);
    }

    @Override
    public void getRefreshData(OrderImportListRequest queryRequest) {
        // The page number set here is set again inside getData from the same counter.
        nowCurrent = 1;
        queryRequest.setPageNumber(nowCurrent);
        getData(queryRequest);
    }

    private void getData(OrderImportListRequest queryRequest) {

        // Disposing the previous request stops a slow earlier response, such as a page 2
        // load-more, from arriving after a refresh and being appended to the new page 1.
        if(lastGetDataRequest != null){
            deleteSubscribe(lastGetDataRequest);
        }

        queryRequest.setPageNumber(nowCurrent);
        // The page size is fixed at 10, and the short-page check below uses the same number.
        queryRequest.setPageSize(10);

        addSubscribe(lastGetDataRequest = getModel().getCompletedOrderList(queryRequest).compose(RxUtils.rxSchedulerHelper()).subscribeWith(new BaseAppObserver<OrderImportListResponse>(mView) {
            @Override
            public void onNext(OrderImportListResponse orderImportListResponse) {
                super.onNext(orderImportListResponse);

                // The view may have been detached while the request was in flight, so nothing is
                // delivered in that case.
                if(mView == null) return;

                if (orderImportListResponse.bResponseSuccess() && orderImportListResponse.getData() != null) {

                    List<OrderImportListResponse.DataBean.ContentBean> orderImportEntityList = orderImportListResponse.getData().getContent();
                    // An empty page means different things by position. On page 1 the view shows
                    // an empty state typed by getEmptyType; on later pages it only signals the end
                    // of the data.
                    if(orderImportEntityList == null || orderImportEntityList.size() == 0){

                        if(nowCurrent == 1){
                            mView.showEmptyType(getEmptyType(queryRequest));
                        }else{
                            mView.showNoMoreData();
                        }

                    }else{

                        // Page 1 replaces the displayed list, and later pages are appended to it.
                        if(nowCurrent == 1){
                            mView.showRefreshData(OrderImportAdapt.buildList(orderImportEntityList));
                        }else{
                            mView.showLoadMoreData(OrderImportAdapt.buildList(orderImportEntityList));
                        }

                        // A page with fewer than 10 items is treated as the last one; for example,
                        // 7 items ends paging. A page of exactly 10 leaves load-more open, and if
                        // the next request returns nothing, the empty branch above ends paging.
                        if(orderImportEntityList.size() < 10){
                            mView.showNoMoreData();
                        }
                    }
                } else {
                    // Rolling back means the next load-more asks for the same page again. The
                    // counter never goes below 1.
                    if(nowCurrent > 1){
                        nowCurrent--;
                    }

                    toastErrorMsg(R.string.toast_request_failed);
                }
                // Every path that reaches here, success or failure, ends with getDataFinish.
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
     * Collects order codes from the selected rows, skipping rows with no data or an empty code,
     * and sends them to addOrderBatchToRecover. On success the view receives the same row list. If
     * every row is skipped, an empty code list is still sent.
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
        // This list sends "1" as the from value, while ImportedInCompletedOrderPresenter sends "0"
        // for the same call.
        requestParamsMap.put("from", "1"); // 区分from

        addSubscribe(getModel().addOrderBatchToRecover(requestParamsMap).compose(RxUtils.rxSchedulerHelper()).subscribeWith(new BaseAppObserver<BaseResponse>(mView) {
            @Override
            public void onNext(BaseResponse apiResponse) {
                super.onNext(apiResponse);

                mView.hideLoading();
                if(apiResponse.bResponseSuccess()){
                    mView.showSuccDelete(deleteList);
                }else{
                    // On failure, a toast appears only when the server sent a message; otherwise
                    // nothing is shown.
                    if(!TextUtils.isEmpty(apiResponse.getMessage())){
                        ToastHelper.normal(apiResponse.getMessage());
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
     * Adds the selected orders to the cart. It uses the same code filtering as deleteList and also
     * sums the totalAmount of each row that has a code; a null amount adds nothing. For example,
     * amounts of 12.5, null and 7.5 give 20.0.
     */
    public void addCart4App(List<OrderImportAdapt.DataBean> addList) {

        mView.showLoading();
        List<String> codeList = new ArrayList<>(addList.size());

        double value = 0.0;

        for (OrderImportAdapt.DataBean dataBean : addList) {
            if(dataBean.data != null){
                if(!TextUtils.isEmpty(dataBean.data.getOrderCode())){
                    codeList.add(dataBean.data.getOrderCode());
                    if (dataBean.data.getTotalAmount() != null) {
                        value += dataBean.data.getTotalAmount();
                    }
                }
            }
        }

        Map<String, Object> requestParamsMap = new HashMap<>(1);
        requestParamsMap.put("orderCodes", codeList);

        // The sum is copied into an effectively final local so the anonymous observer can read it.
        final double finalValue = value;
        addSubscribe(getModel().addCart4App(requestParamsMap).compose(RxUtils.rxSchedulerHelper()).subscribeWith(new BaseAppObserver<AddCartForAppResponse>(mView) {
            @Override
            public void onNext(AddCartForAppResponse apiResponse) {
                super.onNext(apiResponse);

                if(mView == null) return;
                mView.hideLoading();
                if(apiResponse.bResponseSuccess()){
                    // showAddSuccess receives the full sum even when some orders come back in the
                    // exception lists below.
                    mView.showAddSuccess(finalValue);

                    AddCartForAppResponse.DataBean data = apiResponse.getData();

                    if (data != null) {
                        // The full submitted code list is attached to the response data before
                        // that data can reach showInvalidList.
                        data.setAllSubmitOrders(codeList);
                        // The success toast appears only when all four exception lists are empty.
                        // If any list has entries, the whole data object goes to the view instead.
                        if (CommonUtils.listIsEmpty(data.getInvalidAddressOrders())
                                && CommonUtils.listIsEmpty(data.getInvalidProductOrders())
                                && CommonUtils.listIsEmpty(data.getAmountExceptionOrders())
                                && CommonUtils.listIsEmpty(data.getShopeeExceptionOrders())) {
                            ToastHelper.normal("Add Successfully");
                        }else {
                            mView.showInvalidList(data);
                        }
                    }
                }else{
                    if(!TextUtils.isEmpty(apiResponse.getMessage())){
                        ToastHelper.normal(apiResponse.getMessage());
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


    // 1: no result for the searched order code, 2: no orders at all
    private  int getEmptyType(OrderImportListRequest queryRequest){
        // A non-empty order code in the query means a search found nothing (type 1). Otherwise the
        // list has no orders at all (type 2).
        if(!TextUtils.isEmpty(queryRequest.getOrderCode())){
            return 1;
        }else{
            return 2;
        }
    }
}
