/*
 * Declares the view and presenter pair for adding shipping information. The presenter creates and
 * loads addresses, checks an address, fetches IOSS lists and fetches logistics. The view has a
 * callback for each kind of result.
 */
package com.cj.dropshipping.general.mvp.contract.order.zf;

import com.cj.dropshipping.dataCore.bean.request.ZFCheckAddressRequest;
import com.cj.dropshipping.dataCore.bean.request.ZFGetIOSSRequest;

import com.cj.order.dataCore.pojo.GetZFIossListResponse;
import com.cj.order.dataCore.pojo.OrderZFUserAddressResponse;
import com.cj.order.dataCore.pojo.ZFCartAddressCheckResponse;

import java.util.List;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseView;

public interface OrderZFAddInfoContract {

    interface View extends BaseView {
        void showAddress(List<OrderZFUserAddressResponse.ResultBean> shippingAddressList);
        void showCheckAddress(ZFCartAddressCheckResponse dataBean, boolean isEdit);
        void showCheckZip(Boolean isPass);
        /**
         * The view's getIOSS takes no arguments, unlike the presenter's getIossListV3, which needs
         * a request and an ioss string.
         */
        void getIOSS();
        void showIossList(GetZFIossListResponse.OrderIossListBean ossListBean, String countryCode);
    }

    interface Presenter extends AbstractPresenter<View> {
        void createNew(OrderZFUserAddressResponse.ResultBean address);

        void _getAddress(boolean needShowWaitDialogHere);

        /**
         * checkZfAddressInfo and getLogisticListV2 take the same ZFCheckAddressRequest type, so
         * one built request can be passed to either.
         */
        void checkZfAddressInfo(ZFCheckAddressRequest request, boolean isInit);

        void getIossListV3(ZFGetIOSSRequest request, String ioss);

        void getLogisticListV2(ZFCheckAddressRequest request);

    }

}
