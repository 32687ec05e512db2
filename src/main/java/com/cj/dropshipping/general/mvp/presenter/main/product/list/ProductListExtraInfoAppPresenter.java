/*
 * Loads the eBay shipping methods available for one shop and site code, sending platform as EBAY
 * with the shop and site. A non-empty successful list opens the method picker only when
 * needShowPickerView is true, and otherwise that list is not passed to the view. A failed or empty
 * reply toasts the same no-method message, prompting another country, whatever the flag.
 */
package com.cj.dropshipping.general.mvp.presenter.main.product.list;

import com.cj.dropshipping.R;
import com.cj.dropshipping.base.BaseAppPresenter;
import com.cj.dropshipping.dataCore.bean.pojo.product.list.ProductListEbayMethodsPojo;
import com.cj.dropshipping.dataCore.set.StringKeyValueHashMap;
import com.cj.dropshipping.general.mvp.contract.product.list.ProductListExtraInfoAppContract;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.utils.RxUtils;

/**
 * eBay shipping methods of a shop and site, for the extra-info screen of a listing.
 */
public class ProductListExtraInfoAppPresenter extends BaseAppPresenter<ProductListExtraInfoAppContract.View> implements ProductListExtraInfoAppContract.Presenter {

    @Override
    public void getEbayMethods(String shopId, String siteCode, boolean needShowPickerView) {
        mView.showLoading();
        StringKeyValueHashMap params = new StringKeyValueHashMap();
        params.addParam("platform", "EBAY")
                .addParam("shopId", shopId)
                .addParam("siteCode", siteCode);
        addSubscribe(getModel().getProductListEbayMethods(params)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<ProductListEbayMethodsPojo>(mView) {
                    @Override
                    public void onNext(ProductListEbayMethodsPojo bean) {
                        super.onNext(bean);
                        mView.hideLoading();
                        // Null data and an empty list count the same as a failed reply.
                        if (bean.bResponseSuccess() && bean.getData() != null && bean.getData().size() > 0) {
                            if (needShowPickerView) {
                                mView.showMethodListView(bean.getData());
                            }
                        } else {
                            // The fixed resource text is used rather than the server's message, so
                            // every failure here reads the same.
                            toastErrorMsg(getString(R.string.toast_method_null_eaby_select_another_country));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideLoading();
                    }
                }));
    }
}
