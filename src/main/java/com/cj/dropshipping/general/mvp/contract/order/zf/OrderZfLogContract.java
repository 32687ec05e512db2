/*
 * Declares the view and presenter pair for an order log dialog. The presenter loads log entries by
 * order number, with a flag to show loading or not. The view shows the resulting list.
 */
package com.cj.dropshipping.general.mvp.contract.order.zf;

import com.cj.order.dataCore.pojo.OrderLog;

import java.util.List;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseView;

public interface OrderZfLogContract {
    interface View extends BaseView{
        void showOrderLogDialogView(List<OrderLog.ResultBean> result);
    }
    interface Presenter extends AbstractPresenter<View> {
        void getDetailData(String orderNum, boolean isShowLoading);

    }
}
