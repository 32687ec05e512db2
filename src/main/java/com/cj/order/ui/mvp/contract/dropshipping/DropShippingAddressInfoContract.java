/*
 * Contract for the drop-shipping address screen: the view gets the result of an address update,
 * address and logistics-rule data, and a request to go to the list. The presenter adds nothing
 * beyond AbstractPresenter.
 */
package com.cj.order.ui.mvp.contract.dropshipping;

import com.cj.order.dataCore.pojo.OrderAddressAndLogisticsRuleResponse;
import com.cj.order.dataCore.pojo.UpdateOrderAddressResponse;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseView;

public interface DropShippingAddressInfoContract {
    interface View extends BaseView {
        void showResult(UpdateOrderAddressResponse.DataBean data);

        void showInfo(OrderAddressAndLogisticsRuleResponse.DataDTO dataBean);

        void toList();


    }

    interface Presenter extends AbstractPresenter<View> {

    }
}
