/*
 * Contract for the video player feed. The presenter loads recommended videos by page and handles
 * favorite, download and play count for a given video. The refreshable view shows each page of
 * results and states such as login needed, non-Wi-Fi, empty list, guide, block and dislike hints.
 */
package com.cj.dropshipping.general.mvp.contract.video;

import java.util.List;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseRefreshView;
import moudle.cj.common.dataCore.pojo.video.VideoPlayerInfoBean;

public interface VideoPlayContract{
    public interface View extends BaseRefreshView {

        void showNeedLogin();

        void showNonWiFiHint();

        void showEmptyVideoList();

        /**
         * The page number arrives with its list, matching the page argument of
         * getRecommendVideoList.
         */
        void showRecommendVideoList(int page, List<VideoPlayerInfoBean> resultBeanList);

        void showGuide();

        void updateFavorite();

        void showDownloadHint();

        void showUnsubscribed();

        void showNeedUnBlock(boolean isShow);

        void showBlockSucceed();

        void showDislikeHint();
    }

    public interface Presenter extends AbstractPresenter<View> {

        void addFavorite(VideoPlayerInfoBean video);

        void download(VideoPlayerInfoBean videoPlayerInfo);

        void getRecommendVideoList(int page);

        void playCount(VideoPlayerInfoBean video);
    }
}
