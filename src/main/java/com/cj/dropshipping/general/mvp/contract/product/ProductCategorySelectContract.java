/*
 * Paged category list pair in which every presenter call takes the categoryId. Besides refresh and
 * load-more there is a separate first-refresh call and a shipping data call.
 */
package com.cj.dropshipping.general.mvp.contract.product;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseRefreshView;

public interface ProductCategorySelectContract {
    interface View extends BaseRefreshView {
    }

    interface Presenter extends AbstractPresenter<View> {
        void getReFreshData(String categoryId);

        void getFirstReFreshData(String categoryId);

        void getLoadMoreData(String categoryId);

        void getShippingDataList(String categoryId);
    }
}
