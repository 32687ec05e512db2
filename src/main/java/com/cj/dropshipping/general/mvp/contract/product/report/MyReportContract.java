/*
 * Pairs a refreshable view with a presenter whose refresh and load-more calls both take a code
 * string. The view adds nothing beyond BaseRefreshView.
 */
package com.cj.dropshipping.general.mvp.contract.product.report;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseRefreshView;

public interface MyReportContract {
    public interface View extends BaseRefreshView{

    }

    public interface Presenter extends AbstractPresenter<View>{
        void getReFreshData(String code);

        void getLoadMoreData(String code);

    }
}
