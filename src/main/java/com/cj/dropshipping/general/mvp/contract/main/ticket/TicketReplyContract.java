package com.cj.dropshipping.general.mvp.contract.main.ticket;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseView;

/**
 * Reply to a ticket with text and pictures.
 */
public interface TicketReplyContract {

    interface View extends BaseView {

        void showReplySucceedView();
    }

    interface Presenter extends AbstractPresenter<View> {

    }
}
