/*
 * Submits a product price inquiry and shows either the returned result or an error toast.
 */
package com.cj.dropshipping.general.mvp.presenter.main.product;

import android.text.TextUtils;

import com.cj.dropshipping.R;
import com.cj.dropshipping.base.BaseAppPresenter;
import com.cj.dropshipping.general.mvp.contract.product.ProductAddPriceContract;

import java.util.HashMap;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.base.pojo.BaseResponse;
import moudle.cj.common.utils.RxUtils;
import moudle.cj.common.utils.ToastHelper;

public class ProductAddPricePresenter extends BaseAppPresenter<ProductAddPriceContract.View> implements ProductAddPriceContract.Presenter {
    /**
     * The map is sent as given. Loading stays visible until the response or an error arrives.
     */
    public void insertConsultation(HashMap map) {
        mView.showLoading();
        addSubscribe(getModel().addProductInquirySource(map)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseResponse>(mView) {
                    @Override
                    public void onNext(BaseResponse response) {
                        super.onNext(response);

                        mView.hideLoading();
                        // Success needs both a successful flag and a non-empty result string,
                        // which goes to the view. Otherwise the server message is toasted, or the
                        // generic error text when the message is empty.
                        if (response.bResponseSuccess() && !TextUtils.isEmpty(response.getResult())) {
                            mView.showPostSucceedView(response.getResult());
                        } else if (!TextUtils.isEmpty(response.getMessage())) {
                            ToastHelper.normal(response.getMessage());
                        } else {
                            toastErrorMsg(R.string.toast_request_error);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        mView.hideLoading();
                    }
                }));
    }

}
