/*
 * Declares the MVP contract for the home index screen, whose view extends BaseRefreshView. The
 * presenter requests product lists, banners, hot categories, adverts, zones, services and profile
 * data. Several getSql, getSP and getLocal methods return stored lists directly, while other
 * results arrive through the view's show callbacks.
 */
package com.cj.dropshipping.general.mvp.contract.main.index;

import com.cj.dropshipping.dataCore.bean.pojo.product.GetHomeZoneResponse;
import com.cj.dropshipping.dataCore.bean.pojo.product.index.IndexAdvertiseResponse;
import com.cj.dropshipping.dataCore.bean.pojo.product.index.IndexBannerBuryRequest;
import com.cj.dropshipping.dataCore.bean.pojo.product.index.IndexHotCategoryListBean;
import com.cj.dropshipping.dataCore.bean.pojo.user.TicketRemindResponse;
import com.cj.dropshipping.dataCore.bean.realm.IndexBannerBean;
import com.cj.dropshipping.dataCore.bean.realm.IndexProductBean;
import com.cj.dropshipping.dataCore.bean.realm.IndexRecommProduct2;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseRefreshView;

public interface IndexContract {
    interface View extends BaseRefreshView {
        void showZoneData(List<GetHomeZoneResponse.DataDTO.ListDTO> list);

        void showHotCategoryListView(List<IndexHotCategoryListBean.ResultBean> customDataList);

        /**
         * showBannerHistory and showNewBannerList both take IndexBannerBean lists, and a separate
         * failure callback covers the history path.
         */
        void showBannerHistory(List<IndexBannerBean> banner);

        void showNewBannerList(List<IndexBannerBean> banner);

        void showBannerHistoryFailed();

        void showOtherShop(ArrayList<String> shops);

        void showIndexAdvertiseData(List<IndexAdvertiseResponse.ResultBean> data);

        /**
         * Service-page products use IndexRecommProduct2, while the cheap, new and trending lists
         * use IndexProductBean.
         */
        void showServicePageData(List<IndexRecommProduct2> products);
        void showCheapProductListView(List<IndexProductBean> customDataList);
        void showNewProductListView(List<IndexProductBean> data);
        void showTrendingProductListView(List<IndexProductBean> customDataList);

        void showUnReadMessageCount(TicketRemindResponse.DataDTO data);
        void showTicketRemind(boolean data);

        void showGoBind();
    }

    interface Presenter extends AbstractPresenter<IndexContract.View> {
        void getCheapProductList();

        void getNewProductList();

        void getDropShippingProductList();

        /**
         * This method and the getSql lists below return data synchronously instead of through a
         * view callback.
         */
        List<IndexHotCategoryListBean.ResultBean> getSPHotCategoryList();

        List<IndexProductBean> getSqlTrendingProductList();

        List<IndexProductBean> getSqlNewProductList();

        List<IndexProductBean> getSqlCheapProductList();

        List<IndexRecommProduct2> getSqlServicePageProductList();

        /**
         * Deprecated; the non-deprecated getSqlRemmendProductList2 returns IndexRecommProduct2
         * items.
         */
        @Deprecated
        List<IndexProductBean> getSqlRemmendProductList();

        List<IndexRecommProduct2> getSqlRemmendProductList2();

        void getRefreshProductList();

        void getMoreRecommendData(boolean fbContRecommend);

        /**
         * Deprecated; getNewRecommendProductList2 is the non-deprecated counterpart.
         */
        @Deprecated
        void getNewRecommendProductList();

        void reLoadCategoryIdsForNewRecommend();

        void getNewRecommendProductList2();

        void getHotCategory();

        /**
         * Returns banners synchronously, while getNetBanner has no return value.
         */
        List<IndexBannerBean> getLocalBanner();

        void getNetBanner();

        void markBannerClick(String fId);

        void getIndexAdvertiseData();

        void postIndexOutBannerList();

        void bannerBuriedPoint(IndexBannerBuryRequest fRequest);

        void saveCategoryToPersonalRecommend(String categoryId);

        void searchBuryPointUp(String actionType, String eventId);

        /**
         * Takes a reset flag; showUnReadMessageCount and showTicketRemind are the view callbacks
         * that carry ticket data.
         */
        void untreatedIssueNum(boolean fReset);

        void getHomeZone();

        void getServiceList();

        void queryPlatformAuthor();

        void getMineInfo();
    }
}
