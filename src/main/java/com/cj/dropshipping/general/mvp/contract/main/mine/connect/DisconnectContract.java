/*
 * Contract for a store's disconnected products on a refreshable view. The presenter refreshes and
 * pages them by shop id and search key.
 */
package com.cj.dropshipping.general.mvp.contract.main.mine.connect;

import com.cj.dropshipping.dataCore.bean.pojo.user.MineStoreDisVariantBean;
import java.util.List;
import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseRefreshView;

public interface DisconnectContract {

    interface Presenter extends AbstractPresenter<View> {

        void getReFreshData(String shopId, String searchKey);

        void getLoadMoreData(String shopId, String searchKey);

        /**
         * Takes a shop id, a product id and a position; showVariantListBean returns the variants
         * with that position.
         */
        void getShopDisProductVariant(String shopId, String productId, int position);
    }

    interface View extends BaseRefreshView {

        void showVariantListBean(List<MineStoreDisVariantBean.ResultBean.ShopListBean> data, int position);
    }
}
