/*
 * The presenter refreshes and pages by category, packing key and platform; the view adds one
 * connect success callback to its refreshable base.
 */
package com.cj.dropshipping.general.mvp.contract.main.mine.connect;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseRefreshView;

public interface PackMethodListContract {

    interface Presenter extends AbstractPresenter<View> {

        void getReFreshData(String category, String packingKey, String platForm);

        void getLoadMoreData(String category, String packingKey, String platForm);
    }

    interface View extends BaseRefreshView {

        void showConnectPacketSucceedView();
    }
}
