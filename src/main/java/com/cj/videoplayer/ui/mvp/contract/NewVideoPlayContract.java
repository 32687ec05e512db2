/*
 * Contract for a video feed screen built on VideoPlayerInfoBean items, with comments as
 * VideoProductCommentPojo list beans. The presenter declares paging, single video path lookup,
 * favourite, dislike, block, play and download counting, and comment calls. The view declares
 * callbacks for paged videos and comments, collect, block and comment-change results, login,
 * subscription and unblock prompts, and the path lookup outcome.
 */
package com.cj.videoplayer.ui.mvp.contract;

import com.cj.videoplayer.bean.pojo.comment.VideoProductCommentPojo;

import java.util.List;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseView;
import moudle.cj.common.dataCore.pojo.video.ProductVideoPathBean;
import moudle.cj.common.dataCore.pojo.video.VideoPlayerInfoBean;

public interface NewVideoPlayContract {
    interface View extends BaseView {

        void getDataFinish();

        void getCommentDataFinish();

        void showRefreshData(List<VideoPlayerInfoBean> data);

        void showLoadMoreData(List<VideoPlayerInfoBean> data);

        void showNoMoreData();

        void showCommentRefreshData(List<VideoProductCommentPojo.ResultBean.ListBean> data);

        void showCommentLoadMoreData(List<VideoProductCommentPojo.ResultBean.ListBean> list);

        void showCommentNoMoreData();

        void showEmptyComment();

        void showEmptyView();

        void showUserHaveComment(int userHaveComment);

        void showOriCommentCount(String cjProductId, int commentCount);


        void showCollectResultView(VideoPlayerInfoBean collectBean);

        void showBlockSucceed(VideoPlayerInfoBean videoPlayerInfoBean2);

        void showCommentBlockSucceedView(VideoPlayerInfoBean videoPlayerInfoBean2);

        void showCommentChangedView(VideoPlayerInfoBean commentChangedBean);

        void showNeedLogin();

        void showUnsubscribed();

        /**
         * Receives a blocked flag rather than a bean, separate from the block success callbacks
         * above.
         */
        void showNeedUnBlock(boolean blocked2);

        String getCommentProductId();

        /**
         * Path lookup has both a success callback with the path bean and a failure callback
         * carrying a message.
         */
        void showSingleVideoPath(ProductVideoPathBean bean);

        void showSingleVideoPathFailed(String msg);

        void showRootLoading();


        void hideRootLoading();
    }

    interface Presenter extends AbstractPresenter<View> {
        /**
         * Overloaded by the productId pair further down, so callers pick a form by whether they
         * pass a product id.
         */
        void getReFreshData();
        void getLoadMoreData();
        void getVideoPath(VideoPlayerInfoBean info);
        void addFavorite(VideoPlayerInfoBean video);
        void cancelFavorite(VideoPlayerInfoBean video);
        void disLike(VideoPlayerInfoBean bean);
        void addVideoPlayCount(VideoPlayerInfoBean bean);
        /**
         * block is overloaded; the second form also takes a createUserId, and the view has
         * separate showBlockSucceed and showCommentBlockSucceedView callbacks.
         */
        void block(VideoPlayerInfoBean videoInfoBean);
        void downloadCount(VideoPlayerInfoBean bean);
        void getReFreshData(String productId);
        void getLoadMoreData(String productId);
        /**
         * Takes an index into the list as well as the item and text, unlike the
         * NewVideoPlay2Contract form.
         */
        void sendComment(VideoPlayerInfoBean productInfo, int index, String content);
        void block(String createUserId, VideoPlayerInfoBean videoPlayerInfoBean);

    }
}
