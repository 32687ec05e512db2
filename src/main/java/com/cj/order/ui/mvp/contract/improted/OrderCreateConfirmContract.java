/*
 * Contract for manually creating an order. The presenter resolves products from a list of
 * CreateOrderBean entries and submits a ManualCreateOrderRequest; the view receives the variant
 * results, success, or error data.
 */
package com.cj.order.ui.mvp.contract.improted;

import com.cj.order.dataCore.pojo.CreateOrderBean;
import com.cj.order.dataCore.request.ManualCreateOrderRequest;
import java.util.List;
import com.cj.order.dataCore.pojo.OrderImportProductByVidsResponse;
import com.cj.order.dataCore.pojo.UpdateOrderAddressResponse;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseView;

public interface OrderCreateConfirmContract {
    interface View extends BaseView {

        void showCreateSuccess();

        /**
         * Error data reuses the UpdateOrderAddressResponse payload type.
         */
        void showErrData(UpdateOrderAddressResponse.DataBean dataBean);

        void showVid(OrderImportProductByVidsResponse.ResponseDateBean results);
    }


    interface Presenter extends AbstractPresenter<View> {
        void getProductListByVids(List<CreateOrderBean> params);

        void manualCreateOrder(ManualCreateOrderRequest params);


    }
}
