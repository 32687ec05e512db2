/*
 * Pairs a paged video list with a presenter that has four page fetches, each taking an int
 * pageIndex, plus cancel-favorite for one bean and delete for a list. The View receives the
 * deleted and un-favorited beans as lists.
 */
package com.cj.dropshipping.general.mvp.contract.video;

import com.cj.dropshipping.dataCore.adapter.VideoManagementAdapt;

import java.util.List;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseRefreshView;

public interface VideoManagementContract {
    interface View extends BaseRefreshView {
        void deleteData(List<VideoManagementAdapt.DataBean> deleteList);

        void onCancelFavorites(List<VideoManagementAdapt.DataBean> checkedList);
    }

    interface Presenter extends AbstractPresenter<View> {
        void getData(int pageIndex);

        void getFavorite(int pageIndex);

        void getReviews(int pageIndex);

        /**
         * Takes one bean, while the View's onCancelFavorites delivers a list.
         */
        void cancelFavorite(VideoManagementAdapt.DataBean bean);

        void deleteVideos(List<VideoManagementAdapt.DataBean> list);

        void getDrafts(int pageIndex);
    }
}
