/*
 * Contract for publishing a forum article. The view receives the send result, the full topic list,
 * title and content text with videos, and YouTube video data. The presenter's only declared
 * method, send, is deprecated. An abstract AppPresenter ties Presenter to the app's base
 * presenter.
 */
package com.cj.dropshipping.general.mvp.contract.forum;

import com.cj.dropshipping.base.BaseAppPresenter;
import com.cj.dropshipping.dataCore.bean.pojo.forum.SendArticleResponse;
import com.cj.dropshipping.dataCore.bean.pojo.forum.TopicInfo;
import com.cj.dropshipping.dataCore.bean.pojo.forum.YouTubeDataResponse;
import com.cj.dropshipping.dataCore.bean.pojo.forum.YouTubeVideoInfo;
import com.cj.dropshipping.dataCore.bean.request.PublishArticleRequest;

import java.util.List;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseView;

public interface SendArticleContract {
    interface View extends BaseView {
        void showSuccSend(SendArticleResponse.DataBean dataBean);

        void showFailedSend();

        void showAllTopicList(List<TopicInfo> topics);

        void showContentData(String title, String content, String videos);

        /**
         * Deprecated; showYouTubeVideoList sits beside it and takes a list of YouTubeVideoInfo.
         */
        @Deprecated
        void showYouTubeData(YouTubeDataResponse youTubeDataResponse);

        void showYouTubeVideoList(List<YouTubeVideoInfo> videoInfoList);
    }

    interface Presenter extends AbstractPresenter<View> {
        /**
         * The contract's only presenter method is deprecated, yet concrete subclasses of
         * AppPresenter must still implement it.
         */
        @Deprecated
        void send(PublishArticleRequest request, List<TopicInfo> topicInfoList);
    }

    abstract class AppPresenter extends BaseAppPresenter<View> implements Presenter {
    }
}
