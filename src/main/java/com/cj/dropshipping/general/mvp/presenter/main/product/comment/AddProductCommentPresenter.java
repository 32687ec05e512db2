/*
 * Posts one product comment, with its product id, star score and text, and reports the outcome to
 * the view. Loading is shown before the request and hidden on both reply and error. A successful
 * reply shows the success view, and a failed one toasts the server's message.
 */
package com.cj.dropshipping.general.mvp.presenter.main.product.comment;

import com.cj.dropshipping.base.BaseAppPresenter;
import com.cj.dropshipping.dataCore.set.StringKeyValueHashMap;
import com.cj.dropshipping.general.mvp.contract.product.comment.AddProductCommentContract;
import com.cj.videoplayer.bean.pojo.comment.AddCommentResultPojo;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.utils.RxUtils;

/**
 * Sends a product comment with its star score.
 */
public class AddProductCommentPresenter extends BaseAppPresenter<AddProductCommentContract.View> implements AddProductCommentContract.Presenter {

    @Override
    public void addProductComment(String productId, int score, String content) {
        StringKeyValueHashMap params = new StringKeyValueHashMap();
        // The integer score is sent as its decimal string, so 4 becomes "4".
        params.addParam("productId", productId)
                .addParam("score", String.valueOf(score))
                .addParam("content", content);
        // Loading starts only after the parameters are built, just before subscribing.
        mView.showLoading();
        addSubscribe(getModel().addProductComment(params)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<AddCommentResultPojo>(mView) {
                    @Override
                    public void onNext(AddCommentResultPojo response) {
                        super.onNext(response);
                        mView.hideLoading();
                        if (response.bResponseSuccess()) {
                            mView.showAddCommentSucceedView();
                        } else {
                            toastErrorMsg(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Errors leave the success view untouched, and only loading is cleared
                        // here.
                        mView.hideLoading();
                    }
                }));
    }
}
