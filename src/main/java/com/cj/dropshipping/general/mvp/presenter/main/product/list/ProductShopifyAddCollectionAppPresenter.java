/*
 * Creates a collection with the given title in the Shopify shop named shopName and returns the
 * created collection to the view. Loading wraps the request, and a successful reply with data
 * calls addCollectionSucceedView. A failed reply or a success without data toasts a fixed
 * request-error message instead of the server's text.
 */
package com.cj.dropshipping.general.mvp.presenter.main.product.list;

import com.cj.dropshipping.R;
import com.cj.dropshipping.base.BaseAppPresenter;
import com.cj.dropshipping.dataCore.bean.pojo.product.list.ShopifyCollectionAddPojo;
import com.cj.dropshipping.dataCore.set.StringKeyValueHashMap;
import com.cj.dropshipping.general.mvp.contract.product.list.ProductShopifyAddCollectionContract;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.utils.RxUtils;

/**
 * Adds a collection to a Shopify shop; the new collection goes back to the view.
 */
public class ProductShopifyAddCollectionAppPresenter extends BaseAppPresenter<ProductShopifyAddCollectionContract.View> implements ProductShopifyAddCollectionContract.Presenter {

    @Override
    public void addShopifyCollection(String shopName, String title) {
        mView.showLoading();
        StringKeyValueHashMap params = new StringKeyValueHashMap();
        params.put("shopName", shopName);
        params.put("title", title);
        addSubscribe(getModel().addMineShopifyCollections(params)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<ShopifyCollectionAddPojo>(mView) {
                    @Override
                    public void onNext(ShopifyCollectionAddPojo bean) {
                        super.onNext(bean);
                        mView.hideLoading();
                        // Both checks are needed, because a success flag with null data is treated
                        // as a failure when the view needs the created collection.
                        if (bean.bResponseSuccess() && bean.getData() != null) {
                            mView.addCollectionSucceedView(bean.getData());
                        } else {
                            toastErrorMsg(getString(R.string.toast_request_error));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // An error only clears loading here, and this method raises no extra
                        // toast.
                        mView.hideLoading();
                    }
                }));
    }
}
