/*
 * Requests the collections of a Shopify shop by its name and shows them in the view's list.
 * Loading wraps the call, and a successful reply passes getData to showCategoryListView as
 * received. A failed reply or a transport error both end in showError after loading is hidden.
 */
package com.cj.dropshipping.general.mvp.presenter.main.product.list;

import com.cj.dropshipping.base.BaseAppPresenter;
import com.cj.dropshipping.dataCore.bean.pojo.product.list.ShopifyCollectionPojo;
import com.cj.dropshipping.dataCore.set.StringKeyValueHashMap;
import com.cj.dropshipping.general.mvp.contract.product.list.ProductShopifySelectCollectionContract;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.utils.RxUtils;

/**
 * The collections of a Shopify shop, found by the shop name.
 */
public class ProductShopifySelectCollectionAppPresenter extends BaseAppPresenter<ProductShopifySelectCollectionContract.View> implements ProductShopifySelectCollectionContract.Presenter {

    @Override
    public void getMineShopifyStoreCategory(String shopName) {
        mView.showLoading();
        StringKeyValueHashMap params = new StringKeyValueHashMap();
        // The shop is identified by name, not id, under the key shopName.
        params.put("shopName", shopName);
        addSubscribe(getModel().getMineShopifyCollections(params)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<ShopifyCollectionPojo>(mView) {
                    @Override
                    public void onNext(ShopifyCollectionPojo bean) {
                        super.onNext(bean);
                        mView.hideLoading();
                        // Success here does not check data for null, so getData goes to the view
                        // as it is.
                        if (bean.bResponseSuccess()) {
                            mView.showCategoryListView(bean.getData());
                        } else {
                            mView.showError();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideLoading();
                        mView.showError();
                    }
                }));
    }
}
