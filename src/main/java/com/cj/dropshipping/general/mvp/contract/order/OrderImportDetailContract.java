/*
 * Declares the view and presenter pair for an imported order's detail screen. The view receives
 * one order record and a list of warehouse inventory entries. The presenter adds no methods beyond
 * its generic base, which is typed to this view.
 */
package com.cj.dropshipping.general.mvp.contract.order;

import com.cj.order.dataCore.pojo.OrderImportQueryOrderResponse;

import java.util.List;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseView;
import moudle.cj.common.dataCore.pojo.ProductStoreInventoryPojo;

public interface OrderImportDetailContract {
    interface View extends BaseView{
        void showOrderDetail(OrderImportQueryOrderResponse.ResultBean.OrderList orderList);
        void showAllWareHouse(List<ProductStoreInventoryPojo.DataBean> dataBeans);
    }
    interface Presenter extends AbstractPresenter<View> {

    }
}
