/*
 * Declares the presenter and view pair for a notifications screen. The View has separate callbacks
 * for the first message page and for further pages, and both take NotifsMsgResponse, so the view
 * can tell a fresh page from an appended one.
 */
package com.cj.dropshipping.general.mvp.contract.notifs;

import com.cj.dropshipping.dataCore.bean.pojo.notify.NotifsInfoResponse;
import com.cj.dropshipping.dataCore.bean.pojo.notify.NotifsMsgResponse;
import com.cj.dropshipping.dataCore.bean.pojo.notify.NotifsUpperApexResponse;
import com.cj.dropshipping.dataCore.bean.pojo.notify.QueryFromCJMapResponse;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseRefreshView;

public interface NotifsContract {

    interface Presenter extends AbstractPresenter<View> {

        void getNotifyAndVersion();

        void getLoadMoreMsg();

    }

    interface View extends BaseRefreshView {

        void showData(NotifsInfoResponse pojo);

        void showMsgData(NotifsMsgResponse pojo);

        void showMsgLoadMoreData(NotifsMsgResponse pojo);

        void showUnReadSubscribeCount(int unreadMessageCount);

        /**
         * The argument is a whole ResultBean, not a number.
         */
        void showDialogUndeliveredCount(NotifsUpperApexResponse.DataBean.ResultBean undeliveredCount);

        /**
         * The int travels with the map result; its meaning is set by the presenter that calls it.
         */
        void showFromCJMap(QueryFromCJMapResponse.DataBean.ResultBean pojo, int opration);
    }
}
