/*
 * Presenter for a video management screen. It loads paged lists of the user's videos from the
 * server, or of drafts held by VideoManager, wraps each VideoPlayerInfoBean in a
 * VideoManagementAdapt.DataBean, and pushes them to the view as a refresh page or a load-more
 * page. Server lists go through getData(params, pageIndex), which the type-specific entry points
 * feed with a different type value; getDrafts follows the same view protocol with local data. Both
 * list loads share lastGetDataRequest, so a new load disposes the previous one. Cancelling
 * favorites, deleting uploaded videos and deleting drafts report success through view callbacks
 * and call reload on failure.
 */
package com.cj.dropshipping.general.mvp.presenter.video;

import android.text.TextUtils;

import com.cj.dropshipping.base.BaseAppPresenter;
import com.cj.dropshipping.dataCore.adapter.VideoManagementAdapt;
import com.cj.dropshipping.dataCore.bean.pojo.user.UserUploadVideoListBean;
import com.cj.dropshipping.dataCore.bean.realm.VideoManagementBean;
import com.cj.dropshipping.dataCore.set.StringKeyValueHashMap;
import com.cj.dropshipping.dataCore.video.VideoManager;
import com.cj.dropshipping.general.mvp.contract.video.VideoManagementContract;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.dataCore.pojo.video.VideoPlayerInfoBean;
import moudle.cj.common.utils.RxUtils;

