/*
 * Declares the presenter and view pair for a paged inventory list filtered by SKU text and an int
 * hide flag, plus reading and saving one setting. Refresh and load-more take the same two
 * arguments, and the View also gets a total count through showInventory.
 */
package com.cj.dropshipping.general.mvp.contract.main.mine.inventory;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseRefreshView;

public interface MyInventoryContract {

    interface Presenter extends AbstractPresenter<View> {

        void getReFreshData(String searchSku, int isHide);

        void getLoadMoreData(String searchSku, int isHide);

        void getInventoryConfigByType();

        /**
         * isOpen is a String, not a boolean, so its accepted values are set by the implementation.
         */
        void saveInventoryConfigByType(String isOpen);

    }

    interface View extends BaseRefreshView {

        void showInventory(int totalCount);
    }
}
