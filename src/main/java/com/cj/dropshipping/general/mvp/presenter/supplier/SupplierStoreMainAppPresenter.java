/*
 * Fetches the header info of one supplier store by its id and hands the first entry of the
 * returned list to the view. The id goes into a key-value map serialized with its own
 * toJsonString, and the subscription is passed to addSubscribe.
 */
package com.cj.dropshipping.general.mvp.presenter.supplier;

import com.cj.dropshipping.dataCore.bean.pojo.product.supplier.SupplierStoreInfoResponse;
import com.cj.dropshipping.dataCore.set.StringKeyValueHashMap;
import com.cj.dropshipping.general.mvp.contract.supplier.SupplierStoreConstract;
import com.cj.dropshipping.utils.CommonUtils;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.utils.RxUtils;

/**
 * The supplier store screen's header: the shop's name, logo and supplier.
 */
@Deprecated
public class SupplierStoreMainAppPresenter extends SupplierStoreConstract.AbsSupplierStoreMainAppPresenter {

    @Override
    public void getShopInfo(String id) {
        StringKeyValueHashMap map = new StringKeyValueHashMap();
        map.addParam("id", id);
        addSubscribe(getModel().getSupplierStoreInfoById(map.toJsonString())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<SupplierStoreInfoResponse>(mView, false) {
                    @Override
                    public void onNext(SupplierStoreInfoResponse response) {
                        super.onNext(response);
                        // The view can be gone when the response arrives; this return comes after
                        // the base observer has run but before any view call.
                        if (mView == null) {
                            return;
                        }
                        // Only a successful response with a non-empty list is shown, and only its
                        // element 0 even when the list has more. A failure, a null result and an
                        // empty list all end in a toast of the server's message.
                        if (response.bResponseSuccess() && response.getResult() != null
                                && !CommonUtils.listIsEmpty(response.getResult().getList())) {
                            mView.showShopInfo(response.getResult().getList().get(0));
                        } else {
                            toastErrorMsg(response.getMessage());
                        }
                    }
                }));
    }
}
