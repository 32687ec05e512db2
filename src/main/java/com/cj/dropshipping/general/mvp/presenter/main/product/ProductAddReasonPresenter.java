/*
 * Sends one new product consultation built from the entered text, a rating and the product's
 * detail fields, and moves the view through a loading state to a success screen or a toast. The
 * parameter map goes to the model as a JSON string, runs on the schedulers set by RxUtils, and is
 * registered with addSubscribe.
 */
package com.cj.dropshipping.general.mvp.presenter.main.product;

import android.text.TextUtils;

import com.cj.dropshipping.base.BaseAppPresenter;
import com.cj.dropshipping.dataCore.bean.pojo.product.ProductDetailBean;
import com.cj.dropshipping.dataCore.set.StringKeyValueHashMap;
import com.cj.dropshipping.general.mvp.contract.product.ProductAddReasonContract;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.utils.RxUtils;
import moudle.cj.common.utils.ToastHelper;

public class ProductAddReasonPresenter extends BaseAppPresenter<ProductAddReasonContract.View> implements ProductAddReasonContract.Presenter{



    @Override
    public void insertConsultation(String trim, int rating, ProductDetailBean.ResultBean productData) {
        StringKeyValueHashMap params= new StringKeyValueHashMap();
        params.addParam("content",trim).addParam("productId",productData.getID()).addParam("productName",productData.getNAME())
                .addParam("productEnName",productData.getNAMEEN()).addParam("sku",productData.getSKU());
        // Fixed values here are type "1", superiorId "0" and an empty consultingId. The reply
        // presenter instead sends type "2", with both ids taken from the entry being answered. The
        // int rating travels as "score".
        params.addParam("type","1").addParam("source","1").addParam("superiorId","0").addParam("consultingId","").addParam("questionType","1").addParam("state","1").addParam("score",rating);
        mView.showLoading();
        addSubscribe(getModel().addConsultationNew(params.toJsonString()).compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView) {
                    @Override
                    public void onNext(BaseNoResultResponse baseResponse) {
                        super.onNext(baseResponse);
                        // Loading is hidden before the branch, so it ends whether the post
                        // succeeded or not. A failure with an empty message shows nothing further.
                        mView.hideLoading();
                        if(baseResponse.bResponseSuccess()){
                            mView.showPostSucceedView();
                        }else if(!baseResponse.bResponseSuccess()&&!TextUtils.isEmpty(baseResponse.getMessage())){
                            ToastHelper.normal(baseResponse.getMessage());
                        }

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // On a transport error only the loading state is cleared, and the success
                        // view is not shown.
                        mView.hideLoading();
                    }
                }));
    }
}
