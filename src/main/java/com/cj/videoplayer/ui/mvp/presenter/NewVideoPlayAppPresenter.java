/*
 * Drives a video player screen: it loads a recommended-video feed and a paged product-comment
 * list, and sends favorite, unfavorite, dislike, block, play-count, download-count and
 * comment-posting requests. Each request is built from getModel(), moved onto threads by
 * RxUtils.rxSchedulerHelper(), and registered through addSubscribe or addObservable from the base
 * presenter. Two page counters are kept as fields, nowCurrent for the feed and nowCommentCurrent
 * for comments. Refresh resets a counter to 1, load-more raises it before the request, and a
 * failed later page lowers it again. Each callback written here first returns when mView is null,
 * so a detached view gets no calls.
 */
package com.cj.videoplayer.ui.mvp.presenter;

import android.text.TextUtils;

import com.cj.videoplayer.R;
import com.cj.videoplayer.api.BaseVideoPlayerPresenter;
import com.cj.videoplayer.bean.pojo.ServiceVideoListBean;
import com.cj.videoplayer.bean.pojo.comment.VideoProductCommentPojo;
import com.cj.videoplayer.ui.mvp.contract.NewVideoPlayContract;
import com.google.gson.Gson;

import io.reactivex.disposables.Disposable;
import io.sentry.IScope;
import io.sentry.ScopeCallback;
import io.sentry.Sentry;
import io.sentry.SentryLevel;

import java.util.HashMap;
import java.util.List;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.dataCore.data.StringKeyValueHashMap;
import moudle.cj.common.dataCore.pojo.video.ProductVideoPathBean;
import moudle.cj.common.dataCore.pojo.video.VideoDownloadResponse;
import moudle.cj.common.dataCore.pojo.video.VideoPlayerInfoBean;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.RxUtils;
import moudle.cj.common.utils.ToastHelper;

