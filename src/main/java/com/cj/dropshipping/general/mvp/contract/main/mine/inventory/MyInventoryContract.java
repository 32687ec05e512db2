package com.cj.dropshipping.general.mvp.contract.main.mine.inventory;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseRefreshView;

public interface MyInventoryContract {

    interface Presenter extends AbstractPresenter<View> {

    }

    interface View extends BaseRefreshView {

        /**
         * Receives only the total as an int, not the items themselves.
         */
        void showInventory(int totalCount);
    }
}