public class VideoManagementAppPresenter extends BaseAppPresenter<VideoManagementContract.View>
        implements VideoManagementContract.Presenter {
    /**
     * Holds the most recent list request from either getData or getDrafts; disposing it before
     * starting another keeps a slower earlier page from reaching the view after a newer one.
     */
    private Disposable lastGetDataRequest;
    /**
     * Source of the locally stored drafts used by getDrafts, getDraft and deleteDrafts.
     */
    VideoManager videoManager = new VideoManager();

    /**
     * Adds page and size (fixed at 10) to the caller's map, which is mutated, then requests the
     * list. An empty page 1 shows the empty view and an empty later page shows no more data.
     * Otherwise page 1 replaces the list, later pages append, and a page with fewer than 10 items
     * also marks the end: page 3 with 4 items calls showLoadMoreData, then showNoMoreData.
     * getDataFinish runs after each response and on error, so refresh indicators stop.
     */
    public void getData(StringKeyValueHashMap params, int pageIndex) {
        if (lastGetDataRequest != null) {
            deleteSubscribe(lastGetDataRequest);
        }
        params.addParam("page", String.valueOf(pageIndex));
        params.addParam("size", String.valueOf(10));
        addSubscribe(lastGetDataRequest = getModel().selectUserUploadVideoList(params)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<UserUploadVideoListBean>(mView) {
                    @Override
                    public void onNext(UserUploadVideoListBean bean) {
                        super.onNext(bean);
                        // A failed response toasts its message and leaves the list unchanged, but
                        // still reaches getDataFinish below.
                        if (bean.bResponseSuccess()) {
                            List<VideoPlayerInfoBean> list = bean.getResult();
                            if (list == null || list.size() == 0) {
                                if (pageIndex == 1) {
                                    mView.showEmptyView();
                                } else {
                                    mView.showNoMoreData();
                                }
                            } else {
                                List<VideoManagementAdapt.DataBean> dataList = new ArrayList<>();
                                for (VideoPlayerInfoBean dataBean : list) {
                                    VideoManagementAdapt.DataBean tmpData = new VideoManagementAdapt.DataBean();
                                    tmpData.infoBean = dataBean;
                                    dataList.add(tmpData);
                                }
                                if (pageIndex == 1) {
                                    mView.showRefreshData(dataList);
                                } else {
                                    mView.showLoadMoreData(dataList);
                                }
                                if (list.size() < 10) {
                                    mView.showNoMoreData();
                                }
                            }
                        } else {
                            toastErrorMsg(bean.getMessage());
                        }
                        mView.getDataFinish();

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.getDataFinish();

                        super.onError(e);
                    }
                })
        );
    }

    @Override
    public void getData(int pageIndex) {
        StringKeyValueHashMap map = new StringKeyValueHashMap();
        map.addParam("type", String.valueOf(1));
        getData(map, pageIndex);
    }

    @Override
    public void getFavorite(int pageIndex) {
        StringKeyValueHashMap map = new StringKeyValueHashMap();
        map.addParam("type", String.valueOf(3));
        getData(map, pageIndex);
    }

    @Override
    public void getReviews(int pageIndex) {
        StringKeyValueHashMap map = new StringKeyValueHashMap();
        map.addParam("type", String.valueOf(4));
        getData(map, pageIndex);
    }

    @Override
    public void cancelFavorite(VideoManagementAdapt.DataBean bean) {
        VideoPlayerInfoBean infoBean = bean.infoBean;
        StringKeyValueHashMap params = new StringKeyValueHashMap();
        if (TextUtils.isEmpty(infoBean.getProductId())) {
            params.addParam("productId", String.valueOf(infoBean.getId()));
        } else {
            params.addParam("productId", infoBean.getProductId());
        }
        params.addParam("id", infoBean.getId() + "").addParam("productName", infoBean.getProductName())
                .addParam("productUrl", infoBean.getProductUrl())
                .addParam("sourceSupply", infoBean.getSourceSupply())
                .addParam("productDescription", infoBean.getProductDescription())
                .addParam("videoId", infoBean.getVideoId())
                .addParam("categoryName", infoBean.getCategoryName())
                .addParam("type", String.valueOf(3));
        mView.showLoading();
        addSubscribe(getModel().cancelCollectionVideo(params)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView, false) {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        mView.hideLoading();
                        List<VideoManagementAdapt.DataBean> tmpList = new ArrayList<>();
                        tmpList.add(bean);
                        mView.onCancelFavorites(tmpList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideLoading();
                        mView.reload();
                    }
                }));
    }

    /**
     * Batch version of cancelFavorite: builds one map per item under videocollectionList and sends
     * them all in a single request. Unlike the single call, it shows no loading indicator and
     * passes productId as it stands, without the id fallback. Once the request completes, the view
     * receives the same list it was given.
     */
    public void cancelFavorites(final List<VideoManagementAdapt.DataBean> list) {
        HashMap<String, Object> map = new HashMap<>();
        List<Map<String, String>> videocollectionList = new ArrayList<>();
        Map<String, String> tmpMap;
        for (VideoManagementAdapt.DataBean dataBean : list) {
            tmpMap = new HashMap<>(1);
            tmpMap.put("id", String.valueOf(dataBean.infoBean.getId()));
            tmpMap.put("productId", dataBean.infoBean.getProductId());
            tmpMap.put("productName", dataBean.infoBean.getProductName());
            tmpMap.put("productUrl", dataBean.infoBean.getProductUrl());
            tmpMap.put("sourceSupply", dataBean.infoBean.getSourceSupply());
            tmpMap.put("productDescription", dataBean.infoBean.getProductDescription());
            tmpMap.put("videoId", dataBean.infoBean.getVideoId());
            tmpMap.put("categoryName", dataBean.infoBean.getCategoryName());
            tmpMap.put("type", String.valueOf(3));
            videocollectionList.add(tmpMap);
        }
        map.put("videocollectionList", videocollectionList);
        addSubscribe(getModel().piLiangCancelCollectionVideo(map)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView, false) {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        mView.onCancelFavorites(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.reload();
                    }
                })
        );
    }

    @Override
    public void deleteVideos(List<VideoManagementAdapt.DataBean> list) {
        HashMap<String, Object> map = new HashMap<>();
        List<Map<String, String>> videoList = new ArrayList<>();
        Map<String, String> tmpMap;
        for (VideoManagementAdapt.DataBean dataBean : list) {
            tmpMap = new HashMap<>(1);
            tmpMap.put("id", String.valueOf(dataBean.infoBean.getId()));
            videoList.add(tmpMap);
        }
        map.put("videoList", videoList);
        map.put("status", String.valueOf(0));
        mView.showLoading();
        addSubscribe(getModel().updateUserUploadVideo(map)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView, false) {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        mView.hideLoading();
                        mView.deleteData(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        mView.hideLoading();
                        mView.reload();
                    }
                })
        );
    }

    @Override
    public void getDrafts(int pageIndex) {
        if (lastGetDataRequest != null) {
            deleteSubscribe(lastGetDataRequest);
        }
        // Each draft becomes a VideoPlayerInfoBean with type "3" and with videoId set to the
        // draft's id, which is the key getDraft later uses to find the draft. toList gathers the
        // page into one emission; an empty source emits an empty list, which reaches the empty or
        // no-more branch below.
        addSubscribe(lastGetDataRequest = videoManager.getDrafts(pageIndex, 10).map(videoManagementBean -> {
                    VideoPlayerInfoBean infoBean = new VideoPlayerInfoBean(
                            videoManagementBean.getProductName(),
                            videoManagementBean.getVid(),
                            videoManagementBean.getOrigin(),
                            videoManagementBean.getProductLink(),
                            videoManagementBean.getProductIntroduce(),
                            videoManagementBean.getSelectCategory()
                    );
                    infoBean.setType("3");
                    infoBean.setVideoId(videoManagementBean.getId());
                    return infoBean;
                }
        ).toList().toObservable().subscribeWith(new BaseAppObserver<List<VideoPlayerInfoBean>>(mView) {

            @Override
            public void onNext(List<VideoPlayerInfoBean> list) {
                super.onNext(list);
                if (list == null || list.size() == 0) {
                    if (pageIndex == 1) {
                        mView.showEmptyView();
                    } else {
                        mView.showNoMoreData();
                    }
                } else {
                    List<VideoManagementAdapt.DataBean> dataList = new ArrayList<>();
                    for (VideoPlayerInfoBean dataBean : list) {
                        VideoManagementAdapt.DataBean tmpData = new VideoManagementAdapt.DataBean();
                        tmpData.infoBean = dataBean;
                        dataList.add(tmpData);
                    }
                    if (pageIndex == 1) {
                        mView.showRefreshData(dataList);
                    } else {
                        mView.showLoadMoreData(dataList);
                    }
                    if (list.size() < 10) {
                        mView.showNoMoreData();
                    }
                }
                mView.getDataFinish();
            }

            @Override
            public void onError(Throwable e) {
                mView.getDataFinish();
                super.onError(e);

            }
        }));
    }

    /**
     * Looks up the stored draft for an item built by getDrafts, using the draft id that getDrafts
     * placed in videoId.
     */
    public Observable<VideoManagementBean> getDraft(VideoPlayerInfoBean bean) {
        return videoManager.getDrafts(bean.getVideoId());
    }

    public void deleteDrafts(List<VideoManagementAdapt.DataBean> list) {
        // Collects the info beans of all selected items into one list, so VideoManager deletes
        // them in a single call; the view drops the passed items only when that stream completes.
        mView.showLoading();
        addSubscribe(Observable.fromIterable(list).map(dataBean -> dataBean.infoBean).toList().toObservable().flatMap(infos -> videoManager.deleteDrafts(infos))
                .subscribeWith(new BaseAppObserver<VideoManagementBean>(mView) {

                    @Override
                    public void onComplete() {
                        super.onComplete();

                        mView.hideLoading();
                        mView.deleteData(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        mView.hideLoading();
                        mView.reload();
                    }
                }));
    }
}
