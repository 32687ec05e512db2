package com.cj.dropshipping.general.mvp.contract.login;

import com.cj.dropshipping.dataCore.bean.pojo.chat.ChatLoginBean;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseView;

/**
 * Chat sign-in with name and email for a user without an account.
 */
public interface ChatLoginContract {

    interface View extends BaseView {

        void showTemporary(ChatLoginBean.ResultBean bean, String name, String email);

        void showAlreadyRegisterDialogView();
    }

    interface Presenter extends AbstractPresenter<View> {

    }
}
