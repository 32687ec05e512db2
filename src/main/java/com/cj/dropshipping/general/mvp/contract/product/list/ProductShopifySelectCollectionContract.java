/*
 * Pairs a collection picker with a presenter that fetches by shopName. Although the method is
 * called getMineShopifyStoreCategory, the View receives ShopifyCollectionPojo result beans.
 */
package com.cj.dropshipping.general.mvp.contract.product.list;

import com.cj.dropshipping.dataCore.bean.pojo.product.list.ShopifyCollectionPojo;

import java.util.List;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseView;

public interface ProductShopifySelectCollectionContract {

    interface Presenter extends AbstractPresenter<View> {

        void getMineShopifyStoreCategory(String shopName);
    }

    interface View extends BaseView {

        void showCategoryListView(List<ShopifyCollectionPojo.ResultBean> bodies);
    }
}
