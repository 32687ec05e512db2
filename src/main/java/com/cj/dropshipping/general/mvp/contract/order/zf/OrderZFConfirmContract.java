/*
 * Declares the view and presenter pair for an order confirmation screen. The presenter loads cart
 * data, optionally as a recheck, along with addresses, logistics, IOSS lists, private-order cost,
 * recheck info and product checks. It places the order through one of two createOrder overloads.
 * The view has a callback for each result, ending with onCreateOrderSucceed, which receives both
 * the create response and an order detail response.
 */
package com.cj.dropshipping.general.mvp.contract.order.zf;

import com.cj.order.dataCore.pojo.OrderZFPrivateCostRequest;

import com.cj.dropshipping.general.mvp.presenter.order.zf.OrderZFConfirmAppPresenter;
import com.cj.order.dataCore.pojo.GetIossListResponse;
import com.cj.order.dataCore.pojo.OrderZFCheckResponse;
import com.cj.order.dataCore.pojo.OrderZFCreateOrderMessageBean;
import com.cj.order.dataCore.pojo.OrderZFCreateResponse;
import com.cj.order.dataCore.pojo.OrderZFDetailNewResponse;
import com.cj.order.dataCore.pojo.OrderZFPrivateCostResponse;
import com.cj.order.dataCore.pojo.OrderZFRecheckResponse;
import com.cj.order.dataCore.pojo.OrderZFShippingMethodResponse;
import com.cj.order.dataCore.pojo.OrderZFShoppingCartResponse;
import com.cj.order.dataCore.pojo.OrderZFUserAddressResponse;

import java.util.HashMap;
import java.util.List;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseView;

public interface OrderZFConfirmContract {
    interface View extends BaseView{
        /**
         * Takes a raw HashMap, so its keys and values are unchecked. A position is passed
         * alongside, as it is for showCheckResult.
         */
        void showTips(String title,String tips,HashMap map,int position);
        void showData(OrderZFShoppingCartResponse dataBean);
        void showAddress(List<OrderZFUserAddressResponse.ResultBean> shippingAddressList);
        void showCheckResult(List<OrderZFCheckResponse.DataBean> dataBeanList,int position);
        void showLogistics(List<OrderZFShippingMethodResponse.LogisticListBean> logisticList);
        void showPrivateMethod(OrderZFPrivateCostResponse.DataBean data);
        /**
         * StorageItem is declared inside OrderZFConfirmAppPresenter, so renaming or moving that
         * nested type also changes this contract.
         */
        void showWarehouse(List<OrderZFConfirmAppPresenter.StorageItem> storageItems);
        void showIOSS(List<GetIossListResponse.DataBean> ioss);
        void showExceptionMessage(List<OrderZFCreateOrderMessageBean> orderMessageSet);
        void showRecheckData(OrderZFRecheckResponse.OrderInfoBean dataBean);
        void onCreateOrderSucceed(OrderZFCreateResponse dataBean,OrderZFDetailNewResponse detailNewResponse);
    }
    interface Presenter extends AbstractPresenter<View> {
        void getData(boolean isRecheck);

        /**
         * getAddressSilently and getAddress have identical signatures; only their names tell them
         * apart here.
         */
        void getAddressSilently();

        void getAddress();

        void getLogistics(String zipCode,String countryCode, List<OrderZFShoppingCartResponse.ResultBean.ProductListBean> bean);

        /**
         * The two createOrder overloads take six and ten parameters, so Java picks one by arity.
         * Both take the product list first and an id string.
         */
        void createOrder(List<OrderZFShoppingCartResponse.ResultBean.ProductListBean> bean, String addressId, double totalPrice, double serviceFee, String logistics, String id);

        /**
         * In this overload addressId comes last, and the presence of IOSS is an int, not a
         * boolean. Most of these parameters are String, so passing two of them in the wrong order
         * still compiles.
         */
        void createOrder(List<OrderZFShoppingCartResponse.ResultBean.ProductListBean> bean, String storageId, String logistics, String ioss, int bHaveIOSS, String email, String SSN, String id, String countyTown, String addressId);

        /**
         * Takes the same OrderZFCreateResponse type that onCreateOrderSucceed later receives as
         * its first argument.
         */
        void getOrderDetailAndPay(OrderZFCreateResponse response);

        void getIossList(String id, List<OrderZFShoppingCartResponse.ResultBean.ProductListBean> list);

        void getRecheckOrderInfo(String id);

        void checkPlaceOrderProductInfo(List<OrderZFShoppingCartResponse.ResultBean.ProductListBean> list, int type, String address);

        void getPrivateOrderCostInfo(OrderZFPrivateCostRequest shippingRequest);


    }
}
