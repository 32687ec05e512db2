package com.cj.dropshipping.general.mvp.contract.main;

import com.cj.dropshipping.dataCore.bean.pojo.product.index.IndexBannerBuryRequest;
import com.cj.dropshipping.dataCore.bean.realm.IndexBannerBean;

import java.util.List;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseView;

public interface IndexBannerHistoryContract {
    interface View extends BaseView {
        /** Past banners; an empty list shows the empty state. */
        void showBannerHistory(List<IndexBannerBean> datas);

        /** Ongoing banners; an empty list shows the empty state. */
        void showNewBannerList(List<IndexBannerBean> newBannerList);
    }

    interface Presenter extends AbstractPresenter<View> {
        void getNetBanner();

        void postIndexOutBannerList();

        void bannerBuriedPoint(IndexBannerBuryRequest request);
    }
}
