/*
 * Plays short product videos in a vertical ViewPager2 of per-product child pages, each holding its
 * own inner pager of videos, with one shared VideoView moved into whichever inner item is playing.
 * Data arrives through the presenter in one of two ways: a remote refresh and load-more path, or a
 * local path where the caller supplies the pages and each page's video list is fetched by index.
 * Presenter callbacks fill play URLs into pending lists, and pages are built or refreshed only
 * once every pending entry has a URL or has been dropped. The flags mHidden, mPause and
 * unSubscribe gate playback. EventBus events trigger refresh or pause, and a share dialog sends
 * the product link to social apps.
 */
package com.cj.videoplayer.ui.fragmentNew;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.cj.videoplayer.R;
import com.cj.videoplayer.bean.pojo.comment.ProductConsultationResponse;
import com.cj.videoplayer.dataCore.adapter.video.Tiktok2NewAdapter;
import com.cj.videoplayer.dataCore.adapter.videoFragmentAdapter;
import com.cj.videoplayer.dataCore.preload.PreloadManager;
import com.cj.videoplayer.ui.mvp.presenter.NewVideoPlayAppMainPresenter;
import com.cj.videoplayer.utils.Utils;
import com.cj.videoplayer.view.VideoView;
import com.cj.videoplayer.view.control.SimpleVideoPlayController;
import com.cj.videoplayer.view.render.TikTokRenderViewFactory;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import moudle.cj.common.Constants;
import moudle.cj.common.NoDoubleClickViewListener;
import moudle.cj.common.dataCore.event.VideoStatusChangeEvent;
import moudle.cj.common.dataCore.event.VideoStatusStopEvent;
import moudle.cj.common.dataCore.event.VideoStatusToPlayEvent;
import moudle.cj.common.dataCore.pojo.video.ProductVideoInfoResponse;
import moudle.cj.common.dataCore.pojo.video.VideoIdResponse;
import moudle.cj.common.dataCore.pojo.video.VideoPlayerInfoBean;
import moudle.cj.common.dataCore.sp.SPHelper;
import moudle.cj.common.ui.dialog.VideoGuideDialog;
import moudle.cj.common.ui.dialog.WishlistProductCommonDialog;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.MineLogUtils;
import moudle.cj.common.utils.ToastHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The outer pager's pages are NewVideoPlay2Fragment instances held in the inherited mVideoList,
 * and spuPosition is the page currently selected; most methods cast entries without checking their
 * type.
 */
public class NewVideoPlayMainFragment extends BaseVideoPlayMainFragment {

