/*
 * Contract for the imported-order advanced search screen. Each presenter request has a matching
 * view callback: third-party store list, shipping method list and COGS data.
 */
package com.cj.order.ui.mvp.contract.improted;

import com.cj.order.dataCore.pojo.GetOrderThirdListResponse;
import com.cj.order.dataCore.pojo.GetShippingMethodListResponse;

import java.util.List;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseView;
import moudle.cj.common.dataCore.pojo.QueryCogsResponse;

public interface ImportHighSearchContract {
    interface View extends BaseView {

        /**
         * COGS data uses the common module's QueryCogsResponse type rather than an order-module
         * type.
         */
        void showCogs(QueryCogsResponse.CogsData data);

        void showStoreList(List<GetOrderThirdListResponse.DataBean> resultData);

        void showMethodList(List<GetShippingMethodListResponse.DataBean> resultData);


    }


    interface Presenter extends AbstractPresenter<View> {
        void getOrderThirdList();

        void getShippingMethodList();

        void queryCogs();



    }
}
