/*
 * Declares the view and presenter pair for editing a shipping address. The presenter creates or
 * updates an address bean and loads the postal country list. The view is told when an update
 * succeeds and when the countries arrive.
 */
package com.cj.dropshipping.general.mvp.contract.order.zf;

import com.cj.order.dataCore.pojo.OrderZFUserAddressResponse;

import java.util.List;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseView;
import moudle.cj.common.dataCore.pojo.CountryBean;

public interface OrderZFUpdateShippingInfoContract {
    interface View extends BaseView{
        void updateSucceed();
        void showCountryList(List<CountryBean> countryBeanList);
    }
    interface Presenter extends AbstractPresenter<View> {
        /**
         * createNew and update take the same bean type, so only the method called separates a new
         * address from an edit.
         */
        void createNew(OrderZFUserAddressResponse.ResultBean bean);

        void update(OrderZFUserAddressResponse.ResultBean bean);

        void getPostCountryList();

    }
}