    /**
     * Set by showUnsubscribed and cleared when the first page is inserted; while true, startPlay
     * releases the player without restarting it and the state listener pauses any playback.
     */
    private boolean unSubscribe;
    /**
     * True when the caller supplied the pages through setLocalData; disables pull-to-refresh and
     * selects the index-based presenter calls, and getReFreshData switches it back to false.
     */
    private boolean bLocalData = false;
    /**
     * Set only by setLocalData and never cleared in this class; it keeps pull-to-refresh off in
     * onScrollStatusChanged and keeps the presenter in local mode on refresh.
     */
    private boolean bMyList = false;
    /**
     * Request code handed to the listener's goSubscribe so onActivityResult can recognise the
     * reply.
     */
    private static final int REQUEST_MANAGE_SUBSCRIBE = 999;
    private static final int REQUEST_BLOCK = 998;
    /**
     * Created anew for each Facebook share; onActivityResult forwards every result to it so the
     * share callbacks can fire.
     */
    private CallbackManager callbackManager;
    private WishlistProductCommonDialog shareDialog;
    /**
     * The single player reused across all pages; startPlay detaches and releases it before
     * attaching it to the new item.
     */
    private VideoView mVideoView;
    private SimpleVideoPlayController mController;
    private PreloadManager mPreloadManager;
    /**
     * Sent to the presenter on refresh with productId, and compared in showPlayUrl to preload the
     * entry video early.
     */
    private String videoId;
    /**
     * Set by showNoMoreData and cleared on refresh; while true, reaching the end of the pager no
     * longer requests more pages.
     */
    private boolean noMore;
    private String productId;
    /**
     * Video lists keyed by outer page index, created only in local mode inside initEventAndData,
     * so the local callbacks rely on that path having run.
     */
    private LinkedHashMap<Integer, List<VideoIdResponse.DataDTO>> localVideoMap;
    /**
     * Video list of the local product whose URLs showPlayUrl fills in one by one.
     */
    private List<VideoIdResponse.DataDTO> localVideoIdList;
    private OnActionListener listener;
    /**
     * Both flags start true so nothing plays before onViewResume clears them; onPause and
     * showUnsubscribed set them again.
     */
    private boolean mHidden = true;
    private boolean mPause = true;
    /**
     * Page number and select type from setLocalData, passed to the presenter on the first
     * load-more in local mode.
     */
    private int page;
    private int selectType;
    private int spuPosition;

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_video_play_main;
    }

    @Override
    public NewVideoPlayAppMainPresenter getMinePresenter() {
        return new NewVideoPlayAppMainPresenter();
    }

    /**
     * Must be called before initEventAndData runs, since that method reads the list and position.
     * An out-of-range curPosition leaves spuPosition unchanged; for example, with 5 pages and
     * curPosition 7 it stays at its previous value (0 on a new instance). bMyList becomes true
     * whatever bLocalData is.
     */
    public void setLocalData(List<Fragment> list, int curPosition, boolean bLocalData, int selectType, int page) {
        this.mVideoList = list;
        if (curPosition < mVideoList.size()) {
            spuPosition = curPosition;
        }
        this.bLocalData = bLocalData;
        this.bMyList = true;
        this.selectType = selectType;
        this.page = page;
    }

    /**
     * Builds the pager and player and jumps to the starting page, then loads data. mPreloadManager
     * is assigned before setCurrentItem because selecting a page can call startPlay, which uses
     * it.
     */
    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        // The view and context are needed by initViewPager and initVideoView; without them setup
        // stops after the base class.
        if (getView() == null || getContext() == null) {
            return;
        }
        if (bLocalData) {
            mRefreshLayout.setEnableRefresh(false);
        } else {
            mRefreshLayout.setEnableRefresh(true);
        }
        mRefreshLayout.setEnableLoadMore(false);
        initViewPager();
        initVideoView();
        mPreloadManager = PreloadManager.getInstance(getContext());
        mViewPager.setCurrentItem(spuPosition, false);
        // The guide dialog shows only once: the flag is saved first, so a second open skips it.
        if (SPHelper.getSpHelper().getBFirstOpenVideo()) {
            SPHelper.getSpHelper().saveBFirstOpenVideo();
            VideoGuideDialog.getInstance(getActivity()).initDialog().show();
        }
        // Remote mode loads through autoRefresh. Local mode asks for each page's videos by the
        // first video's product id and video id, passing the page index so showVideoListLocal and
        // showPlayUrlLocal can store results per page.
        if (!bLocalData) {
            autoRefresh();
        } else {
            localVideoMap = new LinkedHashMap<>(mVideoList.size());
            showLoading();
            NewVideoPlay2Fragment fragment = (NewVideoPlay2Fragment) mVideoList.get(spuPosition);
            if (!CommonUtils.listIsEmpty(fragment.getmVideoList())) {
                // The current page is requested before the others, and pages whose video list is
                // empty are skipped.
                mPresenter.selectVideoListByLocProductIdLocal(
                        fragment.getmVideoList().get(0).getLocProductId(),
                        fragment.getmVideoList().get(0).getVideoId(), spuPosition);
            }

            //获取其他页面数据
            for (int i = 0; i < mVideoList.size(); i++) {
                if (i != spuPosition) {
                    fragment = (NewVideoPlay2Fragment) mVideoList.get(i);
                    if (CommonUtils.listIsEmpty(fragment.getmVideoList())) {
                        continue;
                    }
                    mPresenter.selectVideoListByLocProductIdLocal(
                            fragment.getmVideoList().get(0).getLocProductId(),
                            fragment.getmVideoList().get(0).getVideoId(), i);
                }
            }
        }
    }

    /**
     * Reloads one page through the non-indexed presenter call, so results come back through
     * showVideoList and showPlayUrl. Out-of-range positions and pages with no videos are ignored.
     */
    public void getNewVideoData(int curPosition) {
        if (curPosition < 0 || curPosition >= mVideoList.size()) {
            return;
        }
        NewVideoPlay2Fragment fragment = (NewVideoPlay2Fragment) mVideoList.get(curPosition);
        if (CommonUtils.listIsEmpty(fragment.getmVideoList())) {
            return;
        }
        mPresenter.selectVideoListByLocProductId(
                fragment.getmVideoList().get(0).getLocProductId(),
                fragment.getmVideoList().get(0).getVideoId());
    }

    /**
     * Clears the hide and pause flags and, if the player is idle, resumes the current page at the
     * inner position its child fragment last recorded. The start is posted 100 ms later on the
     * player view's queue.
     */
    @Override
    protected void onViewResume() {
        super.onViewResume();
        mHidden = false;
        mPause = false;
        if (!CommonUtils.listIsEmpty(mVideoList) && spuPosition < mVideoList.size() && !mVideoView.isPlaying()) {
            int position = ((NewVideoPlay2Fragment) mVideoList.get(spuPosition)).getmCurPos();
            mVideoView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startPlay(position);
                }
            }, 100);
        }
    }

    /**
     * On the first load-more in local mode, while the presenter's select type is still 0, it is
     * given the page and select type from setLocalData. The product id set during refresh is
     * cleared before each load-more request.
     */
    @Override
    protected void getLoadMoreData() {
        if (mPresenter.getSelectType() == 0 && bLocalData) {
            mPresenter.setNowCurrent(page);
            mPresenter.setSelectType(selectType);
            mPresenter.setbLocalData(true);
        }
        mPresenter.setProductId("");
        mPresenter.getLoadMoreData();
    }

    /**
     * Leaves local mode and clears noMore so paging can resume. Product and video ids are passed
     * only when productId is non-empty, and a list opened through setLocalData keeps the presenter
     * in local mode with its select type.
     */
    @Override
    protected void getReFreshData() {
        if (mPresenter == null) {
            return;
        }
        bLocalData = false;
        noMore = false;
        if (!TextUtils.isEmpty(productId)) {
            mPresenter.setProductId(productId);
            mPresenter.setVideoId(videoId);
        }
        if (bMyList) {
            mPresenter.setbLocalData(true);
            mPresenter.setSelectType(selectType);
        }
        mPresenter.getReFreshData();
    }

    @Override
    public void showNoMoreData() {
        super.showNoMoreData();
        noMore = true;
    }

    /**
     * Creates the looping player and its controller. The state listener pauses playback on any
     * play-state change that happens while the fragment is not visible to the user, hidden or
     * unsubscribed, which catches starts issued in those states.
     */
    private void initVideoView() {
        mVideoView = new VideoView<>(getContext());
        mVideoView.setLooping(true);
        mVideoView.setRenderViewFactory(TikTokRenderViewFactory.create());
        mController = new SimpleVideoPlayController(getContext());
        mController.init();
        mController.onPrepared();
        mController.setMuteViewGone();
        mVideoView.setVideoController(mController);
        mVideoView.setOnStateChangeListener(new VideoView.OnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                if ((!getUserVisibleHint() || mHidden || unSubscribe) && mVideoView != null) {
                    MineLogUtils.e("界面未现，暂停本次播放");
                    mVideoView.pause();
                }
            }

            @Override
            public void onPlayerStateChanged(int playerState) {

            }
        });
    }

    /**
     * Sets up the vertical outer pager. With an offscreen limit of 30, up to 30 pages on each side
     * stay alive, so child fragments keep their inner pagers and getViewHolderByPosition can find
     * their item views.
     */
    private void initViewPager() {
        mViewPager = getView().findViewById(R.id.vvp);
        mViewPager.setOffscreenPageLimit(30);
        mTiktok2Adapter = new videoFragmentAdapter(this);
        mTiktok2Adapter.setFragments(mVideoList);
        mViewPager.setAdapter(mTiktok2Adapter);
        mViewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mViewPager.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // Any scroll counts as the page being shown, so the hide flag is cleared.
                mHidden = false;
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                mHidden = false;
                spuPosition = position;
                if (spuPosition >= 0 && spuPosition < mVideoList.size()) {
                    NewVideoPlay2Fragment fragment = (NewVideoPlay2Fragment) mVideoList.get(spuPosition);
                    if (fragment.mViewPager != null) {
                        if (fragment.getmVideoList().size() > 0) {
                            fragment.mViewPager.setCurrentItem(0);
                            startPlay(0);
                        }
                    } else {
                        startPlay(0);
                    }
                }

                // Fetches product details ahead of time for the next two pages when their first
                // video has none; the same pattern repeats for spuPosition + 2.
                if (spuPosition + 1 < mVideoList.size()) {
                    //预加载下一个视频 获取产品数据
                    NewVideoPlay2Fragment fragment = (NewVideoPlay2Fragment) mVideoList.get(spuPosition + 1);
                    if (fragment != null && !CommonUtils.listIsEmpty(fragment.getmVideoList())) {
                        VideoIdResponse.DataDTO data = fragment.getmVideoList().get(0);
                        if (data.getData() == null) {
                            mPresenter.getProductDetail2(data, spuPosition + 1);
                        }
                    }
                }
                if (spuPosition + 2 < mVideoList.size()) {
                    //预加载下一个视频 获取产品数据
                    NewVideoPlay2Fragment fragment = (NewVideoPlay2Fragment) mVideoList.get(spuPosition + 2);
                    if (fragment != null && !CommonUtils.listIsEmpty(fragment.getmVideoList())) {
                        VideoIdResponse.DataDTO data = fragment.getmVideoList().get(0);
                        if (data.getData() == null) {
                            mPresenter.getProductDetail2(data, spuPosition + 2);
                        }
                    }
                }

                //分页呢逻辑
                if (mVideoList.size() - spuPosition <= 3) {
                    if (!noMore) {
                        if (isRefresh) {
                            return;
                        }
                        isRefresh = true;
                        getLoadMoreData();
                    }
                }
                onScrollStatusChanged();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                mHidden = false;
            }
        });
    }


    /**
     * Pull-to-refresh is enabled only on the first page or when there are no pages, and load-more
     * only on the last page. For example, with 5 pages, spuPosition 4 enables load-more. A list
     * opened through setLocalData always disables refresh.
     */
    @Override
    public void onScrollStatusChanged() {
        loadMore = false;
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);
        if (spuPosition == 0 || mVideoList.size() == 0) {
            mRefreshLayout.setEnableRefresh(true);
        }
        if (spuPosition == mVideoList.size() - 1) {
            mRefreshLayout.setEnableLoadMore(true);
        }
        if (bMyList) {
            mRefreshLayout.setEnableRefresh(false);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        mHidden = hidden;
    }

    /**
     * 播放
     */
    @Override
    public void startPlay(int index) {
        hideLoading();
        Tiktok2NewAdapter.ViewHolder viewHolder = getViewHolderByPosition(index);
        if (viewHolder == null) {
            return;
        }
        if (index >= 0 && spuPosition <= mVideoList.size()) {
            NewVideoPlay2Fragment fragment = (NewVideoPlay2Fragment) mVideoList.get(spuPosition);
            if (index >= fragment.getmVideoList().size()) {
                return;
            }
            VideoIdResponse.DataDTO data = fragment.getmVideoList().get(index);
            if (data.getData() == null && Constants.productInfoBeanHashMap.get(data.getLocProductId()) == null) {
                viewHolder.triangleView.setVisibility(View.GONE);
                viewHolder.productCardView.setVisibility(View.GONE);
                data.setShowProductCard(false);
                fragment.getProductData(index);
            } else {
                ProductVideoInfoResponse.ProductInfoBean info = data.getData();
                if (info == null) {
                    info = Constants.productInfoBeanHashMap.get(data.getLocProductId());
                }
                if (info != null && data.isShowProductCard()) {
                    fragment.showProductInfo(info, false);
                }
            }

            String url = data.getUrl();
            if (TextUtils.isEmpty(url)) {
                return;
            }
            //如果页面切换了，但是播放的view还是旧的view，需要强制remove掉
            Utils.removeViewFormParent(mVideoView);
            mVideoView.release();
            // Only a visible, subscribed fragment logs the view, takes the play URL from the
            // preload manager and attaches the player. The player goes in as the first child of
            // the item's container, so it is drawn beneath the item's other views.
            if (!mHidden && !unSubscribe) {
                mPresenter.videoLog(data.getVideoId(), "1");
                String videoURL = mPreloadManager.getPlayUrl(url);
                MineLogUtils.e("startPlay: position: " + index + "  url: " + videoURL);
                //设置视频地址
                mVideoView.setUrl(videoURL);
                mController.addControlComponent(viewHolder.mTikTokView, true);
                //将播放器添加至列表item中
                viewHolder.mPlayerContainer.addView(mVideoView, 0);
                mVideoView.start();
                // Queues preloading of the first video on the previous and next pages; later
                // videos on those pages are not preloaded here.
                if (spuPosition - 1 >= 0) {
                    fragment = (NewVideoPlay2Fragment) mVideoList.get(spuPosition - 1);
                    if (!CommonUtils.listIsEmpty(fragment.getmVideoList())) {
                        if (!TextUtils.isEmpty(fragment.getmVideoList().get(0).getUrl())) {
                            mPreloadManager.addPreloadTask(fragment.getmVideoList().get(0).getUrl(), spuPosition - 1);
                        }
                    }
                }
                if (spuPosition + 1 < mVideoList.size()) {
                    fragment = (NewVideoPlay2Fragment) mVideoList.get(spuPosition + 1);
                    if (!CommonUtils.listIsEmpty(fragment.getmVideoList())) {
                        if (!TextUtils.isEmpty(fragment.getmVideoList().get(0).getUrl())) {
                            try {
                                mPreloadManager.addPreloadTask(fragment.getmVideoList().get(0).getUrl(), spuPosition + 1);
                            } catch (IndexOutOfBoundsException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Searches only the attached child views of the current page's inner pager, whose tags are
     * expected to be ViewHolder instances, for the holder whose mPosition matches. It returns null
     * when there are no pages, when the child's pager is not created yet, or when that item is not
     * laid out.
     */
    private Tiktok2NewAdapter.ViewHolder getViewHolderByPosition(int curPosition) {
        if (CommonUtils.listIsEmpty(mVideoList)) {
            return null;
        }
        int count = mViewPager.getChildCount();
        NewVideoPlay2Fragment fragment = (NewVideoPlay2Fragment) mVideoList.get(spuPosition);
        if (fragment.mViewPager == null) {
            return null;
        }
        count = fragment.mViewPager.getChildCount();
        for (int i = 0; i < count; i++) {
            Tiktok2NewAdapter.ViewHolder itemHolder = (Tiktok2NewAdapter.ViewHolder) fragment.mViewPager.getChildAt(i).getTag();
            if (itemHolder.mPosition == curPosition) {
                return itemHolder;
            }
        }
        return null;
    }

    @Override
    public void showNeedLogin() {
        if (isResumed()) {
            if (getUserVisibleHint()) {

            }
        }
    }

    /**
     * Results go to the Facebook callback manager first, whatever the request code. A subscription
     * result refreshes only when its result code is 278, and a block result reloads only when
     * there are no pages. Neither of these two codes is passed on to super.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
        if (requestCode == REQUEST_MANAGE_SUBSCRIBE) {
            if (resultCode == 278) {
                getReFreshData();
            }
        } else if (requestCode == REQUEST_BLOCK) {
            if (mVideoList == null || mVideoList.size() == 0) {
                autoRefresh();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Releases the player and drops queued preloads when the view is torn down.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mVideoView != null) {
            mVideoView.release();
        }
        if (mPreloadManager != null) {
            mPreloadManager.removeAllPreloadTask();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mVideoView != null) {
            mVideoView.pause();
        }
        // Setting the flags after pausing makes the state listener pause any start that arrives
        // while the fragment is paused.
        mHidden = true;
        mPause = true;
    }

    /**
     * Pauses without changing mHidden or mPause, so a later startPlay still plays.
     */
    public void onPauseVideo() {
        if (mVideoView != null) {
            mVideoView.pause();
        }
    }

    public void setListener(OnActionListener onActionListener) {
        this.listener = onActionListener;
    }

    /**
     * Copies the video's id, URL, product name, product id and video name into a download bean for
     * the listener; does nothing without a listener or entity.
     */
    public void onDownLoad(VideoIdResponse.DataDTO entity) {
        if (listener != null && entity != null) {
            VideoPlayerInfoBean infoBean = new VideoPlayerInfoBean(entity.getVideoId());
            infoBean.setDownloadURL(entity.getUrl());
            infoBean.setProductName(entity.getProductName());
            infoBean.setProductId(entity.getLocProductId());
            infoBean.setVideoName(entity.getVideoName());

            listener.onDownLoad(infoBean);
        }
    }

    /**
     * The comment and product callbacks below have no behaviour in this fragment.
     */
    @Override
    public void getCommentDataFinish() {

    }

    @Override
    public String getCommentProductId() {
        return null;
    }

    @Override
    public void showRootLoading() {

    }

    @Override
    public void showCollectResultView(VideoIdResponse.DataDTO entity) {
    }

    @Override
    public void showProductInfo(ProductVideoInfoResponse.ProductInfoBean infoBean, boolean isScroll) {
    }

    @Override
    public void showCommentChangedView(VideoIdResponse.DataDTO entity) {

    }

    @Override
    public void showUserHaveComment(int errorNo) {

    }

    @Override
    public void showEmptyComment() {
    }

    @Override
    public void hideRootLoading() {
    }

    @Override
    public void showCommentRefreshData(List<ProductConsultationResponse.ListBean> mOOList) {

    }

    @Override
    public void showCommentLoadMoreData(List<ProductConsultationResponse.ListBean> mOOList) {

    }

    @Override
    public void showOriCommentCount(String productId, int count) {

    }

    @Override
    public void showCommentNoMoreData() {
    }

    /**
     * On becoming invisible, playback pauses. If no pages have arrived yet and the last request is
     * still pending, that request is disposed and getDataFinish ends the loading state. On
     * becoming visible, an empty non-local list on the first page triggers autoRefresh.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            if (mVideoView != null) {
                mVideoView.pause();
            }
            if (
                    (mVideoList == null || mVideoList.size() == 0) &&
                            mPresenter != null &&
                            mPresenter.getLastGetDataRequest() != null &&
                            !mPresenter.getLastGetDataRequest().isDisposed()) {
                //界面未显示，数据还没有获取到。
                mPresenter.getLastGetDataRequest().dispose();
                getDataFinish();
            }
        } else {
            if (spuPosition == 0 && (mVideoList == null || mVideoList.size() == 0)
                    && !bLocalData) {
                autoRefresh();
            }
        }
    }

    //接口返回无播放链接数据，从另一个界面弹起以后，需要恢复播放
    @Override
    public void showVideoList(String productId, List<VideoIdResponse.DataDTO> videoList) {
        if (mTiktok2Adapter == null) {
            return;
        }
        if (bLocalData && CommonUtils.listIsEmpty(productVideoList)) {
            localVideoIdList = videoList;
        } else {
            //接口返回无链接数据，从另一个界面弹起以后，需要恢复播放
            if (!CommonUtils.listIsEmpty(productVideoList)) {
                // An empty result removes the matching product when it has no videos yet, then
                // checks whether every remaining product has videos that all have URLs.
                if (CommonUtils.listIsEmpty(videoList)) {
                    //当前还没有拿到视频列表
                    Iterator<VideoPlayerInfoBean> iterator = productVideoList.iterator();
                    while (iterator.hasNext()) {
                        VideoPlayerInfoBean data = iterator.next();
                        if (data != null && TextUtils.equals(productId, data.getProductId()) &&
                                CommonUtils.listIsEmpty(data.getProductVideoList())) {
                            iterator.remove();
                        }
                    }
                    boolean bFinish = true;
                    for (VideoPlayerInfoBean data : productVideoList) {
                        if (data != null && CommonUtils.listIsEmpty(data.getProductVideoList())) {
                            bFinish = false;
                        }
                        if (data != null && !CommonUtils.listIsEmpty(data.getProductVideoList())) {
                            for (VideoIdResponse.DataDTO data2 : data.getProductVideoList()) {
                                if (data2 != null && TextUtils.isEmpty(data2.getUrl())) {
                                    bFinish = false;
                                }
                            }
                        }
                    }
                    // When everything pending is complete, one child page is appended per product
                    // with valid videos and the pending list is cleared. The first inserted page
                    // is selected, hides the empty and subscribe views, and clears unSubscribe.
                    if (bFinish) {
                        //部分数据没有视频链接，将其他已获取到视频链接的先显示，然后一个个插入
                        for (VideoPlayerInfoBean data : productVideoList) {
                            if (data != null && !CommonUtils.listIsEmpty(data.getValidProductVideoList())) {
                                NewVideoPlay2Fragment mVideoFragment = new NewVideoPlay2Fragment();
                                mVideoFragment.setVideoId(data.getVideoId());
                                mVideoFragment.setLocalData(data.getValidProductVideoList(), 0);
                                mVideoList.add(mVideoFragment);
                                if (mTiktok2Adapter == null) {
                                    return;
                                }
                                mTiktok2Adapter.notifyItemInserted(mVideoList.size() - 1);
                                if (mVideoList.size() == 1) {
                                    //第一个，点击进来的位置删除无视频数据
                                    mViewPager.setCurrentItem(0);
                                    appendEmptyView.setVisibility(View.GONE);
                                    appendEmptyGoView.setVisibility(View.GONE);
                                    unSubscribe = false;
                                }
                                // If the current page is now the second to last, the base loadMore
                                // flag is reset before onScrollStatusChanged recalculates the
                                // refresh and load-more switches.
                                if (loadMore &&
                                        spuPosition == mVideoList.size() - 2) {
                                    loadMore = false;
                                }
                                onScrollStatusChanged();
                            }
                        }
                        productVideoList.clear();
                    }
                } else {
                    //当前还拿到了没有播放链接的视频列表
                    for (VideoPlayerInfoBean data : productVideoList) {
                        if (data != null && TextUtils.equals(productId, data.getProductId()) &&
                                CommonUtils.listIsEmpty(data.getProductVideoList())) {
                            for (VideoIdResponse.DataDTO data1 : videoList) {
                                data1.setProductDescription(data.getProductDescription());
                                data1.setProductName(data.getProductName());
                                data1.setCategoryName(data.getCategoryName());
                                data1.setType(data.getType());
                                data1.setSku(data.getSku());
                            }
                            data.setProductVideoList(videoList);
                        }
                    }
                }
            }
        }
    }

    //获取播放链接后，需要恢复播放
    @Override
    public synchronized void showPlayUrl(VideoIdResponse.DataDTO data) {
        if (mTiktok2Adapter == null) {
            return;
        }
        // The entry video on the first page is preloaded as soon as its real URL arrives.
        if (spuPosition == 0 && TextUtils.equals(videoId, data.getVideoId()) &&
                !TextUtils.equals("--empty--", data.getUrl())) {
            mPreloadManager.addPreloadTask(data.getUrl(), 0);
        }
        //刷新本地显示的页面，和播放链接。
        if (bLocalData && !CommonUtils.listIsEmpty(localVideoIdList) && CommonUtils.listIsEmpty(productVideoList)) {
            // In local mode only URLs for the product of localVideoIdList are used; others are
            // ignored.
            if (!TextUtils.equals(data.getLocProductId(), localVideoIdList.get(0).getLocProductId())) {
                return;
            }
            boolean bRefresh = false;
            boolean bFinish = true;
            // A "--empty--" URL removes that video from the local list. If nothing is left, no
            // page changes.
            if (TextUtils.equals("--empty--", data.getUrl())) {
                Iterator<VideoIdResponse.DataDTO> iterator = localVideoIdList.iterator();
                while (iterator.hasNext()) {
                    VideoIdResponse.DataDTO data1 = iterator.next();
                    if (data1 != null && TextUtils.isEmpty(data1.getUrl()) &&
                            TextUtils.equals(data.getVideoId(), data1.getVideoId())) {
                        bRefresh = true;
                        iterator.remove();
                    }
                }
                if (CommonUtils.listIsEmpty(localVideoIdList)) {
                    return;
                }
                for (VideoIdResponse.DataDTO data2 : localVideoIdList) {
                    if (TextUtils.isEmpty(data2.getUrl())) {
                        bFinish = false;
                    }
                }
                if (bFinish && bRefresh && !CommonUtils.listIsEmpty(localVideoIdList)) {
                    // Every page whose first video has this product gets the completed list, is
                    // redrawn, and replays from its first video if it is current. The local
                    // mVideoList inside this loop is the child page's list, not the field.
                    for (int i = 0; i < mVideoList.size(); i++) {
                        NewVideoPlay2Fragment mVideoPlay2Fragment = (NewVideoPlay2Fragment) mVideoList.get(i);
                        List<VideoIdResponse.DataDTO> mVideoList = mVideoPlay2Fragment.getmVideoList();
                        if (!CommonUtils.listIsEmpty(mVideoList)) {
                            VideoIdResponse.DataDTO data2 = mVideoList.get(0);
                            if (data2 != null && TextUtils.equals(data2.getLocProductId(), data.getLocProductId())) {
                                mVideoPlay2Fragment.setLocalData(localVideoIdList, 0);
                                mTiktok2Adapter.notifyItemChanged(i);
                                if (spuPosition == i) {
                                    this.startPlay(0);
                                }
                            }
                        }
                    }
                }
            } else {
                // A real URL, like/collection state and buy type are copied into the matching
                // video that had no URL. The pages refresh only when that filled an entry and no
                // entry in the list is still missing a URL.
                for (VideoIdResponse.DataDTO data1 : localVideoIdList) {
                    if (data1 != null && TextUtils.equals(data1.getVideoId(), data.getVideoId()) && TextUtils.isEmpty(data1.getUrl())) {
                        data1.setUrl(data.getUrl());
                        data1.setIsLike(data.getIsLike());
                        data1.setIsCollection(data.getIsCollection());
                        data1.setBuyType(data.getBuyType());
                        bRefresh = true;
                    }
                    if (TextUtils.isEmpty(data1.getUrl())) {
                        bFinish = false;
                    }
                }
                if (bFinish && bRefresh && !CommonUtils.listIsEmpty(localVideoIdList)) {
                    for (int i = 0; i < mVideoList.size(); i++) {
                        NewVideoPlay2Fragment mVideoPlay2Fragment = (NewVideoPlay2Fragment) mVideoList.get(i);
                        List<VideoIdResponse.DataDTO> mVideoList = mVideoPlay2Fragment.getmVideoList();
                        if (!CommonUtils.listIsEmpty(mVideoList)) {
                            VideoIdResponse.DataDTO data2 = mVideoList.get(0);
                            if (data2 != null && TextUtils.equals(data2.getLocProductId(), data.getLocProductId())) {
                                mVideoPlay2Fragment.setLocalData(localVideoIdList, 0);
                                if (mTiktok2Adapter == null) {
                                    return;
                                }
                                mTiktok2Adapter.notifyItemChanged(i);
                                if (spuPosition == i) {
                                    this.startPlay(0);
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // Outside local mode the URL goes into the matching pending product's video. Here a
            // "--empty--" URL is stored like any other, so that entry counts as having a URL in
            // the completeness check below.
            if (!CommonUtils.listIsEmpty(productVideoList)) {
                for (VideoPlayerInfoBean data1 : productVideoList) {
                    if (data1 != null && TextUtils.equals(data1.getProductId(), data.getLocProductId()) &&
                            !CommonUtils.listIsEmpty(data1.getProductVideoList())) {
                        for (VideoIdResponse.DataDTO data2 : data1.getProductVideoList()) {
                            if (data2 != null && TextUtils.equals(data2.getVideoId(), data.getVideoId()) && TextUtils.isEmpty(data2.getUrl())) {
                                data2.setUrl(data.getUrl());
                                data2.setIsLike(data.getIsLike());
                                data2.setIsCollection(data.getIsCollection());
                                data2.setBuyType(data.getBuyType());
                            }
                            TextUtils.isEmpty(data2.getUrl());
                        }
                    }
                }
                boolean bFinish = true;
                for (VideoPlayerInfoBean data1 : productVideoList) {
                    if (data1 != null && CommonUtils.listIsEmpty(data1.getProductVideoList())) {
                        bFinish = false;
                    }
                    if (data1 != null && !CommonUtils.listIsEmpty(data1.getProductVideoList())) {
                        for (VideoIdResponse.DataDTO data2 : data1.getProductVideoList()) {
                            if (data2 != null && TextUtils.isEmpty(data2.getUrl())) {
                                bFinish = false;
                            }
                        }
                    }
                }
                // Same page building as in showVideoList: one page per completed product, appended
                // in order, then the pending list is cleared.
                if (bFinish) {
                    //部分数据没有视频链接，将其他已获取到视频链接的先显示，然后一个个插入
                    for (VideoPlayerInfoBean data1 : productVideoList) {
                        if (data1 != null && !CommonUtils.listIsEmpty(data1.getValidProductVideoList())) {
                            NewVideoPlay2Fragment mVideoFragment = new NewVideoPlay2Fragment();
                            mVideoFragment.setVideoId(data1.getVideoId());
                            mVideoFragment.setLocalData(data1.getValidProductVideoList(), 0);
                            mVideoList.add(mVideoFragment);
                            if (mTiktok2Adapter == null) {
                                return;
                            }
                            mTiktok2Adapter.notifyItemInserted(mVideoList.size() - 1);
                            if (mVideoList.size() == 1) {
                                //第一个，点击进来的位置删除无视频数据
                                mViewPager.setCurrentItem(0);
                                appendEmptyView.setVisibility(View.GONE);
                                appendEmptyGoView.setVisibility(View.GONE);
                                unSubscribe = false;
                            }
                            if (loadMore &&
                                    spuPosition == mVideoList.size() - 2) {
                                loadMore = false;
                            }
                            onScrollStatusChanged();
                        }
                    }
                    productVideoList.clear();
                }
            }
        }
    }

    /**
     * Reply to getProductDetail2: the product data is attached to every video on that page with
     * the same product id; an index past the end is ignored.
     */
    @Override
    public void showProductInfo2(ProductVideoInfoResponse.ProductInfoBean data, int index) {
        if (index < mVideoList.size()) {
            NewVideoPlay2Fragment fragment2 = (NewVideoPlay2Fragment) mVideoList.get(index);
            if (fragment2 != null && !CommonUtils.listIsEmpty(fragment2.getmVideoList())) {
                for (VideoIdResponse.DataDTO data1 : fragment2.getmVideoList()) {
                    if (data1 != null && TextUtils.equals(data1.getLocProductId(), data.getProductId())) {
                        data1.setData(data);
                    }
                }
            }
        }
    }

    /**
     * Nothing happens for a null link or a missing activity. An empty link still opens the dialog,
     * and each option then shows the retry warning. Any previous dialog is closed first.
     */
    @Override
    public void showShareResult(String result) {
        if (result == null || getActivity() == null) {
            return;
        }
        if (shareDialog != null) {
            shareDialog.close();
        }
        shareDialog = WishlistProductCommonDialog.newInstance(getActivity(), new WishlistProductCommonDialog.OnSharedCallback() {
            @Override
            public void onFackbookClick() {
                onShareFaceBook(result);
            }

            @Override
            public void onTwitterClick() {
                onShareTwitter(result);
            }

            @Override
            public void onWAClick() {
                onShareWA(result);
            }

            @Override
            public void onLinkedInClick() {
                onShareLinkedIn(result);
            }

            @Override
            public void onMoreClick() {
                if (TextUtils.isEmpty(result)) {
                    ToastHelper.warningWithicon("Re-acquiring share link, please try again later...");
                } else {
                    CommonUtils.copyClipBoardText(result);
                    ToastHelper.normal("Product link copied successfully.");
                }
            }
        }, true);
        shareDialog.showDialog();
    }

    /**
     * Shows a loading state that each Facebook callback, or a thrown exception, hides again. The
     * new CallbackManager replaces the field that onActivityResult forwards to.
     */
    public void onShareFaceBook(String result) {
        if (TextUtils.isEmpty(result)) {
            ToastHelper.warningWithicon(
                    "Re-acquiring share link, please try again later...");
            return;
        }
        showLoading("Sharing");
        try {
            ShareLinkContent content = new ShareLinkContent.Builder()
                    .setContentUrl(Uri.parse(result))
                    .build();
            ShareDialog shareDialog = new ShareDialog(this);
            callbackManager = CallbackManager.Factory.create();
            shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
                @Override
                public void onSuccess(Sharer.Result result) {
                    hideLoading();
                    ToastHelper.successWithicon("Successful Share");
                }

                @Override
                public void onCancel() {
                    hideLoading();
                }

                @Override
                public void onError(FacebookException error) {
                    hideLoading();
                    ToastHelper.warningWithicon("Sharing Failed");
                }
            });
            shareDialog.show(content);
        } catch (Exception e) {
            hideLoading();
        }
    }

    public void onShareTwitter(String result) {
        if (TextUtils.isEmpty(result)) {
            ToastHelper.warningWithicon("Re-acquiring share link, please try again later...");
            return;
        }
        // The link is URL-encoded into a query parameter and opened with ACTION_VIEW; the WhatsApp
        // and LinkedIn methods below work the same way.
        String urlString = "https://twitter.com/intent/tweet?url=" + Uri.encode(result);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlString));
        startActivity(intent);
    }

    private void onShareWA(String result) {
        if (TextUtils.isEmpty(result)) {
            ToastHelper.warningWithicon(
                    "Re-acquiring share link, please try again later...");
            return;
        }
        String urlString = "https://api.whatsapp.com/send?text=" + Uri.encode(result);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlString));
        startActivity(intent);
    }

    private void onShareLinkedIn(String result) {
        if (TextUtils.isEmpty(result)) {
            ToastHelper.warningWithicon(
                    "Re-acquiring share link, please try again later...");
            return;
        }
        String urlString = "https://www.linkedin.com/sharing/share-offsite/?url=" + Uri.encode(result);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlString));
        startActivity(intent);
    }

    /**
     * Shows the subscribe prompt instead of the empty view, pauses the player and sets every gate
     * flag. The prompt's button passes REQUEST_MANAGE_SUBSCRIBE to the listener so the reply can
     * be recognised in onActivityResult.
     */
    @Override
    public void showUnsubscribed() {
        if (appendEmptyGoView != null) {
            appendEmptyGoView.setVisibility(View.VISIBLE);
            unSubscribe = true;
            appendEmptyGoView.findViewById(moudle.cj.common.R.id.emptyAddNowView).setOnClickListener(new NoDoubleClickViewListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    if (NewVideoPlayMainFragment.this.listener != null) {
                        listener.goSubscribe(REQUEST_MANAGE_SUBSCRIBE);
                    }
                }
            });
        }
        if (appendEmptyView != null) {
            appendEmptyView.setVisibility(View.GONE);
        }
        if (mVideoView != null) {
            mVideoView.pause();
        }
        mHidden = true;
        mPause = true;
    }

    /**
     * Stores a page's video list under its index for showPlayUrlLocal; it depends on localVideoMap
     * having been created in local mode.
     */
    @Override
    public void showVideoListLocal(String productId, List<VideoIdResponse.DataDTO> videoList, int index) {
        localVideoMap.put(index, videoList);
    }

    /**
     * Per-page version of the local branch of showPlayUrl, using the list stored for index. A
     * missing or empty list ends the call.
     */
    @Override
    public void showPlayUrlLocal(VideoIdResponse.DataDTO data, int index) {
        List<VideoIdResponse.DataDTO> dataDTOList = localVideoMap.get(index);
        if (CommonUtils.listIsEmpty(dataDTOList) || !TextUtils.equals(data.getLocProductId(), data.getLocProductId())) {
            return;
        }
        boolean bRefresh = false;
        boolean bFinish = true;
        // A "--empty--" URL drops that video. The page is refreshed and replayed, if current, only
        // when something was dropped and every remaining video has a URL.
        if (TextUtils.equals("--empty--", data.getUrl())) {
            Iterator<VideoIdResponse.DataDTO> iterator = dataDTOList.iterator();
            while (iterator.hasNext()) {
                VideoIdResponse.DataDTO data1 = iterator.next();
                if (data1 != null && TextUtils.isEmpty(data1.getUrl()) &&
                        TextUtils.equals(data.getVideoId(), data1.getVideoId())) {
                    bRefresh = true;
                    iterator.remove();
                }
            }
            if (CommonUtils.listIsEmpty(dataDTOList)) {
                return;
            }
            for (VideoIdResponse.DataDTO data2 : dataDTOList) {
                if (TextUtils.isEmpty(data2.getUrl())) {
                    bFinish = false;
                }
            }
            if (bFinish && bRefresh && !CommonUtils.listIsEmpty(dataDTOList)) {
                ((NewVideoPlay2Fragment) mVideoList.get(index)).setLocalData(dataDTOList, 0);
                mTiktok2Adapter.notifyItemChanged(index);
                if (spuPosition == index) {
                    this.startPlay(0);
                }
            }
        } else {
            // A real URL fills the matching video; the page updates once no video in its list is
            // missing a URL.
            for (VideoIdResponse.DataDTO data1 : dataDTOList) {
                if (data1 != null && TextUtils.equals(data1.getVideoId(), data.getVideoId()) && TextUtils.isEmpty(data1.getUrl())) {
                    data1.setUrl(data.getUrl());
                    data1.setIsLike(data.getIsLike());
                    data1.setIsCollection(data.getIsCollection());
                    data1.setBuyType(data.getBuyType());
                    bRefresh = true;
                }
                if (TextUtils.isEmpty(data1.getUrl())) {
                    bFinish = false;
                }
            }
            if (bFinish && bRefresh && !CommonUtils.listIsEmpty(dataDTOList)) {
                NewVideoPlay2Fragment mVideoPlay2Fragment = (NewVideoPlay2Fragment) mVideoList.get(index);
                if (!CommonUtils.listIsEmpty(dataDTOList)) {
                    mVideoPlay2Fragment.setLocalData(dataDTOList, 0);
                    mTiktok2Adapter.notifyItemChanged(index);
                    if (spuPosition == index) {
                        this.startPlay(0);
                    }
                }
            }
        }
    }

    public interface OnActionListener {
        void goSubscribe(int requestCode);

        void onDownLoad(VideoPlayerInfoBean infoBean);
    }

    /**
     * Registration spans attach to detach, so the subscribers below receive events only while the
     * fragment is attached.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The sticky change event is removed once handled so it is not delivered again on the next
     * register, then the data is refreshed.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onHomeActionEvent(VideoStatusChangeEvent event) {
        if (event != null) {
            EventBus.getDefault().removeStickyEvent(event);
            getReFreshData();
        }
    }

    /**
     * This sticky event is not removed here, so EventBus delivers it again on every later register
     * and each delivery pauses the player.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onVideoStatusStopEvent(VideoStatusStopEvent event) {
        if (event != null) {
            if (mVideoView != null) {
                mVideoView.pause();
            }
        }
    }

    /**
     * The first page is unmuted before the null check, so even a null event does this. If a gate
     * flag is set, a pause is posted 200 ms later and the flags are checked again then, so
     * playback started in that window still stops while the fragment stays hidden, paused or
     * unsubscribed.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onVideoStatusToPlayEvent(VideoStatusToPlayEvent event) {
        if (spuPosition == 0) {
            if (mVideoView != null) {
                mVideoView.setMute(false);
            }
        }
        if (event != null) {
            if (mVideoView != null && (mHidden || mPause || unSubscribe)) {
                mVideoView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mVideoView != null && (mHidden || mPause || unSubscribe)) {
                            mVideoView.pause();
                        }
                    }
                }, 200);
            }
        }
    }
}
