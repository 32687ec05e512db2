/*
 * Contract for the drop-shipping order detail screen. The presenter fetches detail, service fees,
 * product and package deductions, and POD detail, each keyed by order code or id, and delivers
 * each through its own view callback. It also offers synchronous helpers that map a status code to
 * display text or an image. getDateFinished gives the view a completion signal.
 */
package com.cj.order.ui.mvp.contract.dropshipping;

import android.content.Context;
import com.cj.order.dataCore.pojo.OrderDeductedResponse;
import com.cj.order.dataCore.pojo.OrderDropshippingDetailResponse;
import com.cj.order.dataCore.pojo.PodShowDetailBean;
import com.cj.order.dataCore.pojo.ServiceAmountInfoResponse;

import java.util.List;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseView;

public interface DropshippingOrderDetailContract {

    interface View extends BaseView {
        void showPackDeduct(List<OrderDeductedResponse.ListBean> data);

        void showProductDeduct(List<OrderDeductedResponse.ListBean> data);

        void showServiceFee(List<ServiceAmountInfoResponse.DataBean> data);

        void showPodDetail(List<PodShowDetailBean> data);

        void showDetail(OrderDropshippingDetailResponse.DataBean data);

        void getDateFinished();

    }

    interface Presenter extends AbstractPresenter<View> {
        /**
         * isShowLoading lets callers such as a silent refresh skip the loading indicator.
         */
        void getDetailData(String orderCode,boolean isShowLoading);

        void getServiceAmountInfo(String orderCode);

        void getProductDeductionInfo(String orderCode);

        void getPackDeductionInfo(String orderCode);

        void getPodDetail(String id);

        /**
         * These three helpers return their values directly instead of going through the view, and
         * each is keyed on an int status code.
         */
        String getOrderStatus(Context mContext,int code);

        String getOrderStatusContent(Context mContext,int code,String desc);

        int getStatusImage(int code);


    }
}
