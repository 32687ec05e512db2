/*
 * Pages through the member's video list of the set type, twenty at a time, and removes videos from
 * it. nowCurrent holds the page last asked for: refresh resets it to 1, load more raises it before
 * the request, and an empty, failed or errored later page lowers it back. Results go to the view
 * as a refresh, a further page, or an empty or no-more state.
 */
package com.cj.videoplayer.ui.mvp.presenter;

import com.cj.videoplayer.api.BaseVideoPlayerPresenter;
import com.cj.videoplayer.bean.pojo.MyVideoListResponse;
import com.cj.videoplayer.ui.mvp.contract.VideoMineContract;

import java.util.HashMap;
import java.util.List;

import io.reactivex.Observable;
import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.dataCore.data.StringKeyValueHashMap;
import moudle.cj.common.dataCore.pojo.video.VideoPlayerInfoBean;
import moudle.cj.common.utils.RxUtils;

/**
 * The member's own video lists (favourites, likes, downloads by type), paged, and taking a
 * video off them.
 */
public class VideoMineAppPresenter extends BaseVideoPlayerPresenter<VideoMineContract.View>
        implements VideoMineContract.Presenter {
    private static final int PAGE_SIZE = 20;
    private int nowCurrent = 1;
    /**
     * Sent as the list type; set it before the first refresh, as it defaults to 0.
     */
    private int type;

    public void setType(int type) {
        this.type = type;
    }

    public int getNowCurrent() {
        return nowCurrent;
    }

    public void getReFreshData() {
        nowCurrent = 1;
        getDataList();
    }

    public void getLoadMoreData() {
        // Raised before the request so getDataList asks for the next page; onNext or onError
        // lowers it again if that page yields nothing.
        nowCurrent++;
        getDataList();
    }

    private void getDataList() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("pageNum", nowCurrent);
        map.put("pageSize", PAGE_SIZE);
        addSubscribe(getModel().myVideoList(map).compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<MyVideoListResponse>(mView, true) {
                    @Override
                    public void onNext(MyVideoListResponse response) {
                        // Every step below calls into the view, so nothing is done once it is
                        // gone.
                        if (mView == null) {
                            return;
                        }
                        super.onNext(response);
                        mView.getDataFinish();
                        List<VideoPlayerInfoBean> datas = response.getData() == null ? null : response.getData().getContent();
                        // A failed answer is treated like an empty page: page 1 shows the empty
                        // view, while a later page rolls nowCurrent back so the next load more
                        // asks for the same page.
                        if (!response.bResponseSuccess() || datas == null || datas.isEmpty()) {
                            if (nowCurrent == 1) {
                                mView.showEmptyView();
                            } else {
                                nowCurrent--;
                                mView.showNoMoreData();
                            }
                            return;
                        }
                        if (nowCurrent == 1) {
                            mView.showRefreshData(datas);
                        } else {
                            mView.showLoadMoreData(datas);
                        }
                        // A short page is the last one: e.g. page 3 with 12 items is appended,
                        // then no more data is shown.
                        if (datas.size() < PAGE_SIZE) {
                            mView.showNoMoreData();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Page 1 is never lowered, so a refresh that errors keeps nowCurrent at 1.
                        if (nowCurrent > 1) {
                            nowCurrent--;
                        }
                        if (mView != null) {
                            mView.getDataFinish();
                        }
                        super.onError(t);
                    }
                }));
    }

    public void cancelFavorite(String productId, String videoId) {
        cancel(getModel().cancelCollectionVideo(params(productId, videoId)), videoId);
    }

    public void cancelLikeVideo(String productId, String videoId) {
        cancel(getModel().cancelLikeVideo(params(productId, videoId)), videoId);
    }

    public void cancelDownloadVideo(String productId, String videoId) {
        cancel(getModel().cancelDownloadVideo(params(productId, videoId)), videoId);
    }

    private StringKeyValueHashMap params(String productId, String videoId) {
        StringKeyValueHashMap map = new StringKeyValueHashMap();
        map.addParam("productId", productId).addParam("videoId", videoId);
        return map;
    }

    /**
     * The three removals share this handling: only a successful answer tells the view to drop
     * videoId, so a failure leaves the list as it was.
     */
    private void cancel(Observable<BaseNoResultResponse> request, String videoId) {
        addSubscribe(request.compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView, true) {
                    @Override
                    public void onNext(BaseNoResultResponse response) {
                        if (mView == null) {
                            return;
                        }
                        super.onNext(response);
                        if (response.bResponseSuccess()) {
                            mView.showRemoveId(videoId);
                        }
                    }
                }));
    }
}
