/*
 * Pair used for typing only: the Presenter adds no methods, and the View receives a list of
 * checked package entries to display.
 */
package com.cj.dropshipping.general.mvp.contract.order.createorder;

import com.cj.dropshipping.dataCore.bean.ConnectCheckedListResponse;

import java.util.ArrayList;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseView;

public interface CreateOrderPackageContract {

    interface View extends BaseView {
        /**
         * Declared with ArrayList, not List, so callers must pass that concrete class.
         */
        void showPacketListView(ArrayList<ConnectCheckedListResponse.ResultBean.CheckedListBean> checkedList);
    }

    interface Presenter extends AbstractPresenter<View> {
    }
}
