/*
 * Presenter that sends the selected package id to the server and passes the checked list in the
 * reply to the view.
 */
package com.cj.dropshipping.general.mvp.presenter.order.createorder;

import com.cj.dropshipping.base.BaseAppPresenter;
import com.cj.dropshipping.dataCore.bean.ConnectCheckedListResponse;
import com.cj.dropshipping.dataCore.set.StringKeyValueHashMap;
import com.cj.dropshipping.general.mvp.contract.order.createorder.CreateOrderPackageContract;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.utils.RxUtils;

public class CreateOrderPackagePresenter extends BaseAppPresenter<CreateOrderPackageContract.View>
        implements CreateOrderPackageContract.Presenter{

    public void postPackageCheckedList(String selectedPackage) {
        StringKeyValueHashMap map = new StringKeyValueHashMap();
        // The selected package is sent under the key "vid".
        map.addParam("vid", selectedPackage);
        addSubscribe(getModel().postPackageCheckedList(map)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<ConnectCheckedListResponse>(mView) {
                    @Override
                    public void onNext(ConnectCheckedListResponse response) {
                        super.onNext(response);
                        // A failed reply or a null result leaves the view unchanged; no message is
                        // shown here.
                        if (response.bResponseSuccess() && response.getResult() != null) {
                            mView.showPacketListView(response.getResult().getCheckedList());
                        }
                    }
                }));
    }
}
