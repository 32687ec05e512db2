/*
 * Declares the shipping-info editor for imported or cart orders. The presenter loads warehouse and
 * country lists, runs logistics trials, saves cart addresses and fetches or creates IOSS entries.
 * The view receives lists, shipping methods, rule tips and IOSS data. Two trial variants exist: a
 * plain one and a cart one, which also sends phone and uid.
 */
package com.cj.order.ui.mvp.contract.order.impt;

import com.cj.order.dataCore.request.ManualCreateOrderRequest;
import com.cj.order.dataCore.pojo.GetCountryByAreaIdResponse;
import com.cj.order.dataCore.pojo.GetOrderIOSSResponse;
import com.cj.order.dataCore.pojo.GetOrderLogisticsTrialNewResponse;
import com.cj.order.dataCore.pojo.OrderDetailResponse;
import com.cj.order.dataCore.pojo.OrderZFShippingMethodResponse;

import java.util.List;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseView;
import moudle.cj.common.dataCore.pojo.CountryBean;

public interface OrderImportUpdateShippingInfoContract {
    interface Presenter extends AbstractPresenter<OrderImportUpdateShippingInfoContract.View> {
        void getPostWareList();

        void getPostCountryList();

        /**
         * Product data is passed as a JSON string, and isShowSelect is an int flag.
         */
        void getOrderLogisticsTrial(String srcAreaCode, String destAreaCode, String productInfoJson, int isShowSelect, String zipCode, String address, String houseNumber);

        /**
         * Takes the same parameters as the plain trial in a different order, plus phone and uid.
         */
        void getOrderLogisticsTrialByCart(String srcAreaCode, String destAreaCode, String phone, String zipCode, String uid, String address, String houseNumber, int isShowSelect, String productInfoJson);

        /**
         * Takes the request together with an address, which comes back through
         * showSuccUpdateCartOrderAddress.
         */
        void updateAddressInfoFromCart(ManualCreateOrderRequest request, OrderDetailResponse.DataBean.AddressInfo addressInfo);

        /**
         * checkResult is a boolean input, and showIOSS also carries a boolean back with its list.
         */
        void getOrderIOSSList(String countryCode, String orderCode, double postage, boolean checkResult);

        void createManuallyIossList(String countryCode, String transferAreaId, String productJson, String channelId);

    }

    interface View extends BaseView {
        void updateSucceed();

        void showCountryList(List<CountryBean> data);

        void showWareList(List<GetCountryByAreaIdResponse.DataBean> data);

        /**
         * isSelect is a flag sent with the list, next to a separate showCreateIOSS for created
         * entries.
         */
        void showIOSS(List<GetOrderIOSSResponse.DataBean.ListBean> data, boolean isSelect);
        void showCreateIOSS(List<GetOrderIOSSResponse.DataBean.ListBean> data);
        void showSuccUpdateCartOrderAddress(OrderDetailResponse.DataBean.AddressInfo addressInfo);

        /**
         * isCountry is an int paired with the trial data.
         */
        void showMethodList(GetOrderLogisticsTrialNewResponse.DataBean data, int isCountry);
        void showRuleTypes(List<OrderZFShippingMethodResponse.LogisticListBean.RuleTipsBean> data);
    }
}
