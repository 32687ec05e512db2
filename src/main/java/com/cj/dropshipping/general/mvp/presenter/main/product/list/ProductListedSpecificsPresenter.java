/*
 * Loads the list of eBay methods for a shop and site code once and keeps it in a field. It can
 * also hand the list to the view's picker. The first call that finds no cached list requests it
 * through the model and shows loading until a response or error arrives. Later calls reuse the
 * cached list without a new request and without checking the shopId or siteCode they pass.
 */
package com.cj.dropshipping.general.mvp.presenter.main.product.list;

import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.pojo.product.list.ProductListEbayMethodsPojo;
import com.cj.dropshipping.dataCore.set.StringKeyValueHashMap;
import com.cj.dropshipping.general.mvp.contract.product.list.ProductListContract;

import java.util.List;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.utils.RxUtils;

public class ProductListedSpecificsPresenter extends ProductListContract.AbsProductListedSepecificsPresenter {

    /**
     * Stays null until a response with at least one entry arrives, so an empty or failed response
     * makes the next call request again.
     */
    private List<ProductListEbayMethodsPojo.DataBean> methodList;

    @Override
    public void getEbayMethods(String shopId, String siteCode, boolean needShowPickerView) {

        if (methodList == null) {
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
                            // Only a successful, non-null, non-empty list is cached. When
                            // needShowPickerView is false the list is cached silently for a later
                            // call.
                            if (bean.bResponseSuccess() && bean.getData() != null && bean.getData().size() > 0) {
                                methodList = bean.getData();
                                if (needShowPickerView) {
                                    mView.showMethodListView(methodList);
                                }
                            } else {
                                // A failed, null or empty result leaves methodList null and shows
                                // a toast instead of the picker.
                                toastErrorMsg(getString(R.string.toast_method_null_eaby_select_another_country));
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // Loading is hidden here as well; methodList stays null, so the next
                            // call sends the request again.
                            mView.hideLoading();
                        }
                    })
            );
        } else {
            if (needShowPickerView) {
                mView.showMethodListView(methodList);
            }
        }
    }


}
