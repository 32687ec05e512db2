/*
 * Loads pages of video entries from one of three sources: the user's own list, the list around a
 * chosen product and video, or recommendations. For each entry's product it fetches that product's
 * video list, then a temporary play URL for each video, and passes every reply to the view as it
 * arrives. It also sends favorite, like, share, play-count, download and log requests, and pages
 * product comments on a separate counter. The page counters, the screen's product and video IDs
 * and the seen-ID list are shared across these calls. The setters must run before getReFreshData,
 * since that is when the list source is chosen.
 */
package com.cj.videoplayer.ui.mvp.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cj.videoplayer.api.BaseVideoPlayerPresenter;
import com.cj.videoplayer.bean.pojo.GetMyVideoListResponse;
import com.cj.videoplayer.bean.pojo.MyVideoListResponse;
import com.cj.videoplayer.bean.pojo.ServiceVideoListBean;
import com.cj.videoplayer.bean.pojo.comment.ProductCommentEditResponse;
import com.cj.videoplayer.bean.pojo.comment.ProductConsultationResponse;
import com.cj.videoplayer.ui.mvp.contract.NewVideoPlay2Contract;
import com.google.gson.Gson;

import io.reactivex.disposables.Disposable;
import io.sentry.Sentry;
import io.sentry.SentryLevel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import moudle.cj.common.R;
import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.base.pojo.BaseResponse;
import moudle.cj.common.dataCore.data.StringKeyValueHashMap;
import moudle.cj.common.dataCore.pojo.video.ProductVideoInfoResponse;
import moudle.cj.common.dataCore.pojo.video.VideoIdResponse;
import moudle.cj.common.dataCore.pojo.video.VideoPlayerInfoBean;
import moudle.cj.common.dataCore.pojo.video.VideoUrlResponse;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.RxUtils;
import moudle.cj.common.utils.ToastHelper;

/**
 * 提供APP接口的推荐及相关视频列表
 */
