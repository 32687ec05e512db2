/*
 * Runs a paged video feed in which one shared VideoView is moved into whichever page is current,
 * while a presenter supplies the list, missing play URLs, favourites, blocking and comments. Page
 * selection, list edits and the presenter callbacks for fetched or failed URLs all lead into
 * startPlay. startPlay either requests a URL and waits to be called again from showSingleVideoPath
 * or showSingleVideoPathFailed, or attaches the player and queues preloads of the neighbouring
 * pages. The current index mCurPos, the hidden flag mHidden and the local-data flag are shared by
 * these paths and also decide whether pull-to-refresh and load-more are enabled. A single comment
 * dialog is reused across videos and is fed the presenter's comment results through the
 * showComment… callbacks.
 */
package com.cj.videoplayer.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.videoplayer.R;
import com.cj.videoplayer.bean.pojo.comment.VideoProductCommentPojo;
import com.cj.videoplayer.dataCore.adapter.video.Tiktok2Adapter;
import com.cj.videoplayer.dataCore.preload.PreloadManager;
import com.cj.videoplayer.ui.dialog.VideoPlayActionDialog;
import com.cj.videoplayer.ui.dialog.VideoProductCommentDialog;
import com.cj.videoplayer.ui.mvp.presenter.NewVideoPlayAppPresenter;
import com.cj.videoplayer.utils.Utils;
import com.cj.videoplayer.view.VideoView;
import com.cj.videoplayer.view.collect.CollectAnimalView;
import com.cj.videoplayer.view.render.TikTokRenderViewFactory;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.custom.view.GestureLayout;
import moudle.cj.common.dataCore.pojo.video.ProductVideoPathBean;
import moudle.cj.common.dataCore.pojo.video.VideoPlayerInfoBean;
import moudle.cj.common.ui.dialog.LabelsBottomPaddingDialog;
import moudle.cj.common.ui.dialog.NormalRemindDialog;
import moudle.cj.common.utils.MineLogUtils;

public class NewVideoPlayFragment extends BaseVideoPlayFragment {

    private PreloadManager mPreloadManager;
    private TikTokController mController;
    /**
     * Single player shared by all pages; startPlay detaches it from its previous container,
     * releases it and adds it to the newly current page.
     */
    private VideoView mVideoView;

    // 当前正在播放的位置
    private int mCurPos;

    // 手势处理
    private GestureLayout mGestureLayout;

    // 主页当前的状态
    private boolean mHidden = true;

    // 标记是赋值的本地数据观看
    private boolean bLocalData = false;

    // 屏蔽功能
    private View blockLayout;
    private Button unblockView;
    /**
     * Built on the first block request and then reused; its item listener reads mCurPos when
     * tapped, so it acts on the page current at tap time, not on the page that first opened it.
     */
    private LabelsBottomPaddingDialog mBlockUserActionDialog;
    /**
     * Confirmation step for blocking, also created once; confirming passes the video at mCurPos,
     * read at confirm time, to the presenter's block call.
     */
    private NormalRemindDialog mBlockUserRemindDialog;

    private NormalRemindDialog loginRemindDialog;

    // 视频的操作弹框
    private VideoPlayActionDialog mVideoPlayActionDialog;

