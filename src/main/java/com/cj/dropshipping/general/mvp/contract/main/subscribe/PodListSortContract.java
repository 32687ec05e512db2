/*
 * Declares the presenter and view pair for a paged list keyed by category id, plus loading
 * category info and saving a personal recommendation choice. Refresh and load-more take the same
 * categoryId.
 */
package com.cj.dropshipping.general.mvp.contract.main.subscribe;

import com.cj.dropshipping.dataCore.bean.pojo.product.PodCategoryResponse;

import java.util.List;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseRefreshView;

public interface PodListSortContract {

    interface Presenter extends AbstractPresenter<View> {

        void getReFreshData(String categoryId);

        void getLoadMoreData(String categoryId);

        void getIndividuationCategoryInfo();

        void saveCategoryToPersonalRecommend(String productSource);

    }

    interface View extends BaseRefreshView {
        /**
         * The data list and a String array of names arrive together in one call.
         */
        void showMineSubscribeList(List<PodCategoryResponse.DataBean> listData, String[] subscribeName);
    }
}
