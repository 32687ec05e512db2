/*
 * Requests the current user's authorized stores and passes only the usable ones to the view.
 * getAuthorizationMineShop sends the request with the user id. On a successful response with a
 * result, it stores the shop list in a field and calls parseShopList, which filters it.
 * parseShopList keeps shops with status 1 whose type is shopify, woocommerce or ebay, ignoring
 * case. Loading is hidden on each path: by parseShopList on success, or together with showError on
 * a failed response or an error.
 */
package com.cj.dropshipping.general.mvp.presenter.main.product.list;

import android.text.TextUtils;

import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.dropshipping.base.BaseAppPresenter;
import com.cj.dropshipping.dataCore.bean.pojo.product.list.ProductListMineStoreBean;
import com.cj.dropshipping.dataCore.set.StringKeyValueHashMap;
import com.cj.dropshipping.general.mvp.contract.product.list.ProductSelectStoreContract;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.utils.RxUtils;

public class ProductSelectStoreAppPresenter extends BaseAppPresenter<ProductSelectStoreContract.View> implements ProductSelectStoreContract.Presenter {

    private List<ProductListMineStoreBean.ResultBean.ShoplistBean> shopList;

    @Override
    public void getAuthorizationMineShop() {
        mView.showLoading();
        StringKeyValueHashMap params = new StringKeyValueHashMap();
        params.addParam("userId", UserDataManager.instance().getUserInfo().getId());
        addSubscribe(getModel().postListAuthorizationMineShop(params)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<ProductListMineStoreBean>(mView, true) {
                    @Override
                    public void onNext(ProductListMineStoreBean bean) {
                        super.onNext(bean);
                        if (bean.bResponseSuccess() && bean.getResultBean() != null) {
                            // shopList is replaced on each successful response, and parseShopList
                            // reads it right after.
                            shopList = bean.getResultBean().getShoplist();
                            parseShopList();
                        } else {
                            mView.showError();
                            mView.hideLoading();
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

    /**
     * Builds a new list on each call, so the view only gets the usable shops from the latest
     * response. For example, type "Shopify" with status 1 is kept because it lowercases to
     * shopify, while type "ebay" with status 0 is dropped by the status check.
     */
    private void parseShopList() {

        List<ProductListMineStoreBean.ResultBean.ShoplistBean> usefulList = new ArrayList<>();
        for (ProductListMineStoreBean.ResultBean.ShoplistBean bean : shopList) {
            // Locale.ROOT keeps lowercasing independent of the device language. Under Turkish
            // rules, "SHOPIFY" would lowercase with a dotless i and fail to match.
            if (bean.getSTATUS() == 1) {

                //shopify, woocommerce, ebay
                if (! TextUtils.isEmpty(bean.getTYPE()) && (TextUtils.equals(bean.getTYPE().toLowerCase(Locale.ROOT), "shopify")
                        || TextUtils.equals(bean.getTYPE().toLowerCase(Locale.ROOT), "woocommerce")
                        || TextUtils.equals(bean.getTYPE().toLowerCase(Locale.ROOT), "ebay"))) {
                    usefulList.add(bean);
                }
            }
        }

        // The view may receive an empty list when no shop passes the filter.
        mView.hideLoading();
        mView.usefulShopifyList(usefulList);
    }

}
