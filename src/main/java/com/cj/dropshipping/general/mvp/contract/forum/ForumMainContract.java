/*
 * Contract for the main forum list on a refreshable view. The presenter refreshes and pages the
 * list using a search text and a topic id. The view gets per-item praise, collect and follow
 * results, an unread message count, updates to a single item, and calls that drive a topic
 * selection dialog and its loading state.
 */
package com.cj.dropshipping.general.mvp.contract.forum;

import com.cj.dropshipping.dataCore.bean.pojo.forum.ForumAttentionTopicContentListBean;
import com.cj.dropshipping.general.dialog.ForumTopicSelectDialog;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseRefreshView;

public interface ForumMainContract {
    interface View extends BaseRefreshView {
        /**
         * Each of these three takes an item position and a boolean state.
         */
        void showSuccPraise(int position, boolean isPraise);

        void showSuccCollect(int position, boolean isCollect);

        void showSuccFollow(int position, boolean isFollow);

        void showMessageCountView(int messageUnReadCount);

        void showErrorBreakView();

        void updateSingleForum(ForumAttentionTopicContentListBean.DataBean.ListBean bean);

        /**
         * Topic titles and topic ids are passed as two separate arrays.
         */
        void showMineAttentionTopicArray(String[] titles, String[] topicIds);

        void showEditMineAttentionTopicListSucceedView();

        void showJudeTopicFollow();

        void showTopicAttentionView();

        void showTopicSelectDialogLoading();

        void hideTopicSelectDialogLoading();

        /**
         * Reports a topic selection with a success flag, the chosen label bean and its index.
         */
        void showResultSelectTopicDailog(boolean succ, ForumTopicSelectDialog.TopicLabelBean bean, int index);
    }

    interface Presenter extends AbstractPresenter<View> {
        /**
         * Both the refresh and the load-more request take the same pair of search text and topic
         * id.
         */
        void getReFreshData(String searchContent, String topicId);

        void getLoadMoreData(String searchContent, String topicId);
    }
}
