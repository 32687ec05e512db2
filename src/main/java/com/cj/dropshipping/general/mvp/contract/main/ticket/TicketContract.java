/*
 * Declares a paged ticket list filtered by search text and type, which can also reload one ticket
 * by its SERIAL value.
 */
package com.cj.dropshipping.general.mvp.contract.main.ticket;

import com.cj.dropshipping.dataCore.bean.pojo.notify.TicketListResponse;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseRefreshView;

public interface TicketContract {

    interface Presenter extends AbstractPresenter<View> {

        void getReFreshData(String search, String type);

        void getLoadMoreData(String search, String type);

        void getSingleTicketItem(String SERIAL);
    }

    interface View extends BaseRefreshView {

        /**
         * Takes one RecordsDTO so that a single row can be replaced without refreshing the whole
         * list.
         */
        void updateSingleTicketItem(TicketListResponse.DataDTO.RecordsDTO recordsDTO);
    }
}
