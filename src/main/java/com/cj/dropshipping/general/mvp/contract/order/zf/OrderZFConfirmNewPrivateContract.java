/*
 * Declares the view for a private-order version of the confirmation screen. The view receives
 * recheck info, a product check result with a separate pass flag, a warehouse list, confirm data,
 * private cost data and an address check result. It also has navigation hooks. The presenter adds
 * no methods beyond its generic base, which is typed to this view.
 */
package com.cj.dropshipping.general.mvp.contract.order.zf;

import com.cj.order.dataCore.pojo.OrderZFCJWarehouseResponseNew;
import com.cj.order.dataCore.pojo.OrderZFPrivateCostResponse;
import com.cj.order.dataCore.pojo.ZFCartAddressCheckResponse;
import com.cj.order.dataCore.pojo.ZFCartProductCheckResponse;
import com.cj.order.dataCore.pojo.ZFConfirmDetailResponse;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseView;

public interface OrderZFConfirmNewPrivateContract {
    interface View extends BaseView{
        void showCheckInfo(ZFConfirmDetailResponse.DataDTO.OrdersDTO.RecheckExtendInfo dto);
        void showCheckResult(ZFCartProductCheckResponse.DataDTO dataBean,boolean isOk);
        void showMineStoreListView(List<OrderZFCJWarehouseResponseNew.DataBean> cjWarehouseList);
        void showConfirmData(ZFConfirmDetailResponse.DataDTO data);
        void showLogisticData(OrderZFPrivateCostResponse.DataBean dataBean);
        void showResult(ZFCartAddressCheckResponse.DataDTO dataBean);
        void showGoList(String url);
        /**
         * Declared as ArrayList rather than List, so callers must pass that concrete type.
         */
        void showRiskOrders(ArrayList<String> orderIds);
        void showGoBack();
    }
    interface Presenter extends AbstractPresenter<View> {

    }
}
