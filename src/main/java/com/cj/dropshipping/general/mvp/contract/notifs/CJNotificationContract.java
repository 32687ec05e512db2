/*
 * Pairs a paged notification list with its presenter. The refresh, load-more and data-list calls
 * take no arguments, so any paging position is kept outside the calls. The View receives unread
 * and total counts, a mark-all-read signal and deletions.
 */
package com.cj.dropshipping.general.mvp.contract.notifs;

import com.cj.dropshipping.dataCore.bean.pojo.notify.QueryGetCjNotificationListResponse;

import java.util.List;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseRefreshView;

public interface CJNotificationContract {

    interface Presenter extends AbstractPresenter<View> {

        void getReFreshData();

        void getLoadMoreData();

        void getDataList();
    }

    interface View extends BaseRefreshView {

        void showNotReadMsgCount(int currentNotReadMessageCount);

        void showMessageCount(int total);

        void showMarkAllMessageReadStatusSucceedView();

        /**
         * Receives the deleted entries as result beans rather than ids or positions, so matching
         * them to rows is left to the view.
         */
        void showDeleteSucceed(List<QueryGetCjNotificationListResponse.DataBean.ResultBean> deleteList);
    }
}
