/*
 * Declares the view and presenter pair for the newer order confirmation flow. The presenter works
 * mostly from request objects. It fetches confirm data and logistics, creates the order, cancels
 * products in a batch, loads logistic templates by address and fetches an enquiry weight. The view
 * gets a callback for each result, plus navigation hooks such as showGoList, showRiskOrders and
 * showGoBack.
 */
package com.cj.dropshipping.general.mvp.contract.order.zf;

import com.cj.dropshipping.dataCore.bean.request.ZFCheckAddressRequest;
import com.cj.dropshipping.dataCore.bean.request.ZFCreateOrderRequest;
import com.cj.dropshipping.dataCore.bean.request.ZFGetConfirmInfoRequest;

import com.cj.order.dataCore.pojo.OrderZFUserAddressResponse;
import com.cj.order.dataCore.pojo.ZFCartAddressCheckResponse;
import com.cj.order.dataCore.pojo.ZFCartProductCheckResponse;
import com.cj.order.dataCore.pojo.ZFConfirmDetailResponse;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseView;

public interface OrderZFConfirmNewContract {
    interface View extends BaseView{
        void showResult(ZFCartAddressCheckResponse.DataDTO dataBean);
        void showBigWeight(String weight);
        void showConfirmData(ZFConfirmDetailResponse.DataDTO data);
        void showAddress(List<OrderZFUserAddressResponse.ResultBean> shippingAddressList);
        void showCheckResult(ZFCartProductCheckResponse.DataDTO dataBean);
        /**
         * Both showTemplate and getLogisticsTemplateInfoByAddress carry an int position or
         * selectPosition next to the template data.
         */
        void showTemplate(List<ZFConfirmDetailResponse.DataDTO.OrdersDTO.LogisticTemplateInfoBean> logisticList, int position);
        void showGoList(String url);
        void showLogisticData(ZFCartAddressCheckResponse.DataDTO check,int position);
        void showLastAddressId(String addressId);
        void showRiskOrders(ArrayList<String> orderIds);
        void showGoBack();
    }
    interface Presenter extends AbstractPresenter<View> {
        void getAddress();

        void getCreateConfirmProductV2(ZFGetConfirmInfoRequest request);

        /**
         * This method and showLogisticData both carry an int position with the logistics request
         * or result.
         */
        void getLogisticListV2(ZFCheckAddressRequest request, int position);

        void createZfOrderV3(ZFCreateOrderRequest request);

        /**
         * bRefreshCar is a boolean separate from the int type, so callers choose the two
         * independently.
         */
        void batchCancelProducts(List<String> ids, int type, boolean bRefreshCar);

        void getLogisticsTemplateInfoByAddress(String addressId, String orderId, int selectPosition);

        void getWholesaleOrderLogisticsEnquiryWeight();


    }
}
