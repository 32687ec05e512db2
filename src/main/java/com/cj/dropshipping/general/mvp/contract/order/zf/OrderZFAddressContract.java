/*
 * Declares the view and presenter pair for a refreshable list of saved addresses. The presenter
 * loads the list, deletes an address and marks a default, each by id string. The view has one
 * callback for each result, and both deletion and default changes are reported back by address id.
 */
package com.cj.dropshipping.general.mvp.contract.order.zf;

import com.cj.order.dataCore.pojo.OrderZFUserAddressResponse;

import java.util.List;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseRefreshView;

public interface OrderZFAddressContract {

    interface View extends BaseRefreshView {
        void showData(List<OrderZFUserAddressResponse.ResultBean> shippingAddressList);
        void onDelete(String addressId);
        void onSetDefault(String addressId);
    }

    interface Presenter extends AbstractPresenter<View> {
        void getData();

        void delAddress(String id);

        void modifyDefaultAddress(String id);

    }

}
