/*
 * Declares the pair for a paged list of store products from which sourcing requests are added.
 * getReFreshData and getLoadMoreData take the same keyText and shopId, so a load-more should
 * repeat the values of the refresh it follows. Store tabs, sync progress, limits, categories and
 * add outcomes reach the screen through View callbacks.
 */
package com.cj.dropshipping.general.mvp.contract.main.sourcing.add;

import com.cj.dropshipping.dataCore.bean.pojo.product.sourcing.AddStoreSourcingCategoryPojo;
import com.cj.dropshipping.dataCore.bean.pojo.user.MineShopBean;
import com.cj.dropshipping.dataCore.bean.pojo.user.MineShopSoucingBean;

import java.util.List;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseRefreshView;

public interface SourcingAddByStoreContract {
    interface View extends BaseRefreshView {
        void showTabs(String[] tabs, List<MineShopBean.ResultBean.ShoplistBean> shopList);

        void startEbayQuery(String cjShopId);

        void showSyncSucceedView();

        void showLimitView(long inturnLimit, long dayLimit);

        void showSourcingCategoryListView(List<AddStoreSourcingCategoryPojo.DataBean> dataBeanList);

        void showAddSourcingResultView(boolean succeed);

        /**
         * Some of the products were already requested; repeatList holds them. Only the add screen
         * offers to resubmit the rest, so the search result screen ignores it.
         */
        default void showAddSourcingResultRepeat(boolean succeed, List<MineShopSoucingBean.ResultBean.ShopProductBean> repeatList) {
        }
    }

    interface Presenter extends AbstractPresenter<View> {
        void getReFreshData(String keyText, String shopId);

        void getLoadMoreData(String keyText, String shopId);

        void getMineShop();

        /**
         * One category bean and one isSourceSimilar int apply to the whole product list.
         */
        void addSourcing(List<MineShopSoucingBean.ResultBean.ShopProductBean> shopProductBeans, AddStoreSourcingCategoryPojo.DataBean dataBean, int isSourceSimilar);

        void getMineDaySourcingLimit();

        void startSyncShop(String type, String shopId);

        /**
         * Takes a shop id String of the same kind that View.startEbayQuery receives, so a view can
         * pass that value straight back here.
         */
        void queryEbaySyncProgress(String shopId);
    }
}
