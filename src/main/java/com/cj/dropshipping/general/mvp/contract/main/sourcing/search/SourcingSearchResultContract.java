/*
 * Search-result list whose presenter deletes one sourcing entry by id and pType.
 * showDeleteSucceedView takes a boolean status and an int position of the same kind as
 * deletePosition, so the view can tie the outcome to a row.
 */
package com.cj.dropshipping.general.mvp.contract.main.sourcing.search;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseRefreshView;

public interface SourcingSearchResultContract {
    interface View extends BaseRefreshView {
        void showDeleteSucceedView(boolean status, int deletePosition);
    }

    interface Presenter extends AbstractPresenter<View> {
        void deleteSourcing(int deletePosition, String id, String pType);
    }
}
