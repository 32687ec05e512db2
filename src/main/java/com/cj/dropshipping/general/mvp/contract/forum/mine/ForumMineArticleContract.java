/*
 * Contract for one user's forum profile and posts on a refreshable view. The presenter refreshes,
 * pages or reloads the list by user id and search type. The view gets profile data, follow and
 * block changes, delete outcomes, and per-item praise, collect and follow results.
 */
package com.cj.dropshipping.general.mvp.contract.forum.mine;

import com.cj.accountmoudle.dataCore.bean.pojo.ForumPersonInfoBean;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseRefreshView;

public interface ForumMineArticleContract {
    interface View extends BaseRefreshView {
        /**
         * The restTabTitle flag travels with the profile data.
         */
        void showPersonInfo(ForumPersonInfoBean.DataBean data, boolean restTabTitle);

        void showAttentionChangedSucceedView(boolean follow);

        void showDeleteSucceedView(int operatePosition);

        /**
         * Instead of a delete success, the view can be sent the item id, a delete type and the
         * item position.
         */
        void showNeedApplyDeleteView(String id, int deleteType, int operatePosition);

        void showSuccPraise(int position, boolean praise);

        void showSuccCollect(int position, boolean collect);

        void showSuccFollow(int position, boolean follow);

        void showUpateBlockingUser(boolean block);
    }

    interface Presenter extends AbstractPresenter<View> {
        void getReFreshData(String userId, int searchType);

        void getLoadMoreData(String userId, int searchType);

        void getDataList(String userId, int searchType);
    }
}
