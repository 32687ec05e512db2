/*
 * Declares the view and presenter pair for a refreshable product list inside one order. The
 * presenter refreshes the list or loads more by order code. The view receives dispute info nested
 * in the order detail response.
 */
package com.cj.dropshipping.general.mvp.contract.order.zf;

import com.cj.order.dataCore.pojo.OrderZFDetailNewResponse;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseRefreshView;

public interface OrderZFProductListContract {

    interface View extends BaseRefreshView {
        void showDisputeData(OrderZFDetailNewResponse.DataDTO.DetailDisputeInfoVODTO data);
    }

    interface Presenter extends AbstractPresenter<View> {
        void getLoadMoreData(String orderCode);

        void getRefreshData(String orderCode);

    }

}
