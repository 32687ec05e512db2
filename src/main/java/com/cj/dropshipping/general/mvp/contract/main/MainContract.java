/*
 * Declares the MVP contract for the main screen. The presenter performs automatic login from a
 * token and a sync string. The view handles recreation, user info, unread subscription counts,
 * version and update prompts, and their failures.
 */
package com.cj.dropshipping.general.mvp.contract.main;

import com.cj.accountmoudle.dataCore.bean.pojo.UserInfoBean;

import java.util.List;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseView;

public interface MainContract {
    interface View extends BaseView {
        void recreate();
        void updateUsa();
        void showMineInfo(List<UserInfoBean.ResultBean> resultBean);
        void showGetVersionFail();
        void showUnReadSubscribeCount(int unReadCount);
        void showGetBanIdFail();
        void showNeedUpdateView(boolean needUpdate, String url, String isForce);
        /**
         * This overload adds a message text to the update prompt; isForce is a string, not a
         * boolean.
         */
        void showNeedUpdateView(boolean needUpdate, String url, String isForce, String message);

    }

    interface Presenter extends AbstractPresenter<MainContract.View> {
        void onAutoLogin(String token, String sync);
    }
}
