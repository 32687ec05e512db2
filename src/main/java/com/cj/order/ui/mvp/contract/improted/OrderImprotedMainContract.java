/*
 * Contract for the imported orders main screen. Both presenter requests report counts through
 * showOrdersCount.
 */
package com.cj.order.ui.mvp.contract.improted;

import com.cj.order.dataCore.pojo.StatisticListCountResponse;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseView;

public interface OrderImprotedMainContract {
    interface View extends BaseView {
        void showOrdersCount(StatisticListCountResponse.DataBean data);
    }

    interface Presenter extends AbstractPresenter<View> {
        void getStatisticListCount();

        void statisticListCountAll();


    }
}
