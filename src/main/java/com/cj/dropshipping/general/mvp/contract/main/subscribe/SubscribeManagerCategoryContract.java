/*
 * Declares the view side of a subscription category manager, and its Presenter adds no methods to
 * AbstractPresenter. The View receives the full category list and the selected ids separately,
 * plus two success callbacks.
 */
package com.cj.dropshipping.general.mvp.contract.main.subscribe;

import com.cj.dropshipping.dataCore.bean.pojo.product.subscribe.SubscribeCategoryResponse;

import java.util.List;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseView;

public interface SubscribeManagerCategoryContract {
    interface Presenter extends AbstractPresenter<View> {

    }

    interface View extends BaseView {

        /**
         * Selection arrives as plain type id Strings, so the view matches them against the
         * DataBean list from showAllItem.
         */
        void showSelectItem(List<String> typeIds);

        void showAllItem(List<SubscribeCategoryResponse.DataBean> listData);

        void showCancelSubscribeSucceed();

        void showChangeMineSubscribeCategorySucceedView();
    }
}
