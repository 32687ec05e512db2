/*
 * A single feedback text goes to the presenter, and the view is told only success or failure, with
 * no data.
 */
package com.cj.dropshipping.general.mvp.contract.forum.setting;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseView;

public interface ForumFeedbackContract {
    interface View extends BaseView {
        void showFeedbackOK();

        void showFeedbackFailed();
    }

    interface Presenter extends AbstractPresenter<View> {
        void feedback(String content);
    }
}
