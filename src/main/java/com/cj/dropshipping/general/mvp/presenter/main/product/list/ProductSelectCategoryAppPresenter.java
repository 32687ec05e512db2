/*
 * Fetches the category list of one of the user's shops, WooCommerce or Shopify, and shows it in
 * the view. The two public methods only build different requests: Woo uses a shopId parameter map,
 * and Shopify passes the store id directly. Both hand their request to showCategories, which wraps
 * the call in loading. It maps success to the category list and any failure or error to showError.
 */
package com.cj.dropshipping.general.mvp.presenter.main.product.list;

import com.cj.dropshipping.base.BaseAppPresenter;
import com.cj.dropshipping.dataCore.bean.pojo.user.MineShopCategoryBean;
import com.cj.dropshipping.dataCore.set.StringKeyValueHashMap;
import com.cj.dropshipping.general.mvp.contract.product.list.ProductSelectCategoryContract;

import io.reactivex.Observable;
import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.utils.RxUtils;

/**
 * The categories of one of the user's own shops (WooCommerce or Shopify).
 */
public class ProductSelectCategoryAppPresenter extends BaseAppPresenter<ProductSelectCategoryContract.View> implements ProductSelectCategoryContract.Presenter {

    @Override
    public void getMineWooStoreCategory(String storeId) {
        StringKeyValueHashMap params = new StringKeyValueHashMap();
        // For Woo the store id is sent under the key shopId.
        params.put("shopId", storeId);
        showCategories(getModel().getMineWooShopCategory(params));
    }

    @Override
    public void getMineShopifyStoreCategory(String storeId) {
        showCategories(getModel().getMineShopCategory(storeId));
    }

    private void showCategories(Observable<MineShopCategoryBean> request) {
        mView.showLoading();
        addSubscribe(request.compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<MineShopCategoryBean>(mView) {
                    @Override
                    public void onNext(MineShopCategoryBean bean) {
                        super.onNext(bean);
                        mView.hideLoading();
                        // Success passes getResultBean as it is, and a failed reply and a
                        // transport error both end in showError.
                        if (bean.bResponseSuccess()) {
                            mView.showCategoryListView(bean.getResultBean());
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
