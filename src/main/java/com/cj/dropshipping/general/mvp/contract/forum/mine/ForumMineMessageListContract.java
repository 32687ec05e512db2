/*
 * The presenter offers three list requests with no arguments; the view gets a message count, an
 * unread count and a mark-all-read success.
 */
package com.cj.dropshipping.general.mvp.contract.forum.mine;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseRefreshView;

public interface ForumMineMessageListContract {
    interface View extends BaseRefreshView {
        void showMessageCount(int messageCount);

        void showMarkAllMessageReadStatusSucceedView();

        void showNotReadMsgCount(int notReadMsgCount);
    }

    interface Presenter extends AbstractPresenter<View> {
        void getReFreshData();

        void getLoadMoreData();

        void getDataList();
    }
}
