/*
 * Contract for the imported order detail screen, delivering the order detail and the result of a
 * shipping method update.
 */
package com.cj.order.ui.mvp.contract.improted;

import com.cj.order.dataCore.pojo.OrderDetailResponse;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseView;

public interface OrderImportDetailContract {

    interface View extends BaseView {
        void showDetail(OrderDetailResponse.DataBean data);

        void showUpdateMethodSuccess(OrderDetailResponse.DataBean.LogisticsInfo result);

    }


    interface Presenter extends AbstractPresenter<View> {
        /**
         * index and from are int codes passed alongside the order number.
         */
        void getDetailData(String orderNo, int index, int from);


    }
}
