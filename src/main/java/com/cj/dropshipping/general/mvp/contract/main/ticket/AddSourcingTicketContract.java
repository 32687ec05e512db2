/*
 * Declares the view side of a sourcing ticket form, and its Presenter adds no methods. The View
 * receives question entries and, once a ticket is added, a result typed only as Object.
 */
package com.cj.dropshipping.general.mvp.contract.main.ticket;

import com.cj.dropshipping.dataCore.bean.pojo.notify.TicketBusinessQuestionResponse;

import java.util.List;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseView;

public interface AddSourcingTicketContract {

    interface Presenter extends AbstractPresenter<View> {

    }

    interface View extends BaseView {

        void showQuestions(List<TicketBusinessQuestionResponse.DataDTO> pojo);

        void showAddTicketSucceedView(Object pojo);
    }
}
