/*
 * The Presenter declares nothing beyond AbstractPresenter. The View gets one callback with the
 * score and message as two Strings, in the order scoreEn then messageEn.
 */
package com.cj.dropshipping.general.mvp.contract.main.ticket;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseView;

/**
 * Review of a finished ticket.
 */
public interface TicketReviewContract {

    interface View extends BaseView {

        void showReviewSucceedView(String scoreEn, String messageEn);
    }

    interface Presenter extends AbstractPresenter<View> {

    }
}
