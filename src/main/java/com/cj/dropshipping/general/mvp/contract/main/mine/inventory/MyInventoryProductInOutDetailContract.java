/*
 * Declares the presenter and view pair for stock record details. The View receives a warehouse
 * list, typed by the order module's OrderZFCJWarehouseResponseNew, and a list of record entries.
 * getInventoryProductRecord needs both a storageId and a SKU.
 */
package com.cj.dropshipping.general.mvp.contract.main.mine.inventory;

import com.cj.dropshipping.dataCore.bean.pojo.user.inventory.MyInventoryProductRecordPojo;
import com.cj.order.dataCore.pojo.OrderZFCJWarehouseResponseNew;

import java.util.List;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseView;

public interface MyInventoryProductInOutDetailContract {

    interface Presenter extends AbstractPresenter<View> {

        void getMineInventoryStoreList();

        void getInventoryProductRecord(String storageId, String sku);

    }

    interface View extends BaseView {

        void showInventoryRecord(List<MyInventoryProductRecordPojo.ResultBean> list);

        void showMineStoreListView(List<OrderZFCJWarehouseResponseNew.DataBean> wareHouses);
    }
}
