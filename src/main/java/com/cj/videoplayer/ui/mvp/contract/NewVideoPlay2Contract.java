/*
 * Contract for a video feed screen keyed by VideoIdResponse.DataDTO items, with comments carried
 * as ProductConsultationResponse list beans. The presenter declares its own calls for favourites,
 * likes, product details, play and download counting, comment paging and sending, sharing and
 * reporting. The view declares callbacks for play URLs, video lists, product info, paged comments
 * with refresh, load-more, no-more and empty outcomes, collect and comment changes, and login or
 * subscription prompts. Several view callbacks carry an int position next to their data, unlike
 * their plain counterparts.
 */
package com.cj.videoplayer.ui.mvp.contract;

import com.cj.videoplayer.bean.pojo.comment.ProductConsultationResponse;

import java.util.List;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseView;
import moudle.cj.common.dataCore.pojo.video.ProductVideoInfoResponse;
import moudle.cj.common.dataCore.pojo.video.VideoIdResponse;
import moudle.cj.common.dataCore.pojo.video.VideoPlayerInfoBean;

public interface NewVideoPlay2Contract {
    interface View extends BaseView {

        void getDataFinish();

        void getCommentDataFinish();

        void showProductInfo(ProductVideoInfoResponse.ProductInfoBean productInfo, boolean isBelow24h);

        void showPlayUrl(VideoIdResponse.DataDTO videoIdBean);

        void showVideoList(String from, List<VideoIdResponse.DataDTO> videoIdBeans);

        void showRefreshData(List<VideoPlayerInfoBean> data);

        void showLoadMoreData(List<VideoPlayerInfoBean> data);

        void showNoMoreData();

        void showCommentRefreshData(List<ProductConsultationResponse.ListBean> data);

        void showCommentLoadMoreData(List<ProductConsultationResponse.ListBean> list);

        void showCommentNoMoreData();

        void showEmptyComment();

        void showEmptyView();

        void showCommentChangedView(VideoIdResponse.DataDTO dataDTO);

        void showCollectResultView(VideoIdResponse.DataDTO dataDTO);

        void showUserHaveComment(int userHaveComment);

        /**
         * Pairs the count with the cjProductId it belongs to, so the view can match it against the
         * product it currently shows.
         */
        void showOriCommentCount(String cjProductId, int commentCount);

        void showNeedLogin();

        void showUnsubscribed();

        void showShareResult(String shareUrl);

        /**
         * The Local variants and showProductInfo2 take a list position alongside the data, unlike
         * showPlayUrl, showVideoList and showProductInfo.
         */
        void showPlayUrlLocal(VideoIdResponse.DataDTO videoIdBean, int position);

        void showProductInfo2(ProductVideoInfoResponse.ProductInfoBean productInfo, int position);

        void showVideoListLocal(String from, List<VideoIdResponse.DataDTO> videoIdBeans, int position);

        /**
         * Lets the presenter read back from the view the product id of the comments on screen; it
         * is the only View method here that returns a value.
         */
        String getCommentProductId();

        /**
         * These three default no-op bodies mean a view only overrides the report and consultation
         * callbacks it actually uses; every other View method must be implemented.
         */
        default void showReportOK() {
        }

        default void showSuccInsertConsultation(String cjProductId, List<ProductConsultationResponse.ReplyBean> replyBeans) {
        }

        default void showSuccDelConsultation(int position, int replyPos, List<ProductConsultationResponse.ReplyBean> replyBeans) {
        }

        /**
         * A second loading pair, separate from the showLoading and hideLoading calls that
         * presenters make on the base view.
         */
        void showRootLoading();


        void hideRootLoading();
    }

    /**
     * Likes, favourites, details, comments and sharing take the DataDTO item, while play counting
     * and downloads take a VideoPlayerInfoBean instead.
     */
    interface Presenter extends AbstractPresenter<View> {
        void addFavorite(VideoIdResponse.DataDTO playerInfoBean);
        void cancelFavorite(VideoIdResponse.DataDTO playerInfoBean);
        void likeVideo(VideoIdResponse.DataDTO playerInfoBean);
        void getProductDetail(VideoIdResponse.DataDTO playerInfoBean, boolean bCustom);
        void getProductDetail2(VideoIdResponse.DataDTO playerInfoBean, int type);
        void cancelLikeVideo(VideoIdResponse.DataDTO playerInfoBean);
        void addVideoPlayCount(VideoPlayerInfoBean item);
        void downloadCount(VideoPlayerInfoBean item);
        void videoLog(String videoId, String opType);
        void getReFreshData(String productId);
        void getLoadMoreData(String productId);
        void sendComment(VideoIdResponse.DataDTO productInfo, String content);
        void getShareInfo(VideoIdResponse.DataDTO playerInfoBean);
        void submitReport(String content);

    }
}
