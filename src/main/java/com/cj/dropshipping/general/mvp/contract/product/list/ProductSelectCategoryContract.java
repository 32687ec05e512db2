/*
 * Pairs a store-category picker with a presenter that has two fetches by storeId,
 * getMineWooStoreCategory and getMineShopifyStoreCategory. Both results go to the same
 * showCategoryListView as MineShopCategoryBean result beans.
 */
package com.cj.dropshipping.general.mvp.contract.product.list;

import com.cj.dropshipping.dataCore.bean.pojo.user.MineShopCategoryBean;

import java.util.List;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseView;

public interface ProductSelectCategoryContract {

    interface Presenter extends AbstractPresenter<View> {

        void getMineWooStoreCategory(String storeId);

        void getMineShopifyStoreCategory(String storeId);
    }

    interface View extends BaseView {

        void showCategoryListView(List<MineShopCategoryBean.ResultBean> bodies);
    }
}
