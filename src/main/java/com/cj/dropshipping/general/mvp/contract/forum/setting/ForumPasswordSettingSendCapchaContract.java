/*
 * The presenter sends a code to an email and then verifies a code; the view gets a sent notice and
 * a verify success or failure.
 */
package com.cj.dropshipping.general.mvp.contract.forum.setting;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseView;

public interface ForumPasswordSettingSendCapchaContract {
    interface View extends BaseView {
        void showCapchaSendOk();

        void showCapchaVerifyFailed();

        void showCapchaVerifySuccessed();
    }

    interface Presenter extends AbstractPresenter<View> {
        void sendCapcha(String email);

        void verify(String capcha);
    }
}
