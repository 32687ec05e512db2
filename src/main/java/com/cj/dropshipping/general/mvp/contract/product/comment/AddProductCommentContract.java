/*
 * Pairs a comment form with a presenter that posts a product id, an int score and text; the View
 * gets a single success callback.
 */
package com.cj.dropshipping.general.mvp.contract.product.comment;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseView;

public interface AddProductCommentContract {
    interface View extends BaseView {
        void showAddCommentSucceedView();
    }

    interface Presenter extends AbstractPresenter<View> {
        void addProductComment(String productId, int score, String content);
    }
}
