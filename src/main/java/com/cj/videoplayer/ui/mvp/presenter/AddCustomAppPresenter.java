/*
 * Drives the add-custom-video screen through three independent requests: posting a new custom
 * video, reading the custom-video quota, and looking up a product by SKU. Each request shows
 * loading on the view first, runs through RxUtils.rxSchedulerHelper and a BaseAppObserver
 * registered with addSubscribe, and hides loading in both onNext and onError. Every callback
 * returns early when no view is attached, and results reach the view through the
 * AddCustomContract.View methods or a toast.
 */
package com.cj.videoplayer.ui.mvp.presenter;

import android.text.TextUtils;

import com.cj.videoplayer.api.BaseVideoPlayerPresenter;
import com.cj.videoplayer.bean.pojo.CustomQuantityResponse;
import com.cj.videoplayer.bean.pojo.OrderImportAssignProductListResponse;
import com.cj.videoplayer.ui.mvp.contract.AddCustomContract;

import moudle.cj.common.Constants;
import moudle.cj.common.R;
import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.dataCore.data.StringKeyValueHashMap;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.RxUtils;
import moudle.cj.common.utils.ToastHelper;

public class AddCustomAppPresenter extends BaseVideoPlayerPresenter<AddCustomContract.View>
        implements AddCustomContract.Presenter {

    /**
     * Builds the form from the arguments and posts it; the view sees showSucceed only when the
     * response reports success, otherwise a toast with the server message or a generic failure
     * string.
     */
    public void addCustomVideo(String productId, String productName, String productSpu, String mediaType, String description) {
        mView.showLoading();
        StringKeyValueHashMap params = new StringKeyValueHashMap();
        params.addParam("cjProductId", productId);
        params.addParam("productName", productName);
        params.addParam("cjProductSpu", productSpu);
        params.addParam("description", description);
        // The URL is derived from the id: for productId "123" the text appended to BASE_URL_APP is
        // "product/-p-123.html".
        params.addParam("productUrl", Constants.defaultServiceAddress.BASE_URL_APP + String.format("product/-p-%s.html", productId));
        params.addParam("mediaType", mediaType);
        params.addParam("sourceType", "2");
        addSubscribe(getModel().addCustomVideo(params).compose(RxUtils.rxSchedulerHelper()).subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView, false) {


            @Override
            public void onNext(BaseNoResultResponse response) {
                // Returns early when no view is attached, since every branch below dereferences
                // mView.
                if (mView == null) return;
                super.onNext(response);

                if (response.bResultSuccess()) {
                    ((AddCustomContract.View) mView).showSucceed();
                } else {
                    if (!TextUtils.isEmpty(response.getMessage())) {
                        ToastHelper.normal(response.getMessage());
                    } else {
                        toastErrorMsg(R.string.toast_request_failed);
                    }
                }
                ((AddCustomContract.View) mView).hideLoading();
            }

            @Override
            public void onError(Throwable t) {
                // Loading is hidden before the base observer handles the error.
                if (mView == null) return;
                ((AddCustomContract.View) mView).hideLoading();
                super.onError(t);
            }
        }));
    }

    /**
     * Fetches the custom-video quota; a null data field skips showQuantity but still lets the base
     * handler run and loading hide.
     */
    public void getCustomQuantity() {
        mView.showLoading();
        addSubscribe(getModel().getCustomQuantity().compose(RxUtils.rxSchedulerHelper()).subscribeWith(new BaseAppObserver<CustomQuantityResponse>(mView, false) {


            @Override
            public void onNext(CustomQuantityResponse response) {
                if (mView == null) return;
                if (response.getData() != null)
                    ((AddCustomContract.View) mView).showQuantity(response.getData());
                // Here the base onNext runs after showQuantity, whereas the other two onNext
                // handlers call it before touching the view.
                super.onNext(response);
                ((AddCustomContract.View) mView).hideLoading();
            }

            @Override
            public void onError(Throwable t) {
                if (mView == null) return;
                ((AddCustomContract.View) mView).hideLoading();
                super.onError(t);
            }
        }));

    }

    /**
     * Looks up a product by the given SKU or number; a failed response, null data and an empty
     * content list all end in the same toast.
     */
    public void getInfoBySkuOrNum(String sku) {
        StringKeyValueHashMap params = new StringKeyValueHashMap();
        params.addParam("sku", sku);
        mView.showLoading();
        addSubscribe(getModel().getInfoBySkuOrNum(params).compose(RxUtils.rxSchedulerHelper()).subscribeWith(new BaseAppObserver<OrderImportAssignProductListResponse>(mView, false) {


            @Override
            public void onNext(OrderImportAssignProductListResponse response) {
                if (mView == null) return;
                super.onNext(response);
                if (response.bResultSuccess() && response.getData() != null && !CommonUtils.listIsEmpty(response.getData().getContent())) {
                    // When several products match, only the one at index 0 reaches the view.
                    OrderImportAssignProductListResponse.DataBean.ContentBean contentBean = response.getData().getContent().get(0);
                    ((AddCustomContract.View) mView).showProductInfo(contentBean);
                } else {
                    ToastHelper.normal("No SPU found. Please enter again.");
                }
                ((AddCustomContract.View) mView).hideLoading();
            }

            @Override
            public void onError(Throwable t) {
                if (mView == null) return;
                // Unlike the other two onError handlers, the base handler runs here before loading
                // is hidden.
                super.onError(t);
                ((AddCustomContract.View) mView).hideLoading();
            }
        }));
    }
}
