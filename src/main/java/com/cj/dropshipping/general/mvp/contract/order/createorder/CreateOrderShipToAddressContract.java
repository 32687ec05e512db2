/*
 * The Presenter adds no methods. The View receives separate updateSucceed and updateFailed
 * signals, a logistics list bean and a warehouse list, so each outcome has its own method.
 */
package com.cj.dropshipping.general.mvp.contract.order.createorder;

import com.cj.dropshipping.dataCore.bean.pojo.product.list.LogisticsListBean;

import java.util.List;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseView;
import moudle.cj.common.dataCore.pojo.ProductStoreInventoryPojo;

public interface CreateOrderShipToAddressContract {

    interface View extends BaseView {
        void updateSucceed();

        void updateFailed();

        void getLogisticsSucceed(LogisticsListBean data);

        void showWareHouseList(List<ProductStoreInventoryPojo.DataBean> infoData);
    }

    interface Presenter extends AbstractPresenter<View> {
    }
}
