package com.cj.dropshipping.general.mvp.contract.main.ticket;

import com.cj.dropshipping.dataCore.bean.pojo.notify.TicketDetailResponse;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseRefreshView;

public interface TicketDetailContract {

    interface Presenter extends AbstractPresenter<View> {

    }

    interface View extends BaseRefreshView {

        void showTicketDetailView(TicketDetailResponse.DataDTO dataDTO);

        /**
         * This and showTicketCloseView take no arguments; only showTicketDetailView delivers
         * ticket data.
         */
        void showReplySucceedView();

        void showTicketCloseView();
    }
}
