/*
 * Declares the presenter and view pair for listing the user's shops and pulling or syncing their
 * products. Besides the shop list, the View has its own callbacks for no shops, an authorization
 * failure message and a time error. Sync is tracked per store: showSyncStart and startEbayQuery
 * take a store id, and progress comes back as a list of QueryPullProgressResponse.DataBean.
 */
package com.cj.dropshipping.general.mvp.contract.main.mine.connect;

import com.cj.dropshipping.dataCore.bean.pojo.user.MineShopBean;
import com.cj.dropshipping.dataCore.bean.pojo.user.QueryPullProgressResponse;

import java.util.List;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseView;

public interface ShopConnectContract {

    interface Presenter extends AbstractPresenter<View> {

        void getMineShop();

        void queryEbaySyncProgress(String shopId);

        void queryPullProgress();

        /**
         * startTime and endTime are Strings, so their format is set by the implementation and the
         * server, not by this signature.
         */
        void pullShopProducts(String shopId, String startTime, String endTime, String productName);

    }

    interface View extends BaseView {

        void showShopList(List<MineShopBean.ResultBean.ShoplistBean> list);

        void showEmptyStoreView();

        void showAuthFail(String message);

        void showShopeeTimeError();

        void showSyncStart(String storeId);

        void showSyncShop(List<QueryPullProgressResponse.DataBean> list);

        void showSyncSucceedView();

        void startEbayQuery(String storeId);
    }
}
