/*
 * Has no members of its own and ties a presenter to a refreshable list view; all calls are
 * inherited from BaseRefreshView and AbstractPresenter.
 */
package com.cj.dropshipping.general.mvp.contract.main.subscribe;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseRefreshView;

public interface SubscribePushListSearchResultContract {

    interface Presenter extends AbstractPresenter<View> {
    }

    interface View extends BaseRefreshView {
    }
}
