package com.cj.dropshipping.general.mvp.contract.product.comment;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseRefreshView;

public interface ProductCommentListContract {
    interface View extends BaseRefreshView {
        /**
         * Whether the logged-in user has already commented on the product.
         */
        void showUserHaveComment(boolean userHaveComment);

        /**
         * The product has no comments yet: invite the user to write the first.
         */
        void showAddComment();
    }

    interface Presenter extends AbstractPresenter<View> {
        void getReFreshData(String productId);

        void getLoadMoreData(String productId);
    }
}
