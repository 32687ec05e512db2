/*
 * Declares the presenter and view pair for creating a ticket. getNormalTicketQuestion loads
 * questions for showQuestionList, and saveTicket submits the request together with the chosen
 * images, with the result typed as Object.
 */
package com.cj.dropshipping.general.mvp.contract.main.ticket;

import com.cj.dropshipping.dataCore.adapter.TicketUploadImageAdapter;
import com.cj.dropshipping.dataCore.bean.pojo.notify.TicketNormalQuestionResponse;
import com.cj.dropshipping.dataCore.bean.request.AddNormalTicketRequest;

import java.util.List;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseView;

public interface AddTicketContract {

    interface Presenter extends AbstractPresenter<View> {

        /**
         * The images travel as TicketUploadImageAdapter beans rather than plain path Strings,
         * despite the parameter name.
         */
        void saveTicket(AddNormalTicketRequest saveCommodityRequest, List<TicketUploadImageAdapter.TicketUploadImageBean> selectImagePath);

        void getNormalTicketQuestion();
    }

    interface View extends BaseView {

        void showQuestionList(List<TicketNormalQuestionResponse.DataDTO> dataList);

        void showAddTicketSucceedView(Object result);
    }
}
