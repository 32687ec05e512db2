/*
 * Declares the MVP pair whose view shows a list of OrderTranslateResultBean results; the presenter
 * adds nothing to AbstractPresenter bound to that view.
 */
package com.cj.dropshipping.general.mvp.contract.chat;

import com.cj.order.dataCore.pojo.OrderTranslateResultBean;

import java.util.List;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseView;

public interface OrderTranslateSearchContract {
    interface View extends BaseView {
        void showOrderTranslateResultView(List<OrderTranslateResultBean.ResultBean> customDataList);
    }

    interface Presenter extends AbstractPresenter<OrderTranslateSearchContract.View> {

    }
}
