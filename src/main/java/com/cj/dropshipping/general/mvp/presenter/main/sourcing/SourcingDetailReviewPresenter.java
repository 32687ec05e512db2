/*
 * Handles the review step of a sourcing request. getSourcingComment reads any review already
 * stored for a sourceId, and addSourcingComment posts a new review built by the caller. The read
 * runs without a loading indicator and gives the view either the review or null. The post is
 * wrapped in loading and reports success or the server's message, and both reply handlers stop
 * early when the view is already null.
 */
package com.cj.dropshipping.general.mvp.presenter.main.sourcing;

import com.cj.dropshipping.base.BaseAppPresenter;
import com.cj.dropshipping.dataCore.bean.pojo.product.sourcing.SourcingCommentResponse;
import com.cj.dropshipping.dataCore.bean.request.AddSourcingCommentRequest;
import com.cj.dropshipping.dataCore.set.StringKeyValueHashMap;
import com.cj.dropshipping.general.mvp.contract.main.sourcing.add.SourcingReviewContract;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.base.pojo.BaseResponse;
import moudle.cj.common.utils.RxUtils;

/**
 * Review of a finished sourcing request: shows the review already given, or posts a new one.
 */
@Deprecated
public class SourcingDetailReviewPresenter extends BaseAppPresenter<SourcingReviewContract.View> implements SourcingReviewContract.Presenter {

    @Override
    public void getSourcingComment(String sourceId) {
        StringKeyValueHashMap map = new StringKeyValueHashMap();
        map.addParam("sourceId", sourceId);
        // No loading is shown for this read, and onError is not overridden here, so only
        // BaseAppObserver's own handling runs on failure.
        addSubscribe(getModel().getSourcingComment(map)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<SourcingCommentResponse>(mView, false) {
                    @Override
                    public void onNext(SourcingCommentResponse response) {
                        super.onNext(response);
                        if (mView == null) {
                            return;
                        }
                        // A failed reply is passed as null, the same as no review, so the view
                        // gets one call either way and handles both through the same null case.
                        mView.showComment(response.bResponseSuccess() ? response.getData() : null);
                    }
                }));
    }

    @Override
    public void addSourcingComment(AddSourcingCommentRequest request) {
        mView.showLoading();
        // The request object is sent as the caller built it, and nothing is added here.
        addSubscribe(getModel().addSourcingComment(request)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseResponse>(mView) {
                    @Override
                    public void onNext(BaseResponse response) {
                        super.onNext(response);
                        if (mView == null) {
                            return;
                        }
                        mView.hideLoading();
                        if (response.bResponseSuccess()) {
                            mView.showPostSucceedView();
                        } else {
                            toastErrorMsg(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView != null) {
                            mView.hideLoading();
                        }
                    }
                }));
    }
}
