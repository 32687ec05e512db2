/*
 * Loads the inventory detail for one product and hands its variant list to the view. A single
 * request is sent with the product id and a warning flag. The loading indicator is shown before
 * the request and hidden on success or on error.
 */
package com.cj.dropshipping.general.mvp.presenter.main.mine.inventory;

import android.text.TextUtils;

import com.cj.dropshipping.base.BaseAppPresenter;
import com.cj.dropshipping.dataCore.bean.pojo.user.inventory.MyVariantInventoryDetailPojo;
import com.cj.dropshipping.dataCore.set.StringKeyValueHashMap;
import com.cj.dropshipping.general.mvp.contract.main.mine.inventory.MyInventoryDetailContract;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.utils.RxUtils;

public class MyInventoryDetailtAppPresenter extends BaseAppPresenter<MyInventoryDetailContract.View> implements MyInventoryDetailContract.Presenter {

    @Override
    public void getVariantInventoryDetail(String sku, String isWarning) {
        // Any non-empty isWarning is sent as "1", so "0" also becomes "1". Only null or "" sends
        // an empty flag.
        StringKeyValueHashMap stringKeyValueHashMap = new StringKeyValueHashMap().addParam("pid", sku).addParam("isWarning",TextUtils.isEmpty(isWarning) ? "" : "1");
        mView.showLoading();
        addSubscribe(getModel().getVariantInventoryDetail(stringKeyValueHashMap).compose(RxUtils.rxSchedulerHelper()).subscribeWith(new BaseAppObserver<MyVariantInventoryDetailPojo>(mView, true) {

            @Override
            public void onNext(MyVariantInventoryDetailPojo myVariantInventoryDetailPojo) {
                super.onNext(myVariantInventoryDetailPojo);
                mView.hideLoading();
                // The view is updated only when the call succeeded and both the data and its list
                // are non-null. Otherwise the loading indicator is hidden and the view is left as
                // it was.
                if (myVariantInventoryDetailPojo.bResponseSuccess() && myVariantInventoryDetailPojo.getData() != null && myVariantInventoryDetailPojo.getData().getList() != null) {
                    mView.showVariantDetailView(myVariantInventoryDetailPojo.getData().getList());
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
