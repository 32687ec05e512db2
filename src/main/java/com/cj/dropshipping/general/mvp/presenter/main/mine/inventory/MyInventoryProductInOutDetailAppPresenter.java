/*
 * Backs a screen that picks one of the user's storage warehouses and then lists stock movement
 * records for one SKU there. getMineInventoryStoreList fills the warehouse choices.
 * getInventoryProductRecord loads the records for a chosen storageId and SKU. Each call shows
 * loading first and hides it when the reply or the error arrives.
 */
package com.cj.dropshipping.general.mvp.presenter.main.mine.inventory;

import com.cj.dropshipping.base.BaseAppPresenter;
import com.cj.dropshipping.dataCore.bean.pojo.user.inventory.MyInventoryProductRecordPojo;
import com.cj.dropshipping.dataCore.set.StringKeyValueHashMap;
import com.cj.dropshipping.general.mvp.contract.main.mine.inventory.MyInventoryProductInOutDetailContract;
import com.cj.order.dataCore.pojo.OrderZFCJWarehouseResponseNew;

import java.util.ArrayList;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.utils.RxUtils;

public class MyInventoryProductInOutDetailAppPresenter extends BaseAppPresenter<MyInventoryProductInOutDetailContract.View> implements MyInventoryProductInOutDetailContract.Presenter {


    @Override
    public void getMineInventoryStoreList() {
        StringKeyValueHashMap stringKeyValueHashMap = new StringKeyValueHashMap();
        // Asks the warehouse endpoint for storage-type "1" warehouses only.
        stringKeyValueHashMap.put("useStorageType", "1");

        mView.showLoading();
        addSubscribe(getModel().getStorehouseNew(stringKeyValueHashMap).compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<OrderZFCJWarehouseResponseNew>(mView, true) {
                    @Override
                    public void onNext(OrderZFCJWarehouseResponseNew orderZFCJWarehouseResponseNew) {
                        super.onNext(orderZFCJWarehouseResponseNew);
                        mView.hideLoading();
                        // On an unsuccessful reply the store list is not updated, and only the
                        // loading indicator is cleared.
                        if (orderZFCJWarehouseResponseNew.bResponseSuccess()) {
                            mView.showMineStoreListView(orderZFCJWarehouseResponseNew.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideLoading();
                    }
                }));
    }

    @Override
    public void getInventoryProductRecord(String storageId, String sku) {
        StringKeyValueHashMap stringKeyValueHashMap = new StringKeyValueHashMap();
        stringKeyValueHashMap.addParam("storageId", storageId).addParam("sku", sku);
        mView.showLoading();
        addSubscribe(getModel().getInventoryProductRecord(stringKeyValueHashMap).compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<MyInventoryProductRecordPojo>(mView, false) {
                    @Override
                    public void onNext(MyInventoryProductRecordPojo productRecordPojo) {
                        super.onNext(productRecordPojo);
                        mView.hideLoading();
                        // An unsuccessful reply or a network error both give the view an empty
                        // list, so old records are cleared instead of left on screen.
                        if (productRecordPojo.bResponseSuccess()) {
                            mView.showInventoryRecord(productRecordPojo.getResult());
                        }else{
                            mView.showInventoryRecord(new ArrayList<>());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideLoading();
                        // The same empty list as an unsuccessful reply, so the view needs only one
                        // way to show "no records".
                        mView.showInventoryRecord(new ArrayList<>());
                    }
                }));

    }
}
