/*
 * Contract for the order log screen. The presenter loads logs by order code, and the view renders
 * either node-based logs or OMS logs through separate callbacks.
 */
package com.cj.order.ui.mvp.contract.dropshipping;

import com.cj.order.dataCore.pojo.OrderLogNewResponse;
import com.cj.order.dataCore.pojo.OrderLogOMSResponse;

import java.util.List;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseView;

public interface OrderLogContract {
    interface View extends BaseView {

        void showLog(List<OrderLogNewResponse.DataBean.NodesBean> logBean);

        void showOmsLog(List<OrderLogOMSResponse.DataDTO> omsLog);


    }

    interface Presenter extends AbstractPresenter<View> {
        /**
         * Both loaders take isShowLoading, so either one can run without a loading indicator.
         */
        void getDetailData(String orderCode, boolean isShowLoading);

        void queryOrderLogList(String orderCode, boolean isShowLoading);


    }
}
