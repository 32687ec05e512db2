/*
 * Requests the records of one shipment by id and hands the reply's result list straight to the
 * view. A successful, non-empty list refreshes the view. Otherwise the server message is toasted
 * and the empty view shown, and in every case, error included, getDataFinish closes the loading
 * cycle.
 */
package com.cj.dropshipping.general.mvp.presenter.main.product;

import com.cj.dropshipping.base.BaseAppPresenter;
import com.cj.dropshipping.dataCore.bean.pojo.product.services.ServiceProductRecordsDetailResponse;
import com.cj.dropshipping.dataCore.set.StringKeyValueHashMap;
import com.cj.dropshipping.general.mvp.contract.product.ServiceProductContract;
import com.cj.dropshipping.utils.CommonUtils;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.utils.RxUtils;

/**
 * Loads the arrival records of one shipment of a service product.
 */
public class ServiceProductRecordDetailPresenter extends BaseAppPresenter<ServiceProductContract.ServiceProductRecordsDetailView> {

    public void getServiceProductRecordsDetailData(String id) {
        StringKeyValueHashMap params = new StringKeyValueHashMap();
        // The record's id is the only request parameter.
        params.addParam("id", id);
        addSubscribe(getModel().getServiceProductsRecordsDetailData(params)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<ServiceProductRecordsDetailResponse>(mView) {
                    @Override
                    public void onNext(ServiceProductRecordsDetailResponse response) {
                        super.onNext(response);
                        // No mapping happens here, so the result list is shown exactly as
                        // received.
                        if (response.bResponseSuccess() && !CommonUtils.listIsEmpty(response.getResult())) {
                            mView.showRefreshData(response.getResult());
                        } else {
                            toastErrorMsg(response.getMessage());
                            mView.showEmptyView();
                        }
                        mView.getDataFinish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Errors end the refresh state without switching to the empty view.
                        mView.getDataFinish();
                    }
                }));
    }
}
