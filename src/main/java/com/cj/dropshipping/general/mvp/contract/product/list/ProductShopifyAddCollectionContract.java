/*
 * Pairs a form that creates a collection with a presenter that takes a shopName and title; the
 * View receives the created collection as a ShopifyCollectionPojo result bean.
 */
package com.cj.dropshipping.general.mvp.contract.product.list;

import com.cj.dropshipping.dataCore.bean.pojo.product.list.ShopifyCollectionPojo;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseView;

public interface ProductShopifyAddCollectionContract {

    interface Presenter extends AbstractPresenter<View> {

        void addShopifyCollection(String shopName, String title);
    }

    interface View extends BaseView {

        void addCollectionSucceedView(ShopifyCollectionPojo.ResultBean collection);
    }
}
