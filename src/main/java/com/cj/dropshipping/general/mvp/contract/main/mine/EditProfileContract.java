/*
 * The presenter receives the edited user info and the contact ids together; the view is told of
 * success only.
 */
package com.cj.dropshipping.general.mvp.contract.main.mine;

import com.cj.accountmoudle.dataCore.bean.pojo.UserInfoBean;
import com.cj.dropshipping.dataCore.bean.request.EditMineInfoRequest;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseView;

/**
 * Editing the profile fields and the social/story links.
 */
public interface EditProfileContract {

    interface View extends BaseView {

        void showEditSucceedView();
    }

    interface Presenter extends AbstractPresenter<View> {

        /**
         * The user fields and the contact ids go in one call as two separate objects.
         */
        void editMineInfo(UserInfoBean.ResultBean user, EditMineInfoRequest.ContactIDBean contactID);
    }
}
