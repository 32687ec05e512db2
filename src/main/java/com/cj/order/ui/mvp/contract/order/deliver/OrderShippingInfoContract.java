/*
 * Declares the undelivered-order shipping screen. The presenter saves an edited address from an
 * UndeliveredRequest and looks up update info by shipping number. The view gets check data, an
 * update signal and an edit-success signal.
 */
package com.cj.order.ui.mvp.contract.order.deliver;

import com.cj.order.dataCore.pojo.UndeliveredRequest;

import com.cj.order.dataCore.pojo.UndeliveredCheckResponse;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseView;

public interface OrderShippingInfoContract {
    interface Presenter extends AbstractPresenter<OrderShippingInfoContract.View> {
        void saveUndeliverOrderAddress(UndeliveredRequest undeliveredRequest);

        /**
         * Looks up by shipping number, not by order id.
         */
        void getUpdateInfo(String shippingNum);

    }

    interface View extends BaseView {
        /**
         * Receives the nested DataDTO, not the whole UndeliveredCheckResponse.
         */
        void showCheckInfo(UndeliveredCheckResponse.DataDTO data);

        void showUpdate();

        void showEditAddressSucceed();

    }
}
