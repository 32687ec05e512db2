package com.cj.dropshipping.general.mvp.contract.main.sourcing;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseRefreshView;

public interface SourcingContract {
    interface View extends BaseRefreshView {
        /**
         * position is the deleted row's adapter position when deleteSucceed is true, else 0.
         */
        void showDeleteSucceedView(boolean deleteSucceed, int position);
    }

    interface Presenter extends AbstractPresenter<View> {
    }
}
