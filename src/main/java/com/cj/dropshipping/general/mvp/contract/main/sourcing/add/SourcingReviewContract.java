/*
 * Pairs a review screen with a presenter that loads the existing comment for a sourceId and posts
 * a new one packed in an AddSourcingCommentRequest. The View receives the loaded comment and a
 * success signal.
 */
package com.cj.dropshipping.general.mvp.contract.main.sourcing.add;

import com.cj.dropshipping.dataCore.bean.pojo.product.sourcing.SourcingCommentResponse;
import com.cj.dropshipping.dataCore.bean.request.AddSourcingCommentRequest;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseView;

public interface SourcingReviewContract {
    interface View extends BaseView {
        void showPostSucceedView();

        /**
         * data is null when the request has no review yet.
         */
        void showComment(SourcingCommentResponse.DataBean data);
    }

    interface Presenter extends AbstractPresenter<View> {
        void getSourcingComment(String sourceId);

        void addSourcingComment(AddSourcingCommentRequest request);
    }
}
