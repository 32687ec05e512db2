/*
 * Uploads the user's photos, then submits a service-product application carrying the description
 * and the uploaded image addresses. confirmApplyServiceProduct shows loading and hands the local
 * paths to the shared upload helper. Its callbacks forward progress to the view, end in the failed
 * state if an upload fails, or on completion call applyServiceProduct. That method posts
 * customerMessage and customerImage and hides loading when the response or an error arrives.
 */
package com.cj.dropshipping.general.mvp.presenter.main.product;

import com.cj.dropshipping.dataCore.set.StringKeyValueHashMap;
import com.cj.dropshipping.general.mvp.contract.product.ServiceProductContract;
import com.cj.dropshipping.utils.UploadImageUtils;

import java.util.List;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.utils.RxUtils;

public class ApplyServiceProductPresenter extends ServiceProductContract.AbsApplyServiceProductPresenter {
    private UploadImageUtils uploadImageUtils;

    public void confirmApplyServiceProduct(final String description, final List<String> photoImages) {
        // The helper is fetched on first use and kept for later calls.
        if (uploadImageUtils == null) {
            uploadImageUtils = UploadImageUtils.getInstance();
        }

        mView.showLoading();
        // Loading stays visible across both the upload and the request. It is hidden only by an
        // upload failure or by applyServiceProduct's observer.
        uploadImageUtils.updatePhotoList(photoImages, new UploadImageUtils.OnUploadedCallback() {
            @Override
            public void onUploadCompleted(List<String> imageAddrs) {
                applyServiceProduct(description, imageAddrs);
            }

            @Override
            public void onUploadFailed() {
                super.onUploadFailed();

                mView.hideLoading();
                mView.showFailedApply();
            }

            @Override
            public void onProgress(int nowUpCount, int maxSize, int size) {
                super.onProgress(nowUpCount, maxSize, size);

                mView.showUploadedProgress(nowUpCount, maxSize, size);
            }
        });
    }

    @Override
    public void applyServiceProduct(String description, List<String> imageAddrs) {
        StringKeyValueHashMap params = new StringKeyValueHashMap();
        params.addParam("customerMessage", description)
                .addParam("customerImage", imageAddrs);
        addSubscribe(getModel().applyServiceProduct(params)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView) {
                    @Override
                    public void onNext(BaseNoResultResponse response) {
                        super.onNext(response);
                        mView.hideLoading();
                        // A failed response toasts its message and shows the failed state, the
                        // same end state as a network error.
                        if (response.bResponseSuccess()) {
                            mView.showSuccApply();
                        } else {
                            toastErrorMsg(response.getMessage());
                            mView.showFailedApply();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideLoading();
                        mView.showFailedApply();
                    }
                }));
    }
}
