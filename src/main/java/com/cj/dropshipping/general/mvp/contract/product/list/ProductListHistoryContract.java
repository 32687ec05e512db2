/*
 * Contract for the listing history screen. The refreshable view adds a count callback taking an
 * int type, and the presenter offers refresh, load-more and a history fetch.
 */
package com.cj.dropshipping.general.mvp.contract.product.list;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseRefreshView;
import moudle.cj.common.base.mvp.view.BaseView;

/**
 * 無論選擇一種或是多種狀態的list來進行展示
 */

public interface ProductListHistoryContract {
    public interface View extends BaseRefreshView{
        void showListCount(int type);
    }

    public interface Presenter extends AbstractPresenter<View>{

        void getReFreshData();

        void getLoadMoreData();

        void getListingHistory();

    }

    public interface EmptyView extends BaseView{

    }
}
