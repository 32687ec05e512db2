/*
 * The presenter declares nothing beyond its base; the view learns of a follow change through the
 * affected user's id.
 */
package com.cj.dropshipping.general.mvp.contract.forum.mine;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseRefreshView;

public interface MineAttentionContract {
    interface View extends BaseRefreshView {
        void showAttentionChangedSucceedView(String followUserId);
    }

    interface Presenter extends AbstractPresenter<View> {
    }
}
