/*
 * The presenter loads notification settings and updates one status with a check flag; the view
 * shows the settings bean.
 */
package com.cj.dropshipping.general.mvp.contract.forum.setting;

import com.cj.accountmoudle.dataCore.bean.pojo.ForumNotificationSettingBean;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseView;

public interface ForumNotificationSettingContract {
    interface View extends BaseView {
        void showSetting(ForumNotificationSettingBean bean);
    }

    interface Presenter extends AbstractPresenter<View> {
        /**
         * Takes a status string and a boolean check state.
         */
        void updateSetting(String status, boolean isCheck);

        void getSetting();
    }
}
