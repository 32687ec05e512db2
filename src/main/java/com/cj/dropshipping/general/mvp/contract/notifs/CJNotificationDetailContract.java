/*
 * Pairs a single-notification screen with a presenter that loads it by id and deletes it. The View
 * gets the loaded response object and a delete signal.
 */
package com.cj.dropshipping.general.mvp.contract.notifs;

import com.cj.dropshipping.dataCore.bean.pojo.notify.QueryNotifsDetailsRequest;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseView;

public interface CJNotificationDetailContract {

    interface Presenter extends AbstractPresenter<View> {

        void getData(String id, boolean bFromNotifsTab);

        void delete(String notificationchId);
    }

    interface View extends BaseView {

        void showMsg(QueryNotifsDetailsRequest response);

        void showDeleteSucceed();
    }
}
