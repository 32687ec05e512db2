/*
 * Declares a screen that lists and creates IOSS entries for a destination country and transfer
 * area.
 */
package com.cj.order.ui.mvp.contract.order.impt;

import com.cj.order.dataCore.pojo.GetOrderIOSSResponse;

import java.util.List;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseRefreshView;

public interface OrderDFIossContract {
    interface Presenter extends AbstractPresenter<OrderDFIossContract.View> {
        /**
         * Passes the total price as a double along with the country and area.
         */
        void getData(String countryCode, String transferAreaId, double totalPrice);

        /**
         * Product data travels as a JSON string, next to a tariff type id.
         */
        void createManuallyIossList(String countryCode, String transferAreaId, String orderProductListJson, String tariffTypeId);

    }

    interface View extends BaseRefreshView {
        void showIOSS(List<GetOrderIOSSResponse.DataBean.ListBean> data);
    }
}
