/*
 * Declares the view side of an image search screen, and its Presenter adds no methods to
 * AbstractPresenter. The View can show a result list, an empty state, a usage-limit state or a web
 * skip.
 */
package com.cj.dropshipping.general.mvp.contract.main.sourcing;

import com.cj.dropshipping.dataCore.bean.pojo.product.NormalCJProductInfoPojo;

import java.util.List;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseView;

public interface SearchImageContract {

    interface Presenter extends AbstractPresenter<View> {

    }

    interface View extends BaseView {

        void showSearchResultView(List<NormalCJProductInfoPojo> listData);

        void showEmptyView();

        /**
         * Both counts are longs and come with the product pojo, so the view can show the current
         * use against the limit.
         */
        void showLimitView(long maxUseLimit, long useNow, NormalCJProductInfoPojo pojo);

        void showWebSkip();

    }
}
