/*
 * The Presenter adds no methods of its own. The View receives success signals for a cancel and a
 * category change, and a status as a plain int.
 */
package com.cj.dropshipping.general.mvp.contract.main.subscribe;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseView;

public interface SubscribeManagerContract {

    interface Presenter extends AbstractPresenter<View> {
    }

    interface View extends BaseView {

        void showCancelSubscribeSucceed();

        void showChangeMineSubscribeCategorySucceedView();

        void showMineSubscribeStatus(int status);
    }
}