public class NewVideoPlayAppMainPresenter extends BaseVideoPlayerPresenter<NewVideoPlay2Contract.View>
        implements NewVideoPlay2Contract.Presenter {

    /**
     * Handle of the newest list request from any of the three list loaders. Each loader disposes
     * it before starting, so an older page request still in flight is cancelled instead of racing
     * the new one.
     */
    Disposable lastGetDataRequest = null;
    /**
     * 1-based page number of the video list. Refresh sets it to 1, load-more raises it before the
     * request, and every failure path lowers it by one while above 1, so a failed page can be
     * retried. Only getDataListMine sends it to the server; the other loaders use it only to
     * choose between showRefreshData and showLoadMoreData.
     */
    private int nowCurrent = 1;
    /**
     * Sent as the type parameter of the user's own list request; no other request reads it.
     */
    private int selectType;
    /**
     * Page number of the comment list. It is kept apart from nowCurrent so comment paging and
     * video paging never move each other's counters. It follows the same reset, increment and
     * roll-back rules.
     */
    private int nowCommentCurrent = 1;
    /**
     * productId and videoId describe the screen's starting point: a non-empty productId sends
     * paging to getPlayList, and together with videoId it pins a businessVideoId when that
     * product's videos are looked up. locProductId remembers the product whose detail
     * getProductDetail last fetched.
     */
    private String productId, videoId, locProductId;
    /**
     * bLocalData is tested before productId, so it wins when both are set. canReply stores the
     * canComment flag from the first comment page and is reused unchanged for every later page.
     */
    private boolean bLocalData = false, canReply;
    /**
     * Video IDs already handed to the view from the user's own list. They are used to drop
     * duplicates across pages and are cleared only by a refresh on the local path.
     */
    private List<String> videoIds = new ArrayList<>();
    /**
     * Page size sent with the user's list and comment requests; a shorter page marks the end of
     * the data.
     */
    private final int PAGE_SIZE = 10;

    public int getSelectType() {
        return selectType;
    }

    public void setSelectType(int selectType) {
        this.selectType = selectType;
    }

    /**
     * Must be set before getReFreshData or getLoadMoreData, because both test it first when
     * picking the source.
     */
    public void setbLocalData(boolean bLocalData) {
        this.bLocalData = bLocalData;
    }

    public int getNowCurrent() {
        return nowCurrent;
    }

    public void setNowCurrent(int nowCurrent) {
        this.nowCurrent = nowCurrent;
    }

    /**
     * A non-empty value sends paging to getPlayList unless bLocalData is set, and marks which
     * product gets the pinned videoId in the video lookups.
     */
    public void setProductId(String productId) {
        this.productId = productId;
    }

    /**
     * Only takes effect together with a non-empty productId: it becomes getPlayList's videoId and
     * the businessVideoId for lookups of that same product.
     */
    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    /**
     * Restarts at page 1 and picks the source by fixed priority: the user's list when bLocalData
     * is set, else the play list when productId is non-empty, else recommendations. Only the local
     * path clears videoIds, because only getDataListMine deduplicates against it.
     */
    public void getReFreshData() {
        nowCurrent = 1;
        if (bLocalData) {
            videoIds.clear();
            getDataListMine();
        } else if (!TextUtils.isEmpty(productId)) {
            getPlayList();
        } else {
            getDataList();
        }
    }

    /**
     * Uses the same source priority as getReFreshData, but raises the page first and relies on the
     * loader to lower it on failure. For example, on page 2 a load-more sets 3, and a network
     * error brings it back to 2.
     */
    public void getLoadMoreData() {
        ++nowCurrent;
        if (bLocalData) {
            getDataListMine();
        } else if (!TextUtils.isEmpty(productId)) {
            getPlayList();
        } else {
            getDataList();
        }
    }

    /**
     * Lets the caller inspect or dispose the list request that is currently in flight.
     */
    public Disposable getLastGetDataRequest() {
        return lastGetDataRequest;
    }

    /**
     * 获取视频列表
     */
    public void getDataList() {
        // Cancels the previous list request so its late reply cannot overwrite or append to this
        // page's result.
        if (lastGetDataRequest != null && !lastGetDataRequest.isDisposed()) {
            lastGetDataRequest.dispose();
        }
        HashMap<String, Object> params = new HashMap<>();
        // The recommendation request carries only equipmentId from CommonUtils.getAndoirdId and no
        // page number, so paging here only decides whether results replace or extend the shown
        // list.
        params.put("equipmentId", CommonUtils.getAndoirdId());
        // The handle is stored in lastGetDataRequest within the same expression, so the next
        // loader call can dispose it.
        addSubscribe(lastGetDataRequest = getModel().getRecommendVideoList(params).compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<ServiceVideoListBean>(mView, true) {

                    @Override
                    public void onNext(ServiceVideoListBean response) {
                        // The view may be detached by the time the reply arrives, so each callback
                        // returns early rather than touching a null view.
                        if (mView == null) {
                            return;
                        }
                        super.onNext(response);
                        if (response.bResponseSuccess()) {
                            List<VideoPlayerInfoBean> list = response.getResult();
                            if (list != null && list.size() != 0) {
                                //获取视频ID，准备获取播放链接
                                for (VideoPlayerInfoBean item : list) {
                                    if (item != null) {
                                        // Each entry starts its own product video lookup with no
                                        // preferred first video. Those replies reach the view
                                        // later, through showVideoList and showPlayUrl, usually
                                        // after the list below has been shown.
                                        selectVideoListByLocProductId(item.getProductId(), "");
                                    }
                                }
                                // A successful reply with a null or empty list shows nothing and
                                // does not end paging; only the closing getDataFinish runs.
                                if (nowCurrent == 1) {
                                    mView.showRefreshData(list);
                                } else {
                                    mView.showLoadMoreData(list);
                                }
                            }
                        } else {
                            // Lowers the page again so the same page is requested on the next
                            // load-more.
                            if (nowCurrent > 1) {
                                nowCurrent--;
                            }
                            // Status 666 routes to showNeedLogin and returns after its own
                            // getDataFinish, skipping the shared one at the end.
                            if (response.getStatusCode() == 666) {//未登录
                                mView.showNeedLogin();
                                mView.getDataFinish();
                                return;
                            } else if (response.getStatusCode() == 888 || TextUtils.equals(response.getMessage(), "888")) {
                                mView.showUnsubscribed();//未订阅服务
                                mView.getDataFinish();
                                return;
                            } else {
                                // Any other failed reply is sent to Sentry as a warning, with the
                                // whole response serialized by Gson in both a tag and the message,
                                // and then falls through to getDataFinish.
                                Sentry.withScope(scope -> {
                                    scope.setTag("apiError", "False");
                                    scope.setTag("location", "视频列表获取失败：" + new Gson().toJson(response));
                                    Sentry.captureMessage("视频列表获取onError:" + new Gson().toJson(response), SentryLevel.WARNING);
                                });
                            }
                        }
                        mView.getDataFinish();
                    }

                    // For a normal reply getDataFinish runs twice, once at the end of onNext and
                    // again here, so the view's handler sees both calls.
                    @Override
                    public void onComplete() {
                        if (mView == null) {
                            return;
                        }
                        super.onComplete();
                        mView.getDataFinish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView == null) {
                            return;
                        }
                        super.onError(e);
                        // A transport error lowers the page like a failed reply, but shows no
                        // login or subscription prompt and sends nothing to Sentry.
                        if (nowCurrent > 1) {
                            nowCurrent--;
                        }
                        mView.getDataFinish();
                    }
                }));
        addSubscribe(lastGetDataRequest);
    }

    /**
     * 获取相邻的视频列表
     */
    public void getPlayList() {
        if (lastGetDataRequest != null && !lastGetDataRequest.isDisposed()) {
            lastGetDataRequest.dispose();
        }
        HashMap<String, Object> params = new HashMap<>();
        // productId is checked again because this public method can be called directly without
        // one. videoId is sent only alongside a productId.
        if (!TextUtils.isEmpty(productId)) {
            params.put("productId", productId);
        }
        if (!TextUtils.isEmpty(productId) && !TextUtils.isEmpty(videoId)) {
            params.put("videoId", videoId);
        }
        // As with recommendations, no page number is sent; the page counter only chooses between
        // refresh and append.
        addSubscribe(lastGetDataRequest = getModel().getPlayList(params).compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<GetMyVideoListResponse>(mView, true) {

                    @Override
                    public void onNext(GetMyVideoListResponse response) {
                        if (mView == null) {
                            return;
                        }
                        super.onNext(response);
                        // Success needs both the status check and a non-null data wrapper. Its
                        // next list holds the following videos and its own data field holds the
                        // current video.
                        if (response.bResponseSuccess() && response.getData() != null) {
                            //返回排序好的视频列表，直接更新布局
                            List<VideoPlayerInfoBean> list = response.getData().getNext();
                            //第一页增加当前视频，方便更新UI
                            if (nowCurrent == 1 && response.getData().getData() != null) {
                                // next may be null on the first page, so a new list is made to let
                                // the current video still be shown on its own.
                                if (list == null) {
                                    list = new ArrayList<>();
                                }
                                // Index 0 keeps the current video first; for example, current A
                                // with next [B, C] becomes [A, B, C].
                                list.add(0, response.getData().getData());//增加当前这一条视频
                            }
                            // On later pages only next is shown, because the current video is
                            // added only when nowCurrent is 1.
                            if (list != null && list.size() != 0) {
                                //获取视频ID，准备获取播放链接
                                for (VideoPlayerInfoBean item : list) {
                                    if (item != null) {
                                        selectVideoListByLocProductId(item.getProductId(), "");
                                    }
                                }
                                if (nowCurrent == 1) {
                                    mView.showRefreshData(list);
                                } else {
                                    mView.showLoadMoreData(list);
                                }
                            }
                        } else {
                            if (nowCurrent > 1) {
                                nowCurrent--;
                            }
                            // Besides status 666, a non-empty message containing "you are not
                            // logged in" also counts. Unlike getDataList, this path also opens
                            // /account/LoginActivity through ARouter, with the clear-user-info
                            // extra and FLAG_ACTIVITY_NEW_TASK.
                            if (response.getStatusCode() == 666 || (!TextUtils.isEmpty(response.getMessage()) && response.getMessage().contains("you are not logged in"))) {//未登录
                                mView.showNeedLogin();
                                ARouter.getInstance().build("/account/LoginActivity")
                                        .withBoolean("LOGIN_ACTIVITY_NEED_CLEAR_USER_INFO", true)
                                        .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                        .navigation();
                                mView.getDataFinish();
                                return;
                            } else if (response.getStatusCode() == 888 || TextUtils.equals(response.getMessage(), "888")) {
                                mView.showUnsubscribed();//未订阅服务
                                mView.getDataFinish();
                                return;
                            } else {
                                // Other failed replies go to Sentry the same way as in
                                // getDataList.
                                Sentry.withScope(scope -> {
                                    scope.setTag("apiError", "False");
                                    scope.setTag("location", "视频列表获取失败：" + new Gson().toJson(response));
                                    Sentry.captureMessage("视频列表获取onError:" + new Gson().toJson(response), SentryLevel.WARNING);
                                });
                            }
                        }
                        mView.getDataFinish();
                    }

                    @Override
                    public void onComplete() {
                        if (mView == null) {
                            return;
                        }
                        super.onComplete();
                        mView.getDataFinish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView == null) {
                            return;
                        }
                        super.onError(e);
                        // Same roll-back as a failed reply; this path does not redirect to login.
                        if (nowCurrent > 1) {
                            nowCurrent--;
                        }
                        mView.getDataFinish();
                    }
                }));
        addSubscribe(lastGetDataRequest);
    }

    /**
     * 获取用户视频列表
     */
    public void getDataListMine() {
        if (lastGetDataRequest != null && !lastGetDataRequest.isDisposed()) {
            lastGetDataRequest.dispose();
        }
        HashMap<String, Object> params = new HashMap<>();
        // Only this loader sends size, page and type, so it is the only source whose server-side
        // paging follows nowCurrent.
        params.put("size", PAGE_SIZE);
        params.put("page", nowCurrent);
        params.put("type", selectType);
        addSubscribe(lastGetDataRequest = getModel().myVideoList(params).compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<MyVideoListResponse>(mView, true) {

                    @Override
                    public void onNext(MyVideoListResponse response) {
                        if (mView == null) {
                            return;
                        }
                        super.onNext(response);
                        // A successful status with null data falls into the roll-back branch, just
                        // like a failed reply.
                        if (response.bResponseSuccess() && response.getData() != null) {
                            List<VideoPlayerInfoBean> list = response.getData().getContent();
                            if (list != null && list.size() != 0) {
                                //状态为-1的需要过滤掉
                                int pageSize = list.size();
                                // Entries are removed through the iterator, because removing
                                // inside a for-each loop would throw
                                // ConcurrentModificationException. The reply's list is changed in
                                // place. pageSize was read before this pass, so 10 entries with 3
                                // removed still leave paging open.
                                Iterator<VideoPlayerInfoBean> it = list.iterator();
                                while (it.hasNext()) {
                                    VideoPlayerInfoBean x = it.next();
                                    if (x != null && TextUtils.equals("-1", x.getStatus())) {
                                        it.remove();
                                    }
                                }
                                //去掉重复的数据
                                List<VideoPlayerInfoBean> needDatas = new ArrayList<>(PAGE_SIZE);
                                // Keeps only the first occurrence of each video ID across all
                                // pages since the last local refresh. A null video ID is tracked
                                // like any other value, so only the first entry with a null ID
                                // gets through.
                                for (VideoPlayerInfoBean item : list) {
                                    if (item == null) continue;
                                    if (!videoIds.contains(item.getVideoId())) {
                                        needDatas.add(item);
                                        videoIds.add(item.getVideoId());
                                    }
                                }
                                //获取视频ID，准备获取播放链接
                                for (VideoPlayerInfoBean item : needDatas) {
                                    //状态为-1的需要过滤掉
                                    if (item != null && !TextUtils.equals("-1", item.getStatus())) {
                                        // Unlike the other loaders, this passes the entry's own
                                        // video ID as the preferred first video, so that video is
                                        // moved to the front of its product's list.
                                        selectVideoListByLocProductId(item.getProductId(), item.getVideoId());
                                    }
                                }
                                // needDatas can be empty when every entry was filtered or already
                                // seen; the view still receives that empty list.
                                if (nowCurrent == 1) {
                                    mView.showRefreshData(needDatas);
                                } else {
                                    mView.showLoadMoreData(needDatas);
                                }

                                // A page holding fewer than PAGE_SIZE entries, counted before the
                                // "-1" filtering, ends paging. For example, 7 entries trigger
                                // showNoMoreData.
                                if (pageSize < PAGE_SIZE) {
                                    mView.showNoMoreData();
                                }
                            } else {
                                // An empty first page shows the empty view, while an empty later
                                // page only ends paging; both call showNoMoreData.
                                if (nowCurrent == 1) {
                                    mView.showEmptyView();
                                }
                                mView.showNoMoreData();
                            }
                        } else {
                            // A failed reply here only lowers the page: it sends no Sentry report
                            // and shows no login or subscription prompt.
                            if (nowCurrent > 1) {
                                nowCurrent--;
                            }
                        }
                        mView.getDataFinish();
                    }

                    @Override
                    public void onComplete() {
                        if (mView == null) {
                            return;
                        }
                        super.onComplete();
                        mView.getDataFinish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView == null) {
                            return;
                        }
                        super.onError(e);
                        if (nowCurrent > 1) {
                            nowCurrent--;
                        }
                        mView.getDataFinish();
                    }
                }));
        addSubscribe(lastGetDataRequest);
    }

    /**
     * 获取播放链接
     */
    public void selectVideoListByLocProductId(String productId, String firstVideoId) {
        // Entries with no product ID are skipped entirely, so the view gets no showVideoList call
        // for them.
        if (TextUtils.isEmpty(productId)) return;
        HashMap<String, Object> params = new HashMap<>();
        params.put("locProductId", productId);
        // The parameter shadows the field, so this.productId is the screen's product. The pinned
        // videoId is sent only when this lookup is for that product: with screen product P and
        // video V, a lookup for P sends businessVideoId V and a lookup for Q does not.
        if (!TextUtils.isEmpty(this.productId) && TextUtils.equals(this.productId, productId) && !TextUtils.isEmpty(videoId)) {
            params.put("businessVideoId", videoId);
        }
        addSubscribe(getModel().selectVideoListByLocProductId(params).compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<VideoIdResponse>(mView) {

                    @Override
                    public void onNext(VideoIdResponse response) {
                        if (mView == null) {
                            return;
                        }
                        if (response.getData() != null && !CommonUtils.listIsEmpty(response.getData())) {
                            //重新设置产品ID
                            for (VideoIdResponse.DataDTO item : response.getData()) {
                                if (item == null)
                                    continue;
                                // Each item's locProductId is overwritten with the requested
                                // product ID, so the later play-URL, favorite and like calls use
                                // the ID this lookup was made for.
                                if (!TextUtils.equals(productId, item.getLocProductId())) {
                                    item.setLocProductId(productId);
                                }
                            }

                            //查找指定ID
                            if (!TextUtils.isEmpty(firstVideoId) && !TextUtils.equals(firstVideoId, response.getData().get(0).getVideoId())) {
                                // find stays 0 when no item matches, and the swap is skipped. If
                                // several items match, the last match is used.
                                int find = 0;
                                for (VideoIdResponse.DataDTO item : response.getData()) {
                                    if (item == null)
                                        continue;
                                    if (TextUtils.equals(firstVideoId, item.getVideoId())) {
                                        find = response.getData().indexOf(item);
                                    }
                                }
                                //交换第一个
                                if (find > 0) {
                                    // This is a swap, not a move: firstVideoId V3 in [V1, V2, V3]
                                    // gives find 2, and the list becomes [V3, V2, V1].
                                    Collections.swap(response.getData(), find, 0);
                                }
                            }

                            // The view receives the list before any play URL; each URL arrives
                            // later through showPlayUrl, carrying its video and product IDs.
                            mView.showVideoList(productId, response.getData());

                            //开始处理每条视频播放
                            int count = response.getData().size();
                            for (VideoIdResponse.DataDTO item : response.getData()) {
                                if (item == null)
                                    continue;
                                if (!TextUtils.isEmpty(item.getVideoId())) {
                                    // One URL request is sent per item with a non-empty video ID.
                                    // Items without one stay in the shown list but never get a
                                    // URL.
                                    getTempUrlByVideoId(item.getVideoId(), item.getLocProductId());
                                }
                            }
                        } else {
                            // A null or empty reply still sends an empty list for this product,
                            // with no Sentry report, unlike the position-tagged variant.
                            mView.showVideoList(productId, new ArrayList<>());
                        }
                    }

                    // An error is answered like an empty list, so the view hears back for this
                    // product too.
                    @Override
                    public void onError(Throwable e) {
                        if (mView == null) {
                            return;
                        }
                        mView.showVideoList(productId, new ArrayList<>());
                    }
                }));
    }

    /**
     * 获取临时播放链接
     */
    public void getTempUrlByVideoId(String videoId, String productId) {
        // These requests are not tracked in lastGetDataRequest, so starting a new list page does
        // not cancel them.
        HashMap<String, Object> params = new HashMap<>();
        params.put("videoId", videoId);
        params.put("productId", productId);
        addSubscribe(getModel().getTempUrlByVideoId(params).compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<VideoUrlResponse>(mView) {

                    @Override
                    public void onNext(VideoUrlResponse response) {
                        if (mView == null) {
                            return;
                        }
                        // A reply counts only when it holds a non-empty URL. The reply object
                        // itself is passed to the view after its IDs are overwritten with the
                        // requested ones, so the view can match it to the video it asked for.
                        if (response.getData() != null && !TextUtils.isEmpty(response.getData().getUrl())) {
                            VideoIdResponse.DataDTO dataDTO = response.getData();
                            dataDTO.setLocProductId(productId);
                            dataDTO.setVideoId(videoId);
                            mView.showPlayUrl(dataDTO);
                        } else {
                            // The literal "--empty--" URL stands for a failed lookup, so the view
                            // gets exactly one showPlayUrl call per requested video whether the
                            // lookup succeeded or not.
                            VideoIdResponse.DataDTO dataDTO = new VideoIdResponse.DataDTO();
                            dataDTO.setLocProductId(productId);
                            dataDTO.setVideoId(videoId);
                            dataDTO.setUrl("--empty--");
                            mView.showPlayUrl(dataDTO);
                            // The missing URL is reported to Sentry with the product and video IDs
                            // as separate tags for searching.
                            Sentry.withScope(scope -> {
                                scope.setTag("apiError", "False");
                                scope.setTag("location", "视频列表获取失败：" + new Gson().toJson(response));
                                scope.setTag("productId", productId);
                                scope.setTag("videoId", videoId);
                                Sentry.captureMessage("视频列表获取失败 productId=" + productId + " videoId=" + videoId, SentryLevel.WARNING);
                            });
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView == null) {
                            return;
                        }
                        // A transport error produces the same "--empty--" entry but sends no
                        // Sentry report.
                        VideoIdResponse.DataDTO dataDTO = new VideoIdResponse.DataDTO();
                        dataDTO.setLocProductId(productId);
                        dataDTO.setVideoId(videoId);
                        dataDTO.setUrl("--empty--");
                        mView.showPlayUrl(dataDTO);
                    }
                }));
    }

    /**
     * 收藏视频
     */
    @Override
    public void addFavorite(VideoIdResponse.DataDTO playerInfoBean) {
        // The entry's locProductId is sent as productId, along with its name, description, video
        // ID, category and type.
        StringKeyValueHashMap params = new StringKeyValueHashMap();
        params.addParam("productId", playerInfoBean.getLocProductId());
        params.addParam("productName", playerInfoBean.getProductName())
                .addParam("productDescription", playerInfoBean.getProductDescription())
                .addParam("videoId", playerInfoBean.getVideoId())
                .addParam("categoryName", playerInfoBean.getCategoryName())
                .addParam("type", playerInfoBean.getType());
        mView.showLoading();
        addSubscribe(getModel().collectVideo(params).compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView, false) {

                    @Override
                    public void onNext(BaseNoResultResponse firstLevelResponse) {
                        if (mView == null) {
                            return;
                        }
                        super.onNext(firstLevelResponse);
                        // On success the entry is changed in place: marked "1" and its collect
                        // count raised by one. The view gets the same object on every path, so it
                        // can redraw from whatever state the entry now holds.
                        if (firstLevelResponse.bResponseSuccess()) {
                            playerInfoBean.setIsCollection("1");
                            playerInfoBean.setCollectCount(playerInfoBean.getCollectCount() + 1);
                        }
                        mView.showCollectResultView(playerInfoBean);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (mView == null) {
                            return;
                        }
                        super.onError(throwable);
                        // On error the entry is left unchanged and handed back, so the view shows
                        // its previous state.
                        mView.showCollectResultView(playerInfoBean);
                    }
                }));
    }

    /**
     * 取消收藏视频
     */
    @Override
    public void cancelFavorite(VideoIdResponse.DataDTO playerInfoBean) {
        StringKeyValueHashMap params = new StringKeyValueHashMap();
        params.addParam("productId", playerInfoBean.getLocProductId());
        params.addParam("productName", playerInfoBean.getProductName())
                .addParam("productDescription", playerInfoBean.getProductDescription())
                .addParam("videoId", playerInfoBean.getVideoId())
                .addParam("categoryName", playerInfoBean.getCategoryName())
                .addParam("type", playerInfoBean.getType());
        mView.showLoading();
        addSubscribe(getModel().cancelCollectionVideo(params).compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView, false) {

                    @Override
                    public void onNext(BaseNoResultResponse firstLevelResponse) {
                        if (mView == null) {
                            return;
                        }
                        super.onNext(firstLevelResponse);
                        mView.hideLoading();
                        if (firstLevelResponse.bResponseSuccess()) {
                            playerInfoBean.setIsCollection("0");
                            // The count cannot drop below 0: a count of 0 stays 0 instead of
                            // becoming -1.
                            playerInfoBean.setCollectCount(Math.max(playerInfoBean.getCollectCount() - 1, 0));
                        }
                        mView.showCollectResultView(playerInfoBean);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (mView == null) {
                            return;
                        }
                        super.onError(throwable);
                        mView.hideLoading();
                        mView.showCollectResultView(playerInfoBean);
                    }
                }));
    }

    /**
     * 点赞视频
     */
    @Override
    public void likeVideo(VideoIdResponse.DataDTO playerInfoBean) {
        StringKeyValueHashMap params = new StringKeyValueHashMap();
        // When the entry has no locProductId, its numeric id is sent as productId instead,
        // converted with String.valueOf.
        if (TextUtils.isEmpty(playerInfoBean.getLocProductId())) {
            params.addParam("productId", String.valueOf(playerInfoBean.getId()));
        } else {
            params.addParam("productId", playerInfoBean.getLocProductId());
        }
        params.addParam("videoId", playerInfoBean.getVideoId());
        mView.showLoading();
        addSubscribe(getModel().likeVideo(params).compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView, false) {

                    @Override
                    public void onNext(BaseNoResultResponse firstLevelResponse) {
                        if (mView == null) {
                            return;
                        }
                        super.onNext(firstLevelResponse);
                        // Likes are checked with bResultSuccess, while favorites use
                        // bResponseSuccess.
                        if (firstLevelResponse.bResultSuccess()) {
                            playerInfoBean.setIsLike("1");
                            // The like count is raised in place; cancelLikeVideo lowers it with a
                            // floor of 0.
                            playerInfoBean.setLikeNum(playerInfoBean.getLikeNum() + 1);
                        }
                        mView.showCollectResultView(playerInfoBean);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (mView == null) {
                            return;
                        }
                        super.onError(throwable);
                        mView.showCollectResultView(playerInfoBean);
                    }
                }));
    }

    /**
     * 获取商品信息
     */
    @Override
    public void getProductDetail(VideoIdResponse.DataDTO playerInfoBean, boolean bCustom) {
        // Works as a toggle keyed by locProductId. A second non-custom call for the same product
        // clears the remembered ID and returns without a request, so calls for P, P, P with
        // bCustom false fetch, skip, fetch. bCustom true always fetches.
        if (TextUtils.equals(locProductId, playerInfoBean.getLocProductId()) && !bCustom) {
            locProductId = "";
            return;
        }
        locProductId = playerInfoBean.getLocProductId();
        addSubscribe(getModel().getProductDetail(playerInfoBean.getLocProductId()).compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<ProductVideoInfoResponse>(mView, false) {

                    @Override
                    public void onNext(ProductVideoInfoResponse firstLevelResponse) {
                        if (mView == null) {
                            return;
                        }
                        super.onNext(firstLevelResponse);
                        // A reply without data shows nothing and leaves locProductId set, so the
                        // next non-custom call for this product is skipped.
                        if (firstLevelResponse.getData() != null) {
                            ProductVideoInfoResponse.ProductInfoBean bean = firstLevelResponse.getData();
                            // The product bean is stamped with the entry's locProductId and
                            // attached to the entry through setData before the view is told.
                            bean.setProductId(playerInfoBean.getLocProductId());
                            playerInfoBean.setData(bean);
                            mView.showProductInfo(bean, bCustom);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (mView == null) {
                            return;
                        }
                        super.onError(throwable);
                        // Errors reuse showCollectResultView with the unchanged entry rather than
                        // a product-specific callback.
                        mView.showCollectResultView(playerInfoBean);
                    }
                }));
    }

    /**
     * 获取商品信息
     */
    @Override
    public void getProductDetail2(VideoIdResponse.DataDTO playerInfoBean, int type) {
        // Unlike getProductDetail there is no repeat check, and a null entry is ignored. type is
        // passed through to showProductInfo2 unchanged.
        if (playerInfoBean == null) return;
        addSubscribe(getModel().getProductDetail(playerInfoBean.getLocProductId()).compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<ProductVideoInfoResponse>(mView, false) {

                    @Override
                    public void onNext(ProductVideoInfoResponse firstLevelResponse) {
                        if (mView == null) {
                            return;
                        }
                        super.onNext(firstLevelResponse);
                        if (firstLevelResponse.getData() != null) {
                            ProductVideoInfoResponse.ProductInfoBean bean = firstLevelResponse.getData();
                            bean.setProductId(playerInfoBean.getLocProductId());
                            playerInfoBean.setData(bean);
                            mView.showProductInfo2(bean, type);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (mView == null) {
                            return;
                        }
                        super.onError(throwable);
                        mView.showCollectResultView(playerInfoBean);
                    }
                }));
    }

    /**
     * 取消点赞视频
     */
    @Override
    public void cancelLikeVideo(VideoIdResponse.DataDTO playerInfoBean) {
        StringKeyValueHashMap params = new StringKeyValueHashMap();
        // Uses the same productId fallback to the numeric id as likeVideo.
        if (TextUtils.isEmpty(playerInfoBean.getLocProductId())) {
            params.addParam("productId", String.valueOf(playerInfoBean.getId()));
        } else {
            params.addParam("productId", playerInfoBean.getLocProductId());
        }
        params.addParam("videoId", playerInfoBean.getVideoId());
        mView.showLoading();
        addSubscribe(getModel().cancelLikeVideo(params).compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView, false) {

                    @Override
                    public void onNext(BaseNoResultResponse firstLevelResponse) {
                        if (mView == null) {
                            return;
                        }
                        super.onNext(firstLevelResponse);
                        mView.hideLoading();
                        if (firstLevelResponse.bResultSuccess()) {
                            playerInfoBean.setIsLike("0");
                            // Floors the like count at 0 and marks the entry "0", mirroring
                            // likeVideo.
                            playerInfoBean.setLikeNum(Math.max(playerInfoBean.getLikeNum() - 1, 0));
                        }
                        mView.showCollectResultView(playerInfoBean);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (mView == null) {
                            return;
                        }
                        super.onError(throwable);
                        mView.hideLoading();
                        mView.showCollectResultView(playerInfoBean);
                    }
                }));
    }

    /**
     * 记录视频播放量
     */
    @Override
    public void addVideoPlayCount(VideoPlayerInfoBean item) {
        // The local play count is raised before the request is sent and is not lowered if the
        // request fails.
        item.setPlayCount(item.getPlayCount() + 1);
        StringKeyValueHashMap params = new StringKeyValueHashMap();
        params.addParam("type", item.getType());
        params.addParam("accId", item.getCreateUserId());
        params.addParam("productId", item.getProductId());
        params.addParam("productDescription", item.getProductDescription());
        params.addParam("productName", item.getProductName());
        params.addParam("productUrl", item.getProductUrl());
        params.addParam("sourceSupply", item.getSourceSupply());
        params.addParam("categoryName", item.getCategoryName());
        // The videoUrl field carries the video ID, not a play URL.
        params.addParam("videoUrl", item.getVideoId());
        params.addParam("sku", item.getSku());
        // Each report counts exactly one play.
        params.addParam("playCount", String.valueOf(1));
        params.addParam("equipmentId", CommonUtils.getAndoirdId());
        // The request is handed to addObservable from the base presenter rather than subscribed
        // here, so no reply handler runs in this class.
        addObservable(getModel().maiDian(params).compose(RxUtils.rxSchedulerHelper()));
    }

    /**
     * 下载视频的数据
     */
    @Override
    public void downloadCount(VideoPlayerInfoBean item) {
        // Sends the same fields as addVideoPlayCount, with downloadCount in place of playCount,
        // and leaves the local item unchanged.
        StringKeyValueHashMap params = new StringKeyValueHashMap();
        params.addParam("type", item.getType());
        params.addParam("accId", item.getCreateUserId());
        params.addParam("productId", item.getProductId());
        params.addParam("productDescription", item.getProductDescription());
        params.addParam("productName", item.getProductName());
        params.addParam("productUrl", item.getProductUrl());
        params.addParam("sourceSupply", item.getSourceSupply());
        params.addParam("categoryName", item.getCategoryName());
        params.addParam("videoUrl", item.getVideoId());
        params.addParam("sku", item.getSku());
        params.addParam("downloadCount", String.valueOf(1));
        params.addParam("equipmentId", CommonUtils.getAndoirdId());
        // onErrorReturnItem turns a failure into an empty BaseNoResultResponse, so the bare
        // subscribe() with no error handler never receives onError from this request.
        addSubscribe(getModel().maiDian(params)
                .onErrorReturnItem(new BaseNoResultResponse())
                .compose(RxUtils.rxSchedulerHelper()).subscribe());
    }

    /**
     * 上报视频操作日志
     */
    @Override
    public void videoLog(String videoId, String opType) {
        StringKeyValueHashMap params = new StringKeyValueHashMap();
        params.addParam("videoId", videoId);
        params.addParam("opType", opType);
        // The request is fired and its result ignored; errors are swallowed the same way as in
        // downloadCount.
        addSubscribe(getModel().videoLog(params)
                .onErrorReturnItem(new BaseNoResultResponse())
                .compose(RxUtils.rxSchedulerHelper()).subscribe());
    }

    /**
     * Comment-list overload: it resets nowCommentCurrent and leaves the video page counter alone.
     */
    @Override
    public void getReFreshData(String productId) {
        nowCommentCurrent = 1;
        getDataList(productId);
    }

    @Override
    public void getLoadMoreData(String productId) {
        // Raised before the request; every failure path in getDataList(String) lowers it again.
        nowCommentCurrent++;
        getDataList(productId);
    }

    /**
     * Fetches one comment page. The parameters are sent as a JSON string, with page and size as
     * text values.
     */
    private void getDataList(String productId) {
        StringKeyValueHashMap param = new StringKeyValueHashMap();
        param.addParam("productId", productId)
                .addParam("page", "" + nowCommentCurrent)
                .addParam("size", PAGE_SIZE + "");
        addSubscribe(getModel().getProductConsultationList(param.toJsonString()).compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<ProductConsultationResponse>(mView) {

                    @Override
                    public void onNext(ProductConsultationResponse firstLevelResponse) {
                        if (mView == null) {
                            return;
                        }
                        //请求返回需要判断商品ID和当前界面显示id一致
                        if (mView != null && !TextUtils.equals(productId, mView.getCommentProductId())) {
                            // A reply for product A that arrives after the view switched to B is
                            // dropped, and getCommentDataFinish is not called for it.
                            return;
                        }
                        if (firstLevelResponse != null && firstLevelResponse.bResponseSuccess()
                                && firstLevelResponse.getData() != null) {
                            List<ProductConsultationResponse.ListBean> list = firstLevelResponse.getData().getList();
                            // Only the first page reads the comment permission and total count;
                            // later pages reuse canReply as stored. showUserHaveComment gets 2
                            // when commenting is allowed and 3 otherwise.
                            if (nowCommentCurrent == 1) {
                                boolean canComment = firstLevelResponse.getData().isCanComment();
                                canReply = firstLevelResponse.getData().isCanComment();
                                if (canComment) {
                                    mView.showUserHaveComment(2);
                                } else {
                                    mView.showUserHaveComment(3);
                                }
                                mView.showOriCommentCount(productId, firstLevelResponse.getData().getTotalNumber());
                            }

                            if (list != null && list.size() != 0) {
                                // Without reply permission, every reply's isReplay is set to "0"
                                // in place before the view sees the list. Items with no replies
                                // are skipped.
                                if (!canReply) {
                                    //没有资格回复时把是否能回复的字段全部置为否
                                    for (ProductConsultationResponse.ListBean item : list) {
                                        if (item == null || CommonUtils.listIsEmpty(item.getReply())) {
                                            continue;
                                        }
                                        for (ProductConsultationResponse.ReplyBean b : item.getReply()) {
                                            b.setIsReplay("0");
                                        }
                                    }
                                }
                                if (nowCommentCurrent == 1) {
                                    mView.showCommentRefreshData(list);
                                } else {
                                    mView.showCommentLoadMoreData(list);
                                }
                                // Nothing is filtered here, so with a page size of 10, 4 comments
                                // end paging. Exactly 10 leaves paging open, and an empty next
                                // page then calls showCommentNoMoreData.
                                if (list.size() < PAGE_SIZE) {
                                    mView.showCommentNoMoreData();
                                }
                            } else {
                                // An empty first page shows the empty-comment view without calling
                                // showCommentNoMoreData.
                                if (nowCommentCurrent == 1) {
                                    mView.showEmptyComment();
                                } else {
                                    mView.showCommentNoMoreData();
                                }
                            }
                        } else {
                            if (nowCommentCurrent > 1) {
                                nowCommentCurrent--;
                            }
                            // Unlike the video loaders, a failed reply here also shows a toast.
                            toastErrorMsg(getString(R.string.toast_request_error));
                        }
                        // Reached for every reply that passes the product check, whether it
                        // succeeded or not.
                        mView.getCommentDataFinish();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (mView == null) {
                            return;
                        }
                        super.onError(throwable);
                        if (nowCommentCurrent > 1) {
                            nowCommentCurrent--;
                        }
                        mView.getCommentDataFinish();
                    }
                }));
    }

    @Override
    public void sendComment(VideoIdResponse.DataDTO productInfo, String content) {
        StringKeyValueHashMap params = new StringKeyValueHashMap();
        // Only content and productId vary. The other fields are fixed, with superiorId "0" and an
        // empty consultingId, unlike the reply form, which sends type "2" and the IDs of the
        // comment being answered.
        params.addParam("content", content)
                .addParam("productId", productInfo.getLocProductId());
        params.addParam("type", "1")
                .addParam("source", "1")
                .addParam("superiorId", "0")
                .addParam("consultingId", "")
                .addParam("questionType", "1")
                .addParam("state", "1")
                .addParam("score", "5");
        // Uses the root loading view, which both reply handlers hide.
        mView.showRootLoading();
        addSubscribe(getModel().addProductComment(params).compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView, false) {

                    @Override
                    public void onNext(BaseNoResultResponse noResult) {
                        if (mView == null) {
                            return;
                        }
                        super.onNext(noResult);
                        mView.hideRootLoading();
                        if (noResult.bResponseSuccess()) {
                            // On success the view is only told that this entry's comments changed;
                            // no comment page is reloaded here.
                            mView.showCommentChangedView(productInfo);
                        } else {
                            // A failed reply with no message shows a fixed fallback toast instead.
                            if (TextUtils.isEmpty(noResult.getMessage())) {
                                toastErrorMsg("Failed to add comment");
                            } else {
                                toastErrorMsg(noResult.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (mView == null) {
                            return;
                        }
                        super.onError(throwable);
                        mView.hideRootLoading();
                    }
                }));
    }

    @Override
    public void getShareInfo(VideoIdResponse.DataDTO playerInfoBean) {
        StringKeyValueHashMap params = new StringKeyValueHashMap();
        // Uses the same productId fallback to the numeric id as likeVideo.
        if (TextUtils.isEmpty(playerInfoBean.getLocProductId())){
            params.addParam("productId", String.valueOf(playerInfoBean.getId()));
        }else{
            params.addParam("productId", playerInfoBean.getLocProductId());
        }
        params.addParam("videoId", playerInfoBean.getVideoId());
        addSubscribe(getModel().getShareInfo(params).compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseResponse>(mView, false) {

                    @Override
                    public void onNext(BaseResponse response) {
                        if (mView == null) {
                            return;
                        }
                        super.onNext(response);
                        // The result string is shown on every successful call but stored as
                        // shareUrl only the first time, so later calls never replace the saved
                        // value.
                        if (response.bResultSuccess() && !TextUtils.isEmpty(response.getResult())) {
                            mView.showShareResult(response.getResult());
                            if (!playerInfoBean.isShare()) {
                                playerInfoBean.setShare(true);
                                playerInfoBean.setShareUrl(response.getResult());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (mView == null) {
                            return;
                        }
                        // Errors go only to the base observer; the view gets no callback.
                        super.onError(throwable);
                    }
                }));
    }

    /**
     * 获取指定商品下视频列表
     */
    public void selectVideoListByLocProductIdLocal(String productId, String firstVideoId, int position) {
        // Same lookup as selectVideoListByLocProductId, except that position travels with every
        // view callback and an empty reply is reported to Sentry.
        if (TextUtils.isEmpty(productId)) return;
        HashMap<String, Object> params = new HashMap<>();
        params.put("locProductId", productId);
        if (!TextUtils.isEmpty(this.productId) && TextUtils.equals(this.productId, productId) && !TextUtils.isEmpty(videoId)) {
            params.put("businessVideoId", videoId);
        }
        addSubscribe(getModel().selectVideoListByLocProductId(params).compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<VideoIdResponse>(mView) {

                    @Override
                    public void onNext(VideoIdResponse response) {
                        if (mView == null) {
                            return;
                        }
                        if (response.getData() != null && !CommonUtils.listIsEmpty(response.getData())) {
                            //重新设置产品ID
                            for (VideoIdResponse.DataDTO item : response.getData()) {
                                if (item == null)
                                    continue;
                                if (!TextUtils.equals(productId, item.getLocProductId())) {
                                    item.setLocProductId(productId);
                                }
                            }

                            //查找指定ID
                            if (!TextUtils.isEmpty(firstVideoId) && !TextUtils.equals(firstVideoId, response.getData().get(0).getVideoId())) {
                                int find = 0;
                                for (VideoIdResponse.DataDTO item : response.getData()) {
                                    if (item == null)
                                        continue;
                                    if (TextUtils.equals(firstVideoId, item.getVideoId())) {
                                        find = response.getData().indexOf(item);
                                    }
                                }
                                //交换第一个
                                if (find > 0) {
                                    Collections.swap(response.getData(), find, 0);
                                }
                            }

                            // The list is tagged with the caller's position so the view can tell
                            // which slot the reply belongs to.
                            mView.showVideoListLocal(productId, response.getData(), position);

                            //开始处理每条视频播放
                            for (VideoIdResponse.DataDTO item : response.getData()) {
                                if (item == null) {
                                    continue;
                                }
                                if (!TextUtils.isEmpty(item.getVideoId())) {
                                    // Uses the Local URL variant so the position also reaches
                                    // showPlayUrlLocal.
                                    getTempUrlByVideoIdLocal(item.getVideoId(), item.getLocProductId(), position);
                                }
                            }
                        } else {
                            // An empty reply still sends an empty list for this position, then
                            // sends a Sentry warning tagged with the product ID.
                            mView.showVideoListLocal(productId, new ArrayList<>(), position);
                            Sentry.withScope(scope -> {
                                scope.setTag("apiError", "False");
                                scope.setTag("location", "视频列表获取失败：" + new Gson().toJson(response));
                                scope.setTag("productId", productId);
                                Sentry.captureMessage("视频列表获取失败 productId=" + productId, SentryLevel.WARNING);
                            });
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView == null) {
                            return;
                        }
                        // A transport error sends the same empty list but no Sentry report.
                        mView.showVideoListLocal(productId, new ArrayList<>(), position);
                    }
                }));
    }

    /**
     * 获取临时播放链接
     */
    public void getTempUrlByVideoIdLocal(String videoId, String productId, int position) {
        // Same as getTempUrlByVideoId, except that every result, including the "--empty--"
        // fallback, goes to showPlayUrlLocal with position.
        HashMap<String, Object> params = new HashMap<>();
        params.put("videoId", videoId);
        params.put("productId", productId);
        addSubscribe(getModel().getTempUrlByVideoId(params).compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<VideoUrlResponse>(mView) {

                    @Override
                    public void onNext(VideoUrlResponse baseResponse) {
                        if (mView == null) {
                            return;
                        }
                        if (baseResponse.getData() != null && !TextUtils.isEmpty(baseResponse.getData().getUrl())) {
                            VideoIdResponse.DataDTO dataDTO = baseResponse.getData();
                            dataDTO.setLocProductId(productId);
                            dataDTO.setVideoId(videoId);
                            mView.showPlayUrlLocal(dataDTO, position);
                        } else {
                            VideoIdResponse.DataDTO dataDTO = new VideoIdResponse.DataDTO();
                            dataDTO.setLocProductId(productId);
                            dataDTO.setVideoId(videoId);
                            dataDTO.setUrl("--empty--");
                            mView.showPlayUrlLocal(dataDTO, position);
                            Sentry.withScope(scope -> {
                                scope.setTag("apiError", "False");
                                scope.setTag("location", "视频列表获取失败：" + new Gson().toJson(baseResponse));
                                scope.setTag("productId", productId);
                                scope.setTag("videoId", videoId);
                                Sentry.captureMessage("视频列表获取失败 productId=" + productId + " videoId=" + videoId, SentryLevel.WARNING);
                            });
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView == null) {
                            return;
                        }
                        VideoIdResponse.DataDTO dataDTO = new VideoIdResponse.DataDTO();
                        dataDTO.setLocProductId(productId);
                        dataDTO.setVideoId(videoId);
                        dataDTO.setUrl("--empty--");
                        mView.showPlayUrlLocal(dataDTO, position);
                    }
                }));
    }

    /**
     * Deletes a comment or reply by ID. commPos and replypos are not sent; they are only passed
     * back to showSuccDelConsultation on success, together with the reply list from the response.
     */
    public void delConsultation(String consultationId, int commPos, int replypos) {
        mView.showLoading();
        addSubscribe(getModel().delConsultationNew(consultationId)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<ProductCommentEditResponse>(mView) {
                    @Override
                    public void onNext(ProductCommentEditResponse productCommentEditResponse) {
                        super.onNext(productCommentEditResponse);
                        if (mView == null) {
                            return;
                        }
                        mView.hideLoading();
                        if (productCommentEditResponse.bResponseSuccess()) {
                            mView.showSuccDelConsultation(commPos, replypos, productCommentEditResponse.getReplyBeans());
                        } else {
                            if (TextUtils.isEmpty(productCommentEditResponse.getMessage())) {
                                // A failed reply with no message shows a fixed fallback toast.
                                ToastHelper.normal("Delete failed");
                            } else {
                                ToastHelper.normal(productCommentEditResponse.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        if (mView == null) {
                            return;
                        }
                        mView.hideLoading();
                        ToastHelper.normal("Delete failed");
                    }
                }));
    }

    /**
     * content is the full JSON body, for example as built by the three-argument overload.
     * commentId is not sent; it is only passed back to showSuccInsertConsultation with the
     * returned reply list.
     */
    public void insertConsultation(String content, String commentId) {
        mView.showLoading();
        addSubscribe(getModel().insertConsultationNew(content)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<ProductCommentEditResponse>(mView) {
                    @Override
                    public void onNext(ProductCommentEditResponse productCommentEditResponse) {
                        super.onNext(productCommentEditResponse);
                        mView.hideLoading();
                        if (productCommentEditResponse.bResponseSuccess()) {
                            mView.showSuccInsertConsultation(commentId, productCommentEditResponse.getReplyBeans());
                        } else {
                            if (TextUtils.isEmpty(productCommentEditResponse.getMessage())) {
                                ToastHelper.normal("Reply failed");
                            } else {
                                ToastHelper.normal(productCommentEditResponse.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        mView.hideLoading();
                        ToastHelper.normal("Reply failed");
                    }
                }));
    }

    /**
     * 评论中回复别人
     */
    public void insertConsultation(String content, ProductVideoInfoResponse.ProductInfoBean item, ProductConsultationResponse.ReplyBean replyBean) {
        // Builds a reply with type "2": superiorId and consultingId come from the reply being
        // answered, and the product fields come from the product bean. The consulting ID is also
        // passed on as the commentId for the view callback.
        StringKeyValueHashMap params = new StringKeyValueHashMap();
        params.addParam("content", content)
                .addParam("productId", item.getID())
                .addParam("productName", item.getName())
                .addParam("productEnName", item.getNAMEEN())
                .addParam("sku", item.getSKU());
        params.addParam("type", "2")
                .addParam("source", "1")
                .addParam("superiorId", replyBean.getReply_id())
                .addParam("consultingId", replyBean.getConsulting_id())
                .addParam("questionType", "1")
                .addParam("state", "1");
        insertConsultation(params.toJsonString(), replyBean.getConsulting_id());
    }

    /**
     * content is passed to the model as is.
     */
    @Override
    public void submitReport(String content) {
        mView.showLoading();
        addSubscribe(getModel().submitReport(content)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView) {
                    @Override
                    public void onNext(BaseNoResultResponse response) {
                        super.onNext(response);
                        if (mView == null) {
                            return;
                        }
                        mView.hideLoading();
                        // showReportOK runs for both successful and failed replies, so the view
                        // gets the same callback either way; only the toast differs. Transport
                        // errors hide loading without calling it.
                        if (response.bResponseSuccess()) {
                            ToastHelper.normal("Submitted successfully. Thanks for your feedback.");
                            mView.showReportOK();
                        } else {
                            mView.showReportOK();
                            if (TextUtils.isEmpty(response.getMessage())) {
                                ToastHelper.normal(getString(R.string.toast_request_error));
                            } else {
                                ToastHelper.normal(response.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        if (mView == null) {
                            return;
                        }
                        mView.hideLoading();
                    }
                }));
    }
}
