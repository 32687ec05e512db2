/*
 * Paged reviews list pair in which refresh and load-more both take the productId, so the presenter
 * does not need to remember which product it serves.
 */
package com.cj.dropshipping.general.mvp.contract.product.reviews;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseRefreshView;

public interface ProductReviewsListContract {
    /**
     * Every refresh and load callback comes from BaseRefreshView.
     */
    interface View extends BaseRefreshView {
    }

    interface Presenter extends AbstractPresenter<View> {
        void getReFreshData(String productId);

        void getLoadMoreData(String productId);
    }
}
