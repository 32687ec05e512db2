/*
 * Declares the after-sales detail screen. The presenter loads one record by display type and order
 * id and resolves video paths. The view receives the record, reply messages, pay status, video
 * names and resend address data, and can close itself through doFinish.
 */
package com.cj.order.ui.mvp.contract.order.as;

import com.cj.order.dataCore.pojo.ASServiceOrderPayStatusResponse;
import com.cj.order.dataCore.pojo.GetOrderAddressResponse;
import com.cj.order.dataCore.pojo.ToDoDispute;

import java.util.List;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseView;
import moudle.cj.common.dataCore.pojo.ToDoDisputeResponse;

public interface OrderASServiceViewContract {
    interface Presenter extends AbstractPresenter<OrderASServiceViewContract.View> {
        /**
         * showType is an int chosen by the caller and is sent along with the order id.
         */
        void getData(int showType, String orderId);

        /**
         * Takes both an int id and a String video id, so a caller must supply both.
         */
        void getVideoPath(int id, String videoId);

    }

    interface View extends BaseView {
        void doFinish();

        void showData(ToDoDisputeResponse.DataBean.ListBean data);

        void showReplySucceed(List<ToDoDispute.ListBean.MessageBean> data);

        void showOrderPayStatus(ASServiceOrderPayStatusResponse.DataBean data);

        /**
         * The suffix and the file name arrive as separate strings, next to an int index.
         */
        void showVideoPath(int index, String suffixName, String videoName);
        void showResendOrderDetail(GetOrderAddressResponse response);
    }
}