public class NewVideoPlayAppPresenter extends BaseVideoPlayerPresenter<NewVideoPlayContract.View>
        implements NewVideoPlayContract.Presenter {
    /**
     * Holds the feed request that is in flight, so getDataList can dispose it before starting
     * another one and only the newest feed response reaches the view.
     */
    Disposable lastGetDataRequest;
    /**
     * Feed page number, starting at 1. It is not sent in the feed request. It only decides whether
     * results replace or extend the list, and whether an empty result means an empty view or the
     * end of paging.
     */
    private int nowCurrent = 1;
    /**
     * Comment page number, sent as the page parameter. Page 1 also updates the comment permission
     * and the total count.
     */
    private int nowCommentCurrent = 1;
    /**
     * Comments requested per page and sent as size. A page with fewer items than this ends comment
     * paging.
     */
    private final int PAGE_SIZE = 10;

    @Override
    public void getReFreshData() {
        // Resetting to 1 makes the next response replace the list through showRefreshData.
        nowCurrent = 1;
        getDataList();
    }

    @Override
    public void getLoadMoreData() {
        // The counter is raised before the request, and the failure paths lower it again so a
        // retry asks for the same page. Example: at page 2, load-more sets 3, and an error puts it
        // back to 2.
        nowCurrent++;
        getDataList();
    }

    /**
     * Returns the latest feed Disposable, or null before getDataList has run.
     */
    public Disposable getLastGetDataRequest() {
        return lastGetDataRequest;
    }

    public void getDataList() {
        // Cancels a feed request that is still running, so an older response cannot overwrite the
        // result of a newer refresh or page.
        if (lastGetDataRequest != null && !lastGetDataRequest.isDisposed()) {
            lastGetDataRequest.dispose();
        }
        HashMap<String, Object> objectHashMap = new HashMap<>();
        // The device id from CommonUtils.getAndoirdId() is the only parameter; the page counter is
        // not sent.
        objectHashMap.put("equipmentId", CommonUtils.getAndoirdId());

        lastGetDataRequest = getModel()
                .getRecommendVideoList(objectHashMap)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<ServiceVideoListBean>(mView, true) {
                    @Override
                    public void onNext(ServiceVideoListBean response) {
                        if (mView == null) {
                            return;
                        }
                        super.onNext(response);
                        // The view is told on every response, successful or not, whether the
                        // status code was 121.
                        mView.showNeedUnBlock(response.getStatusCode() == 121);
                        if (response.bResponseSuccess()) {
                            List<VideoPlayerInfoBean> datas = response.getResult();
                            if (datas == null || datas.size() == 0) {
                                // An empty first page shows the empty view. An empty later page
                                // ends paging, and the counter stays raised.
                                if (nowCurrent == 1) {
                                    toastErrorMsg(getString(R.string.toast_there_no_recommended_video));
                                    mView.showEmptyView();
                                } else {
                                    mView.showNoMoreData();
                                }
                            } else {
                                // Each item with a non-empty mp4 gets its play URL and its
                                // watermark download URL at once. Any other item starts its own
                                // getVideoPath request, whose result arrives later through
                                // showSingleVideoPath or showSingleVideoPathFailed, keyed by video
                                // id.
                                for (VideoPlayerInfoBean data : datas) {
                                    VideoPlayerInfoBean.PlayInfoBean bean = data.getPlayerInfo();
                                    if (bean != null && !TextUtils.isEmpty(bean.getMp4())) {
                                        data.setDownloadURL(bean.getWatermarkMp4());
                                        data.setVideoUrl(bean.getMp4());
                                    } else {
                                        getVideoPath(data);
                                    }

                                }
                                // Page 1 replaces the shown list and later pages are appended.
                                if (nowCurrent == 1) {
                                    mView.showRefreshData(datas);
                                } else {
                                    mView.showLoadMoreData(datas);
                                }
                                if (datas.size() == 0) {
                                    mView.showNoMoreData();
                                }
                            }
                        } else {
                            // Only a later page is undone. Page 1 stays at 1, so the counter never
                            // drops below 1.
                            if (nowCurrent > 1) {
                                nowCurrent--;
                            }
                            // Status 666, and status 888 or a message of exactly "888", go to
                            // their own view calls and return after getDataFinish, so they skip
                            // the Sentry report below.
                            if (response.getStatusCode() == 666) {
                                mView.showNeedLogin();
                                mView.getDataFinish();
                                return;
                            } else if (response.getStatusCode() == 888
                                    || TextUtils.equals(response.getMessage(), "888")) {
                                mView.showUnsubscribed();
                                mView.getDataFinish();
                                return;
                            } else {
                                // Any other failure is reported to Sentry as a WARNING, with the
                                // whole response serialized by Gson into both a tag and the
                                // message.
                                Sentry.withScope(new ScopeCallback() {
                                    @Override
                                    public void run(IScope scope) {
                                        scope.setTag("apiError", "False");
                                        scope.setTag("location",
                                                "视频列表获取失败："
                                                        + new Gson().toJson(response));
                                        Sentry.captureMessage("视频列表获取onError:" +
                                                new Gson().toJson(response), SentryLevel.WARNING);
                                    }
                                });
                            }
                        }
                        // Reached after success and after the reported failure; the two early
                        // returns above call getDataFinish themselves.
                        mView.getDataFinish();
                    }

                    @Override
                    public void onComplete() {
                        if (mView == null) {
                            return;
                        }
                        super.onComplete();
                        // The view's finish handler is also called on completion, after onNext has
                        // called it for the same response.
                        mView.getDataFinish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView == null) {
                            return;
                        }
                        super.onError(e);
                        // A network error on a later page lowers the counter so the same page is
                        // asked for next time.
                        if (nowCurrent > 1) {
                            nowCurrent--;
                        }
                        mView.getDataFinish();
                    }
                });
        // The request is registered with the base presenter as well as kept in lastGetDataRequest.
        addSubscribe(lastGetDataRequest);

    }


    /**
     * 视频播放信息获取
     */
    @Override
    public void getVideoPath(VideoPlayerInfoBean info) {
        // Asks for the play path of one video id. Success is judged by a non-empty data list, not
        // by a status flag, and the play and download URLs are then read from the response's own
        // getters.
        addSubscribe(getModel().getVideoPlayPath(info.getVideoId())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<VideoDownloadResponse>(mView) {
                    @Override
                    public void onNext(VideoDownloadResponse baseResponse) {
                        if (mView == null) {
                            return;
                        }
                        if (!CommonUtils.listIsEmpty(baseResponse.getData())) {
                            // The new bean carries the video id, so the view can match the URLs to
                            // the right list item.
                            ProductVideoPathBean bean = new ProductVideoPathBean();
                            bean.setVideoId(info.getVideoId());
                            bean.setFileURL(baseResponse.getPlayUrl());
                            bean.setDownloadURL(baseResponse.getDownloadUrl());
                            mView.showSingleVideoPath(bean);
                        } else {
                            mView.showSingleVideoPathFailed(info.getVideoId());
                            // The failure is reported with the request bean as JSON in a tag and
                            // the server message in the captured text.
                            Sentry.withScope(new ScopeCallback() {
                                @Override
                                public void run(IScope scope) {
                                    scope.setTag("apiError", "False");
                                    scope.setTag("location",
                                            "视频信息获取失败：" + new Gson().toJson(info));
                                    Sentry.captureMessage("视频列表获取onError:" +
                                            baseResponse.getMessage(), SentryLevel.WARNING);
                                }
                            });
                        }

                    }

                    // A network error is passed to super and the view is told that this video
                    // has no URL.
                    @Override
                    public void onError(Throwable e) {
                        if (mView == null) {
                            return;
                        }
                        super.onError(e);
                        mView.showSingleVideoPathFailed(info.getVideoId());
                    }
                }));
    }

    @Override
    public void addFavorite(VideoPlayerInfoBean video) {
        final StringKeyValueHashMap params = new StringKeyValueHashMap();
        // When productId is empty, the numeric id is sent as productId in string form.
        // cancelFavorite and disLike use the same fallback.
        if (TextUtils.isEmpty(video.getProductId())) {
            params.addParam("productId", String.valueOf(video.getId()));
        } else {
            params.addParam("productId", video.getProductId());
        }
        params.addParam("productName", video.getProductName())
                .addParam("productUrl", video.getProductUrl())
                .addParam("sourceSupply", video.getSourceSupply())
                .addParam("productDescription", video.getProductDescription())
                .addParam("videoId", video.getVideoId())
                .addParam("categoryName", video.getCategoryName())
                .addParam("type", video.getType())
                .addParam("productUrl", video.getProductUrl());
        // Loading is shown before the request starts.
        mView.showLoading();
        addSubscribe(getModel().collectVideo(params)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView,false) {
                    @Override
                    public void onNext(BaseNoResultResponse response) {
                        if (mView == null) {
                            return;
                        }
                        super.onNext(response);
                        if (response.bResponseSuccess()) {
                            // The bean is changed in place only on success: the collect flag is
                            // set and the count rises by one, for example from 12 to 13. The view
                            // gets the bean on both outcomes and redraws from its current state.
                            video.setCollect(true);
                            video.setCollectCount(video.getCollectCount() + 1);
                            toastErrorMsg(
                                    getString(R.string.toast_add_favorite_successfully));
                        }
                        mView.showCollectResultView(video);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView == null) {
                            return;
                        }
                        super.onError(e);
                        // On a network error the bean is passed back unchanged, so the view keeps
                        // showing the earlier favorite state.
                        mView.showCollectResultView(video);
                    }
                }));
    }

    @Override
    public void cancelFavorite(VideoPlayerInfoBean video) {
        // Builds the same parameters as addFavorite, with the same productId fallback, but sends
        // them to the cancel endpoint.
        final StringKeyValueHashMap params = new StringKeyValueHashMap();
        if (TextUtils.isEmpty(video.getProductId())) {
            params.addParam("productId", String.valueOf(video.getId()));
        } else {
            params.addParam("productId", video.getProductId());
        }
        params.addParam("productName", video.getProductName())
                .addParam("productUrl", video.getProductUrl())
                .addParam("sourceSupply", video.getSourceSupply())
                .addParam("productDescription", video.getProductDescription())
                .addParam("videoId", video.getVideoId())
                .addParam("categoryName", video.getCategoryName())
                .addParam("type", video.getType());
        mView.showLoading();
        addSubscribe(getModel().cancelCollectionVideo(params)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView,false) {
                    @Override
                    public void onNext(BaseNoResultResponse response) {
                        if (mView == null) {
                            return;
                        }
                        super.onNext(response);
                        // Loading is hidden on both outcomes, before the result is shown.
                        mView.hideLoading();
                        if (response.bResponseSuccess()) {
                            video.setCollect(false);
                            // Math.max keeps the count at zero or above: 1 becomes 0, and 0 stays
                            // 0 instead of becoming -1.
                            video.setCollectCount(Math.max(0, video.getCollectCount() - 1));
                        }
                        mView.showCollectResultView(video);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView == null) {
                            return;
                        }
                        super.onError(e);
                        mView.hideLoading();
                        mView.showCollectResultView(video);
                    }
                }));
    }

    @Override
    public void disLike(VideoPlayerInfoBean bean) {
        final StringKeyValueHashMap param = new StringKeyValueHashMap();
        if (TextUtils.isEmpty(bean.getProductId())) {
            param.addParam("productId", String.valueOf(bean.getId()));
        } else {
            param.addParam("productId", bean.getProductId());
        }
        // Only the product id, with the id fallback, and the type are sent.
        param.addParam("type", bean.getType());
        addSubscribe(getModel().dislikeVideo(param)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView,false) {
                    @Override
                    public void onNext(BaseNoResultResponse response) {
                        if (mView == null) {
                            return;
                        }
                        super.onNext(response);
                        if (response.bResponseSuccess()) {
                            // A toast is shown only on success. A failed status shows nothing here
                            // beyond what super.onNext does.
                            ToastHelper.normalRectBg(
                                    getString(R.string.video_play_cancel_favorite));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView == null) {
                            return;
                        }
                        super.onError(e);
                    }
                }));
    }

    @Override
    public void addVideoPlayCount(VideoPlayerInfoBean bean) {
        // The local play count is raised before the request and whatever its result, so the view
        // can show the new number at once.
        bean.setPlayCount(bean.getPlayCount() + 1);
        final StringKeyValueHashMap params = new StringKeyValueHashMap();
        params.addParam("type", bean.getType());
        params.addParam("accId", bean.getCreateUserId());
        params.addParam("productId", bean.getProductId());
        params.addParam("productDescription", bean.getProductDescription());
        params.addParam("productName", bean.getProductName());
        params.addParam("productUrl", bean.getProductUrl());
        params.addParam("sourceSupply", bean.getSourceSupply());
        params.addParam("categoryName", bean.getCategoryName());
        // The videoUrl parameter carries the video id.
        params.addParam("videoUrl", bean.getVideoId());
        params.addParam("sku", bean.getSku());
        // playCount is sent as 1 for each call, one event per call rather than the running total.
        params.addParam("playCount", String.valueOf(1));
        params.addParam("equipmentId", CommonUtils.getAndoirdId());
        // Unlike the other requests, the observable itself is handed to addObservable, with no
        // observer attached here.
        addObservable(getModel().maiDian(params)
                .compose((RxUtils.rxSchedulerHelper())));
    }

    /**
     * 拉黑
     */
    @Override
    public void block(VideoPlayerInfoBean videoInfoBean) {
        // Loading is shown before the request and hidden in both callbacks.
        mView.showLoading();
        StringKeyValueHashMap params = new StringKeyValueHashMap();
        // Type "2" sends the fixed account id "CJ"; any other type, including null, sends the
        // creator's user id.
        if ("2".equals(videoInfoBean.getType())) {
            params.addParam("shieldAccountId", "CJ");
        } else {
            params.addParam("shieldAccountId", videoInfoBean.getCreateUserId());
        }
        // The reason is sent as an empty string.
        params.addParam("reason", "");
        addSubscribe(getModel().addShieldAccountVideo(params)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView) {
                    @Override
                    public void onNext(BaseNoResultResponse baseResponse) {
                        if (mView == null) {
                            return;
                        }
                        // This observer does not call super.onNext. On failure it shows the server
                        // message itself, and hideLoading runs after both outcomes.
                        if (baseResponse.bResponseSuccess()) {
                            mView.showBlockSucceed(videoInfoBean);
                        } else {
                            toastErrorMsg(baseResponse.getMessage());
                        }
                        mView.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView == null) {
                            return;
                        }
                        super.onError(e);
                        mView.hideLoading();
                    }
                }));
    }

    /**
     * Sends the same fields as addVideoPlayCount, but with downloadCount set to 1, and leaves the
     * local bean unchanged.
     */
    @Override
    public void downloadCount(VideoPlayerInfoBean bean) {
        final StringKeyValueHashMap params = new StringKeyValueHashMap();
        params.addParam("type", bean.getType());
        params.addParam("accId", bean.getCreateUserId());
        params.addParam("productId", bean.getProductId());
        params.addParam("productDescription", bean.getProductDescription());
        params.addParam("productName", bean.getProductName());
        params.addParam("productUrl", bean.getProductUrl());
        params.addParam("sourceSupply", bean.getSourceSupply());
        params.addParam("categoryName", bean.getCategoryName());
        params.addParam("videoUrl", bean.getVideoId());
        params.addParam("sku", bean.getSku());
        params.addParam("downloadCount", String.valueOf(1));
        params.addParam("equipmentId", CommonUtils.getAndoirdId());
        // onErrorReturnItem turns any failure into an empty BaseNoResultResponse, so the bare
        // subscribe() never receives an error.
        addSubscribe(getModel().maiDian(params)
                .onErrorReturnItem(new BaseNoResultResponse())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe());
    }

    @Override
    public void getReFreshData(String productId) {
        // Resetting to 1 makes the reply replace the comment list and refresh the permission and
        // the total count.
        nowCommentCurrent = 1;
        getDataList(productId);

    }

    @Override
    public void getLoadMoreData(String productId) {
        // The counter is raised first. A failed reply lowers it again, so the next load-more asks
        // for the same page.
        nowCommentCurrent++;
        getDataList(productId);
    }

    private void getDataList(String productId) {
        // Fetches one comment page for productId, using the current nowCommentCurrent and
        // PAGE_SIZE.
        StringKeyValueHashMap map = new StringKeyValueHashMap();
        map.addParam("productId", productId)
                .addParam("page", "" + nowCommentCurrent)
                .addParam("size", PAGE_SIZE + "");
        addSubscribe(getModel().getVideoProductComments(map)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<VideoProductCommentPojo>(mView) {
                    @Override
                    public void onNext(VideoProductCommentPojo pojo) {
                        // A reply is dropped when the view now shows comments for a different
                        // product, so a late reply cannot fill another product's list.
                        // getCommentDataFinish is not called in that case.
                        if (mView == null
                                || !TextUtils.equals(productId, mView.getCommentProductId())) {
                            return;
                        }
                        // A null pojo, a failed status and a null result all take the failure
                        // branch.
                        if (pojo != null && pojo.bResponseSuccess() && pojo.getResult() != null) {
                            List<VideoProductCommentPojo.ResultBean.ListBean> datas =
                                    pojo.getResult().getList();

                            // Permission is read only from page 1. The code is 1 when the user has
                            // commented, whatever canComment says. It is 2 when the user can
                            // comment and has not, and 3 when the user cannot and has not.
                            // Example: canComment false and commented false give 3.
                            if (nowCommentCurrent == 1) {
                                boolean canComment = pojo.getResult().isCanComment();
                                boolean userHaveCommentProduct = pojo.getResult().isCommented();
                                if (canComment) {
                                    mView.showUserHaveComment(userHaveCommentProduct ? 1 : 2);
                                } else {
                                    if (userHaveCommentProduct) {
                                        mView.showUserHaveComment(1);
                                    } else {
                                        mView.showUserHaveComment(3);
                                    }
                                }
                                mView.showOriCommentCount(productId,
                                        pojo.getResult().getTotalNumber());
                            }

                            // An empty first page shows the empty comment view. An empty later
                            // page ends paging and leaves the counter raised.
                            if (datas == null || datas.size() == 0) {
                                if (nowCommentCurrent == 1) {
                                    mView.showEmptyComment();
                                } else mView.showCommentNoMoreData();
                            } else {
                                if (nowCommentCurrent == 1) {
                                    mView.showCommentRefreshData(datas);
                                } else {
                                    mView.showCommentLoadMoreData(datas);
                                }
                                // With PAGE_SIZE 10, a page of 7 is shown and also ends paging. A
                                // page of exactly 10 leaves paging open, and if the next page
                                // comes back empty, that ends it.
                                if (datas.size() < PAGE_SIZE) {
                                    mView.showCommentNoMoreData();
                                }
                            }
                        } else {
                            // A failed later page lowers the counter; page 1 stays at 1. A generic
                            // request-error toast follows.
                            if (nowCommentCurrent > 1) {
                                nowCommentCurrent--;
                            }
                            toastErrorMsg(getString(moudle.cj.common.R.string.toast_request_error));
                        }
                        // Runs after both the success and failure branches, but not for a dropped
                        // reply.
                        mView.getCommentDataFinish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView == null) {
                            return;
                        }
                        super.onError(e);
                        // A network error on a later page lowers the counter so the same page is
                        // asked for on retry.
                        if (nowCommentCurrent > 1) {
                            nowCommentCurrent--;
                        }
                        mView.getCommentDataFinish();
                    }
                }));

    }

    /**
     * 评论
     */
    @Override
    public void sendComment(VideoPlayerInfoBean productInfo, int index, String content) {

        final StringKeyValueHashMap params = new StringKeyValueHashMap();
        // Only content and productId come from the caller; the other fields are fixed values.
        params.addParam("content", content)
                .addParam("productId", productInfo.getProductId());
        params.addParam("type", "1")
                .addParam("source", "1")
                .addParam("superiorId", "0")
                .addParam("consultingId", "")
                .addParam("questionType", "1")
                .addParam("state", "1")
                .addParam("score", "5");
        // Root loading is shown before the request and hidden in both callbacks.
        mView.showRootLoading();
        addSubscribe(getModel().addProductComment(params)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView,false) {
                    @Override
                    public void onNext(BaseNoResultResponse response) {
                        if (mView == null) {
                            return;
                        }
                        super.onNext(response);
                        mView.hideRootLoading();
                        if (response.bResponseSuccess()) {
                            // On success the view is only told which product changed; the comment
                            // list is not reloaded here.
                            mView.showCommentChangedView(productInfo);
                        } else {
                            toastErrorMsg("Failed to add comment");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView == null) {
                            return;
                        }
                        super.onError(e);
                        mView.hideRootLoading();
                    }
                }));
    }

    /**
     * 拉黑
     */
    @Override
    public void block(String createUserId, VideoPlayerInfoBean videoPlayerInfoBean) {
        // Returns before any request or loading UI when the bean is null; createUserId itself is
        // not checked.
        if (videoPlayerInfoBean == null) return;
        StringKeyValueHashMap params = new StringKeyValueHashMap();
        // The given createUserId is sent as is, with no type-based choice as in
        // block(VideoPlayerInfoBean).
        params.addParam("shieldAccountId", createUserId);
        params.addParam("reason", "");
        mView.showRootLoading();
        addSubscribe(getModel().addShieldAccountVideo(params)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView) {
                    @Override
                    public void onNext(BaseNoResultResponse basePojo) {
                        if (mView == null) {
                            return;
                        }
                        if (basePojo.bResponseSuccess()) {
                            // Unlike block(VideoPlayerInfoBean), success goes to
                            // showCommentBlockSucceedView and uses root loading instead of
                            // showLoading. This observer does not call super.onNext, and shows the
                            // server message itself on failure.
                            mView.showCommentBlockSucceedView(videoPlayerInfoBean);
                        } else {
                            toastErrorMsg(basePojo.getMessage());
                        }
                        mView.hideRootLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView == null) {
                            return;
                        }
                        super.onError(e);
                        mView.hideRootLoading();
                    }
                }));
    }

}
