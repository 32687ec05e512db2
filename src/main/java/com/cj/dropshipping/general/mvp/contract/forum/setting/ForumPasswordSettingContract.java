/*
 * The presenter changes the password using email, password and verification code; the view gets
 * success or failure, with no details.
 */
package com.cj.dropshipping.general.mvp.contract.forum.setting;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseView;

public interface ForumPasswordSettingContract {
    interface View extends BaseView {
        void showChangePasswordSuccessed();

        void showChangePasswordFailed();
    }

    interface Presenter extends AbstractPresenter<View> {
        void changePassword(String email, String password, String vcode);
    }
}