    // 请求码
    private static final int REQUEST_MANAGE_SUBSCRIBE = 999;
    // 请求码
    private static final int REQUEST_BLOCK = 998;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_video_play;
    }

    @Override
    public NewVideoPlayAppPresenter getMinePresenter() {
        return new NewVideoPlayAppPresenter();
    }

    /**
     * Host-side actions this fragment cannot do itself; the codes passed to goSubscribe and
     * onBlockAction are the ones onActivityResult checks.
     */
    public interface OnActionListener {
        void onGoProductDetail(VideoPlayerInfoBean mVideoInfoBean);

        void onShowProductDetail(VideoPlayerInfoBean mVideoInfoBean);

        // 发起下载
        void onDownLoad(VideoPlayerInfoBean mVideoInfoBean);

        void goLogin();

        void goSubscribe(int requestCode);

        void onBlockAction(int requestCode);
    }

    private OnActionListener onActionListener;

    public void setOnActionListener(OnActionListener onActionListener) {
        this.onActionListener = onActionListener;
    }

    /**
     * Must be called before initEventAndData to take effect, since that method reads mCurPos and
     * bLocalData and builds the adapter from mVideoList. A start index at or past the list size is
     * ignored, so mCurPos keeps its previous value (0 on a new fragment).
     */
    public void setLocalData(List<VideoPlayerInfoBean> videoList, int curPos, boolean bLocalData) {
        mVideoList = videoList;
        if (curPos < mVideoList.size()) {
            mCurPos = curPos;
        }
        this.bLocalData = bLocalData;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        // Nothing is built if the view or context is already gone, because every init step looks
        // up child views or needs a context.
        if (getView() == null || getContext() == null) {
            return;
        }
        // Starting flags only; onScrollStatusChanged recomputes both once a page starts playing.
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(false);
        initViews();
        initViewPager();
        initVideoView();
        mPreloadManager = PreloadManager.getInstance(getContext());
        // Jumps to the index chosen by setLocalData, or page 0.
        mViewPager.setCurrentItem(mCurPos);
        // Remote mode loads the list from the presenter. Local mode already has its items, so it
        // only requests URLs for entries that have an id but no URL and then tries to play the
        // start page.
        if (!bLocalData) {
            autoRefresh();
        } else {
            // 处理视频处理数据
            for (VideoPlayerInfoBean infoBean : mVideoList) {
                if (!TextUtils.isEmpty(infoBean.getVideoId()) && TextUtils.isEmpty(infoBean.getVideoUrl())) {
                    mPresenter.getVideoPath(infoBean);
                }
            }
            // startPlay does nothing while the page's view holder is not yet attached, and it
            // stops before playing while mHidden is still true.
            startPlay(mCurPos);
        }
    }

    private void initViews() {
        blockLayout = getView().findViewById(R.id.blockLayout);
        // 解除屏蔽按钮
        unblockView = getView().findViewById(R.id.unblockView);
        // The unblock flow runs in the host; its result comes back to onActivityResult under
        // REQUEST_BLOCK, which also hides this layout.
        unblockView.setOnClickListener(view -> {
            if (onActionListener != null) {
                onActionListener.onBlockAction(REQUEST_BLOCK);
            }
        });
    }

    @Override
    protected void getLoadMoreData() {
        mPresenter.getLoadMoreData();
    }

    @Override
    protected void getReFreshData() {
        mPresenter.getReFreshData();
    }

    private void initVideoView() {
        mVideoView = new VideoView(getContext());
        mVideoView.setLooping(true);

        mVideoView.setRenderViewFactory(TikTokRenderViewFactory.create());

        mController = new TikTokController(getContext());
        // The controller gets the current page's overlay added as a component on each startPlay.
        mVideoView.setVideoController(mController);
        mVideoView.setOnStateChangeListener(new VideoView.OnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                // 如果处于未显示状态，暂停播放
                if (!getUserVisibleHint() || mHidden) {
                    if (mVideoView != null) {
                        MineLogUtils.e("界面未现，暂停本次播放");
                        mVideoView.pause();
                    }
                }
            }

            @Override
            public void onPlayerStateChanged(int playerState) {
            }
        });
    }

    private void initViewPager() {
        mViewPager = getView().findViewById(R.id.vvp);
        mGestureLayout = getView().findViewById(R.id.gestureLayout);
        mGestureLayout.setGestureDetector(new GestureDetector(getContext(),
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onSingleTapConfirmed(MotionEvent e) {
                        // A single tap counts as proof the screen is on view, so mHidden is
                        // cleared and later startPlay calls are no longer suppressed; returning
                        // false reports the tap as not handled.
                        mHidden = false;
                        return false;
                    }

                    @Override
                    public boolean onDoubleTap(MotionEvent e) {
                        // When the login check returns false, the double tap ends without touching
                        // favourites.
                        if (!UserDataManager.instance().bUserLoginThenToLoginActivity(getContext())) {
                            return super.onDoubleTap(e);
                        }
                        if (mCurPos >= 0 && mCurPos < mVideoList.size()) {
                            Tiktok2Adapter.ViewHolder viewHolder = getViewHolderByPosition(mCurPos);
                            // A double tap flips the current video's favourite state. If the
                            // page's holder is not found, the request is still sent, just without
                            // the animation.
                            onCollectVideo(mCurPos, !mVideoList.get(mCurPos).isCollect(),
                                    viewHolder != null ? viewHolder.collectProductView : null);
                        }
                        return super.onDoubleTap(e);
                    }

                    @Override
                    public boolean onDown(MotionEvent e) {
                        return super.onDown(e);
                    }

                    @Override
                    public void onLongPress(MotionEvent e) {
                        super.onLongPress(e);
                        if (mCurPos < 0 || mCurPos >= mVideoList.size()) {
                            return;
                        }
                        // The dialog is built once, and its callbacks read mCurPos and mVideoList
                        // only when tapped, so they always target the page current at that moment.
                        if (mVideoPlayActionDialog == null) {
                            mVideoPlayActionDialog = new VideoPlayActionDialog(getContext(),
                                    new VideoPlayActionDialog.ActionCallBack() {
                                        @Override
                                        public void onDownload() {
                                            // Download needs a URL already fetched. The download
                                            // count is only reported when a listener exists to do
                                            // the download.
                                            if (!TextUtils.isEmpty(mVideoList.get(mCurPos).getVideoUrl())) {
                                                if (onActionListener != null) {
                                                    onActionListener.onDownLoad(mVideoList.get(mCurPos));
                                                    // 统计下载点击
                                                    ((NewVideoPlayAppPresenter) mPresenter).downloadCount(mVideoList.get(mCurPos));
                                                }

                                            }
                                        }

                                        @Override
                                        public void onDislike() {
                                            // 执行移除数据
                                            ((NewVideoPlayAppPresenter) mPresenter).disLike(mVideoList.get(mCurPos));
                                            // The item must be removed before the adapter is
                                            // notified. playVideoAfterDataChanged then re-reads
                                            // the shorter list and clamps mCurPos if the last item
                                            // was dropped.
                                            mVideoList.remove(mCurPos);
                                            mTiktok2Adapter.notifyDataSetChanged();
                                            playVideoAfterDataChanged();
                                        }

                                    });
                        }
                        mVideoPlayActionDialog.show();
                    }
                }));
        // 最大离屏缓存为3
        mViewPager.setOffscreenPageLimit(3);
        mTiktok2Adapter = new Tiktok2Adapter(mVideoList);
        mTiktok2Adapter.setOnItemClickListener(new Tiktok2Adapter.OnItemClickListener() {
            @Override
            public void onReloadVideo(int position) {
                // Retry from the page's own reload control. The URL set later by
                // showSingleVideoPath plays at once if this is still the current page.
                if (position < 0 || position >= mVideoList.size()) {
                    return;
                }
                // 发起重新请求
                MineLogUtils.e("发起重载请求  ： " + position);
                mPresenter.getVideoPath(mVideoList.get(position));
            }

            @Override
            public void onCollectProduct(int position, boolean collect, CollectAnimalView collectAnimalView) {
                if (!UserDataManager.instance().bUserLoginThenToLoginActivity(getContext())) {
                    return;
                }
                onCollectVideo(position, collect, collectAnimalView);
            }

            @Override
            public void onBlockUser(int position) {
                if (!UserDataManager.instance().bUserLoginThenToLoginActivity(getContext())) {
                    return;
                }
                if (position < 0 || position >= mVideoList.size()) {
                    return;
                }
                // The listener's own position parameter shadows this one, and case 0 blocks the
                // video at mCurPos. So the target is the current page, not the tapped position.
                if (mBlockUserActionDialog == null) {
                    mBlockUserActionDialog = LabelsBottomPaddingDialog.newInstance(getContext())
                            .setContentLabels(LabelsBottomPaddingDialog.getLabelStringListFromArray(new String[]{getString(R.string.label_block), getString(moudle.cj.common.R.string.label_cancel)}, ""),
                                    new LabelsBottomPaddingDialog.ItemClickListener() {
                                        @Override
                                        public void onItemClick(int position) {
                                            // Index 0 is the block label and index 1 the cancel
                                            // label, matching the array order above; cancel does
                                            // nothing here.
                                            switch (position) {
                                                case 0:
                                                    if (mCurPos >= 0 && mCurPos < mVideoList.size()) {
                                                        if (mBlockUserRemindDialog == null) {
                                                            mBlockUserRemindDialog = NormalRemindDialog
                                                                    .getInstance(getContext())
                                                                    .setClickListener(new NormalRemindDialog.OnDialogClickLisener() {
                                                                        @Override
                                                                        public void onConfirmClick() {
                                                                            ((NewVideoPlayAppPresenter) mPresenter).block(mVideoList.get(mCurPos));
                                                                        }
                                                                    })
                                                                    .initDialog(getString(R.string.dialog_forum_blocking_user));
                                                        }
                                                        mBlockUserRemindDialog.show();
                                                    }
                                                    break;
                                                case 1:

                                                    break;
                                            }
                                        }
                                    });
                }
                mBlockUserActionDialog.showLabelsBottomDialog();
            }

            @Override
            public void onProductDetail(int position) {
                if (onActionListener != null && position >= 0 && position < mVideoList.size()) {
                    onActionListener.onGoProductDetail(mVideoList.get(position));
                }
            }

            @Override
            public void onProductComment(int position) {
                // commentPosition is stored before the checks. It is the index
                // onCommentCountChanged later updates, whatever product a later count belongs to.
                commentPosition = position;
                if (onActionListener != null && position >= 0 && position < mVideoList.size()) {
                    onDealCommentAction(mVideoList.get(position));
                }
            }

        });
        mViewPager.setAdapter(mTiktok2Adapter);
        mViewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            // Page index when the drag started, used to judge the scroll direction.
            private int mCurItem;
            private boolean mIsReverseScroll;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                mHidden = false;
                if (position == mCurItem) {
                    return;
                }
                // Example: dragging from page 4 back toward 3 reports position 3, which is less
                // than 4, so the scroll is reverse. Moving toward 5 keeps reporting 4, which
                // returns early and leaves the flag as it was.
                mIsReverseScroll = position < mCurItem;
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                mHidden = false;
                // Selecting the page mCurPos already points to is ignored, so a page already
                // playing is not restarted.
                if (position == mCurPos) return;
                startPlay(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                mHidden = false;
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    mCurItem = mViewPager.getCurrentItem();
                }

                // Preloading pauses while the pager is dragging or settling and resumes once it is
                // idle, each time keyed on mCurPos and the last scroll direction.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    mPreloadManager.resumePreload(mCurPos, mIsReverseScroll);
                } else {
                    mPreloadManager.pausePreload(mCurPos, mIsReverseScroll);
                }
            }
        });
    }

    private VideoProductCommentDialog commentDialog;

    /**
     * Video whose comments were opened last; used as the context when a commenter is blocked from
     * the dialog.
     */
    private VideoPlayerInfoBean lastDealCommentVideoInfoBean;

    private int commentPosition;

    private void onDealCommentAction(VideoPlayerInfoBean videoPlayerInfoBean) {
        lastDealCommentVideoInfoBean = videoPlayerInfoBean;
        if (commentDialog == null) {
            // Each callback uses the product the dialog holds, not the productId argument it
            // receives.
            commentDialog = new VideoProductCommentDialog(getActivity()) {
                @Override
                public void getLoadMoreData(String productId) {
                    ((NewVideoPlayAppPresenter) mPresenter).getLoadMoreData(commentDialog.getLastStillVideoProductId());
                }

                @Override
                public void getReFreshData(String productId) {
                    ((NewVideoPlayAppPresenter) mPresenter).getReFreshData(commentDialog.getLastStillVideoProductId());
                }

                @Override
                public void onSendComment(String content) {
                    ((NewVideoPlayAppPresenter) mPresenter).sendComment(commentDialog.getLastStillVideoProductInfo(), 5, content);
                }

                @Override
                public void onBlockUser(String commentUserId) {
                    ((NewVideoPlayAppPresenter) mPresenter).block(commentUserId, lastDealCommentVideoInfoBean);
                }
            }.initDialog();
        }
        // The dialog is cleared and reloaded when it holds a different product, or when a
        // logged-in user's id differs from the bean's stored login user id. && binds tighter than
        // ||, so the user check applies only while someone is logged in. Otherwise the earlier
        // comments are shown again unchanged.
        if (!TextUtils.equals(commentDialog.getLastStillVideoProductId(), videoPlayerInfoBean.getProductId())
                || UserDataManager.instance().bUserLogin() && !TextUtils.equals(UserDataManager.instance().getUserInfo().getId(), videoPlayerInfoBean.getLoginUserId())) {
            // 数据更新
            commentDialog.setLastStillVideoProduct(videoPlayerInfoBean);
            commentDialog.refreshCommentData(new ArrayList<>());
            commentDialog.autoReFresh();
        }
        commentDialog.show();
    }

    /**
     * The animation view is set before the request returns: status 1 when adding, 3 when removing.
     * showCollectResultView refreshes the page from the bean later; an out-of-range position does
     * nothing.
     */
    private void onCollectVideo(int position, boolean collect, CollectAnimalView collectAnimalView) {
        if (position >= 0 && position < mVideoList.size()) {
            if (collect) {
                // 收藏
                if (collectAnimalView != null) {
                    collectAnimalView.setStatus(1);
                }
                // 请求服务器
                mPresenter.addFavorite(mVideoList.get(position));
            } else {
                if (collectAnimalView != null) {
                    collectAnimalView.setStatus(3);
                }
                // 取消收藏
                mPresenter.cancelFavorite(mVideoList.get(position));
            }
        }
    }

    /**
     * 屏蔽后或删除数据后，强制视频播放
     */
    private void playVideoAfterDataChanged() {
        // Updates the refresh flags before any replay, covering the empty-list path that goes
        // straight to autoRefresh.
        onScrollStatusChanged();
        if (mVideoList.size() > 0) {
            if (mCurPos < mVideoList.size()) {
                startPlay(mCurPos);
            } else {
                // Example: with 5 items and page 4 removed, the size becomes 4, so mCurPos moves
                // to 3, the pager is moved there, and page 3 plays.
                mCurPos = mVideoList.size() - 1;
                mViewPager.setCurrentItem(mCurPos);
                startPlay(mCurPos);
            }
        } else {
            autoRefresh();
        }
        // Called again so the refresh and load-more flags use mCurPos after any clamping.
        onScrollStatusChanged();
        if (mVideoList.size() == 0) {
            // With no items left, the player is detached and released so no video stays on screen
            // while the refresh loads.
            Utils.removeViewFormParent(mVideoView);
            mVideoView.release();
        }
    }

    @Override
    public void onScrollStatusChanged() {
        // Both are switched off first. Local mode leaves them off, so a local list can neither
        // refresh nor load more.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);
        if (bLocalData) {
            return;
        }
        // Example: with one item and mCurPos 0, both refresh and load-more turn on. With an empty
        // list, size minus 1 is -1, so only refresh turns on.
        if (mCurPos == 0 || mVideoList.size() == 0) {
            mRefreshLayout.setEnableRefresh(true);
        }
        if (mCurPos == mVideoList.size() - 1) {
            mRefreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Tracks show/hide transactions. While this is true, startPlay releases the player but
        // does not start a new one.
        mHidden = hidden;
    }

    @Override
    public void startPlay(int position) {
        // The holder lookup comes first. If the page is not attached, nothing changes, including
        // mCurPos.
        Tiktok2Adapter.ViewHolder viewHolder = getViewHolderByPosition(position);
        if (viewHolder == null) {
            return;
        }
        if (position < 0 || position > mVideoList.size()) {
            return;
        }
        VideoPlayerInfoBean videoPlayPojo = mVideoList.get(position);
        if (TextUtils.isEmpty(videoPlayPojo.getVideoUrl())) {
            // A URL fetch that has failed before shows the failure view instead of retrying;
            // onReloadVideo is the way to try again.
            if (videoPlayPojo.getVideoErrorCount() > 0) {
                // 请求失败过，就显示失败
                viewHolder.mTikTokView.onGetVideoUrlFailed();
            } else {
                // mCurPos is still set at the end of this branch, so showSingleVideoPath's check
                // that the index equals mCurPos resumes playback when the URL arrives.
                mPresenter.getVideoPath(mVideoList.get(position));
                viewHolder.mTikTokView.onPlayStateChanged(VideoView.STATE_PREPARING);
            }
        } else {
            // Release comes before the hidden check, so even a suppressed start stops whatever was
            // playing before.
            Utils.removeViewFormParent(mVideoView);
            mVideoView.release();
            // 界面未展示
            if (mHidden) {
                // 防止视频没有请求下来前，主界面提前关闭
                return;
            }

            // The player opens whatever URL the preload manager returns for the stored one.
            String playUrl = mPreloadManager.getPlayUrl(videoPlayPojo.getVideoUrl());
            MineLogUtils.e("startPlay: " + "position: " + position + "  url: " + playUrl);
            mVideoView.setUrl(playUrl);
            mController.addControlComponent(viewHolder.mTikTokView, true);

            mTiktok2Adapter.notifyItemChanged(getContext(), viewHolder, videoPlayPojo);

            // Inserted as the first child of the page's player container.
            viewHolder.mPlayerContainer.addView(mVideoView, 0);
            mVideoView.start();


            int curPos = position;

            // 开启预先加载
            int preCurPos = curPos - 1;
            // 上一个
            if (preCurPos >= 0 && !TextUtils.isEmpty(mVideoList.get(preCurPos).getVideoUrl())) {
                mPreloadManager.addPreloadTask(mVideoList.get(preCurPos).getVideoUrl(), preCurPos);

            }
            // 下一个
            int nextCurPos = curPos + 1;
            if (nextCurPos < mVideoList.size() && !TextUtils.isEmpty(mVideoList.get(nextCurPos).getVideoUrl())) {
                mPreloadManager.addPreloadTask(mVideoList.get(nextCurPos).getVideoUrl(), nextCurPos);
            }
            // 增加播放痕迹
            if (!videoPlayPojo.isbAddPlayCount()) {
                mPresenter.addVideoPlayCount(videoPlayPojo);
                videoPlayPojo.setbAddPlayCount(true);
            }
        }
        mCurPos = position;
        onScrollStatusChanged();
    }

    /**
     * Only pages currently attached to the pager are searched, so anything beyond the offscreen
     * limit returns null. Each child's tag must be the adapter's ViewHolder for the cast to hold.
     */
    private Tiktok2Adapter.ViewHolder getViewHolderByPosition(int position) {
        int childCount = mViewPager.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = mViewPager.getChildAt(i);
            Tiktok2Adapter.ViewHolder viewHolder = (Tiktok2Adapter.ViewHolder) child.getTag();
            if (viewHolder.mPosition == position) {
                return viewHolder;
            }
        }
        return null;
    }

    /**
     * 展示单独的获取视频播放path
     * 用于mVideoList 中存在 videoPojo.getVideoUrl() 为空的情况下，播放失败的情况下
     */
    @Override
    public void showSingleVideoPath(ProductVideoPathBean productVideoPathBean) {
        // Only entries with a matching id and no URL yet are filled. If one is the current page it
        // plays and the scan stops there. A direct neighbour, one index away, is queued for
        // preload instead.
        for (int i = 0; i < mVideoList.size(); i++) {
            if (TextUtils.equals(mVideoList.get(i).getVideoId(), productVideoPathBean.getVideoId())
                    && TextUtils.isEmpty(mVideoList.get(i).getVideoUrl())) {
                mVideoList.get(i).setVideoUrl(productVideoPathBean.getFileURL());
                mVideoList.get(i).setDownloadURL(productVideoPathBean.getDownloadURL());
                if (i == mCurPos) {
                    // 播放当前
                    startPlay(mCurPos);
                    return;
                }
                if (Math.abs(i - mCurPos) <= 1) {
                    // 开启预加载操作
                    mPreloadManager.addPreloadTask(productVideoPathBean.getFileURL(), i);
                }
            }
        }
    }

    @Override
    public void showSingleVideoPathFailed(String videoId) {
        // Raises the error count of each entry with this id. If the current page is among them,
        // startPlay now takes the failure branch and shows the error.
        for (int i = 0; i < mVideoList.size(); i++) {
            if (TextUtils.equals(mVideoList.get(i).getVideoId(), videoId)) {
                mVideoList.get(i).setVideoErrorCount(mVideoList.get(i).getVideoErrorCount() + 1);
                if (i == mCurPos) {
                    // 播放当前
                    startPlay(mCurPos);
                    return;
                }
            }
        }
    }

    @Override
    public void showCollectResultView(VideoPlayerInfoBean infoBean) {
        if (mCurPos < 0 || mCurPos >= mVideoList.size()) {
            return;
        }
        Tiktok2Adapter.ViewHolder viewHolder = getViewHolderByPosition(mCurPos);
        if (viewHolder == null || mGestureLayout == null) {
            hideLoading();
            return;
        }
        // The page is refreshed after a 500 ms delay. The state is checked again inside the
        // runnable because the view may be gone by then.
        mGestureLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideLoading();
                if (mGestureLayout == null || viewHolder == null || viewHolder.mTikTokView == null) {
                    return;
                }
                mTiktok2Adapter.notifyItemChanged(getContext(), viewHolder, mVideoList.get(mCurPos));
            }
        }, 500);

    }

    /**
     * Local lists are left untouched.
     */
    @Override
    public void showBlockSucceed(VideoPlayerInfoBean videoPlayerInfoBean) {
        // 屏蔽用户
        if (bLocalData) {
            return;
        }
        List<VideoPlayerInfoBean> newData = new ArrayList<>();
        for (VideoPlayerInfoBean infoBean : mVideoList) {
            // 屏蔽当前用户社区下所有的帖子
            if (TextUtils.equals("2", videoPlayerInfoBean.getType())) {
                if (!TextUtils.equals("2", infoBean.getType())) {
                    newData.add(infoBean);
                }
            } else {
                // 普通用户 屏蔽当前选中的作者的所有帖子
                if (!TextUtils.equals(videoPlayerInfoBean.getCreateUserId(), infoBean.getCreateUserId())) {
                    newData.add(infoBean);
                }
            }
        }
        // The list object is refilled in place rather than replaced, then the adapter is notified
        // and playback moves to a remaining item.
        mVideoList.clear();
        mVideoList.addAll(newData);
        mTiktok2Adapter.notifyDataSetChanged();
        playVideoAfterDataChanged();
    }

    @Override
    public void showNeedUnBlock(boolean need) {
        // 解除屏蔽布局显示
        blockLayout.setVisibility(need ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showNeedLogin() {
        // 跳转登录
        if (!isResumed() || !getUserVisibleHint()) {
            return;
        }
        // Posted to the view queue, so isAdded is checked again before building the dialog, which
        // needs a live context and resources.
        mGestureLayout.post(new Runnable() {
            @Override
            public void run() {
                if (!isAdded()) {
                    return;
                }
                new NormalRemindDialog(getContext())
                        .initDialog(getResources().getString(R.string.video_play_unlogin_hint))
                        .setClickListener(new NormalRemindDialog.OnDialogClickLisener() {

                            @Override
                            public void onConfirmClick() {
                                onActionListener.goLogin();
                            }
                        })
                        .show();
            }
        });
    }

    @Override
    public void showUnsubscribed() {
        // 未订阅
        // 跳转订阅
        if (!isResumed() || !getUserVisibleHint() || !isAdded()) {
            return;
        }

        mGestureLayout.post(new Runnable() {
            @Override
            public void run() {
                if (!isAdded()) {
                    return;
                }
                new NormalRemindDialog(getContext())
                        .initDialog(getResources().getString(R.string.video_play_unsubscribed_hint))
                        .setClickButtonLabel(null, getResources().getString(R.string.label_go_now))
                        .setClickListener(new NormalRemindDialog.OnDialogClickLisener() {

                            @Override
                            public void onConfirmClick() {
                                onActionListener.goSubscribe(REQUEST_MANAGE_SUBSCRIBE);
                            }
                        })
                        .show();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // After subscribing, only result code 278 triggers a refresh.
        if (requestCode == REQUEST_MANAGE_SUBSCRIBE) {
            if (resultCode == 278) {
                autoRefresh();
            }
        } else if (requestCode == REQUEST_BLOCK) {
            // After the unblock flow, the feed reloads only if it has no items left.
            if (mVideoList == null || mVideoList.size() == 0) {
                autoRefresh();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
        // Runs for every request code, so the unblock layout is hidden after any returned result.
        if (blockLayout != null) {
            blockLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        // The player is released and all queued preloads are dropped with the view.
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
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the page leaves view, playback pauses. If there is still no data, a pending list
        // request is disposed and getDataFinish ends its loading state.
        if (!isVisibleToUser) {
            // 界面不可见时，停止播放
            if (mVideoView != null) {
                mVideoView.pause();
            }
            if ((mVideoList == null || mVideoList.size() == 0)) {
                if (mPresenter != null && mPresenter.getLastGetDataRequest() != null
                        && !mPresenter.getLastGetDataRequest().isDisposed()
                ) {
                    mPresenter.getLastGetDataRequest().dispose();
                    // 取消请求后结束加载状态
                    getDataFinish();
                }
            }
        } else {
            // When it becomes visible at page 0 with no data and not in local mode, the list is
            // fetched again.
            if (mCurPos == 0 && (mVideoList == null || mVideoList.size() == 0) && !bLocalData) {
                // 界面可见且没有数据时，刷新界面
                autoRefresh();
            }
        }
    }

    @Override
    public void showUserHaveComment(int commentCount) {
        if (commentDialog != null) {
            commentDialog.showUserHaveComment(commentCount);
        }
    }


    @Override
    public void showEmptyComment() {
        if (commentDialog != null) {
            commentDialog.showEmptyComment();
        }
    }

    @Override
    public void showCommentNoMoreData() {
        if (commentDialog != null) {
            commentDialog.showNoMoreData();
        }
    }

    @Override
    public void showCommentRefreshData(List<VideoProductCommentPojo.ResultBean.ListBean> list) {
        if (commentDialog != null) {
            commentDialog.showRefreshData(list);
        }
    }

    @Override
    public void showCommentLoadMoreData(List<VideoProductCommentPojo.ResultBean.ListBean> list) {
        if (commentDialog != null) {
            commentDialog.showLoadMoreData(list);
        }
    }

    @Override
    public void getCommentDataFinish() {
        if (commentDialog != null) {
            commentDialog.getDataFinish();
        }
    }

    @Override
    public String getCommentProductId() {
        // Returns null until the comment dialog has been created.
        return commentDialog != null ? commentDialog.getLastStillVideoProductId() : null;
    }

    @Override
    public void hideRootLoading() {
        if (commentDialog != null) {
            commentDialog.hideLoading();
        }
    }

    /**
     * Loading here means showing the comment dialog itself.
     */
    @Override
    public void showRootLoading() {
        if (commentDialog != null) {
            commentDialog.show();
        }
    }

    @Override
    public void showCommentChangedView(VideoPlayerInfoBean infoBean) {
        if (commentDialog != null) {
            commentDialog.autoReFresh();
        }
    }

    @Override
    public void showCommentBlockSucceedView(VideoPlayerInfoBean infoBean) {
        if (commentDialog != null) {
            commentDialog.showCommentBlockSucceedView();
        }
        // Example: a count of 0 becomes -1 and is clamped back to 0.
        int count = infoBean.getCommentCount() - 1;
        count = count < 0 ? 0 : count;
        onCommentCountChanged(infoBean.getProductId(), count);
    }


    @Override
    public void showOriCommentCount(String productId, int commentCount) {
        onCommentCountChanged(productId, commentCount);
    }

    /**
     * Writes the count to the item at commentPosition, not to the item found by productId, and
     * only when productId is non-empty and that index is inside the list. The dialog is updated in
     * every case once it exists.
     */
    public void onCommentCountChanged(String productId, int commentCount) {
        if (!TextUtils.isEmpty(productId)) {
            if (mVideoList.size() > commentPosition) {
                mVideoList.get(commentPosition).setCommentCount(commentCount);
                Tiktok2Adapter.ViewHolder viewHolder = getViewHolderByPosition(commentPosition);
                mTiktok2Adapter.notifyItemChanged(getContext(), viewHolder, mVideoList.get(commentPosition));
            }
        }

        if (commentDialog != null) {
            commentDialog.onCommentCountChanged(productId, commentCount);
        }
    }
}
