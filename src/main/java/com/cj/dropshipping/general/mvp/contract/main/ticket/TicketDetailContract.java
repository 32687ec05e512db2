/*
 * Declares the presenter and view pair for one ticket's detail screen, with every presenter call
 * keyed by a ticket id String. Refresh and load-more use that same id.
 */
package com.cj.dropshipping.general.mvp.contract.main.ticket;

import com.cj.dropshipping.dataCore.bean.pojo.notify.TicketDetailResponse;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseRefreshView;

public interface TicketDetailContract {

    interface Presenter extends AbstractPresenter<View> {

        void getTicketDetail(String id);

        void closeTicket(String id);

        void finishTicket(String id);

        void remindTicketPush(String id);

        /**
         * This is the only presenter method that returns a value, so it maps an int status to a
         * String at once instead of through a view callback.
         */
        String getStatus(int status);

        void getReFreshData(String id);

        void getLoadMoreData(String id);
    }

    interface View extends BaseRefreshView {

        void showTicketDetailView(TicketDetailResponse.DataDTO dataDTO);

        void showReplySucceedView();

        void showTicketCloseView();
    }
}
