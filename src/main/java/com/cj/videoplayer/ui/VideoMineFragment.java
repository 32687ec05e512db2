/*
 * Shows the user's videos in a two-column staggered grid on a black background, filtered by an
 * integer type read from the fragment arguments and shared with the presenter and adapter. Refresh
 * and load-more requests go through the presenter, while the isLoadingMore and noMore flags stop
 * scrolling from starting overlapping or pointless page loads. Tapping an item posts a sticky list
 * event and opens the player at the matching index. The delete control on a status "-1" item asks
 * the presenter to cancel it, and showRemoveId later drops the matching rows.
 */
package com.cj.videoplayer.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cj.videoplayer.R;
import com.cj.videoplayer.dataCore.VideoProductMineListAdapter;
import com.cj.videoplayer.ui.mvp.contract.VideoMineContract;
import com.cj.videoplayer.ui.mvp.presenter.VideoMineAppPresenter;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.OnNoDoubleClickListener;
import moudle.cj.common.base.activity.BaseCenterActivity;
import moudle.cj.common.base.fragment.BaseRefreshFragment;
import moudle.cj.common.custom.divider.GridDividerDecoration;
import moudle.cj.common.dataCore.event.VideoImgDownEvent;
import moudle.cj.common.dataCore.event.VideoPlayListEvent;
import moudle.cj.common.dataCore.event.VideoStatusChangeEvent;
import moudle.cj.common.dataCore.pojo.video.VideoIdResponse;
import moudle.cj.common.dataCore.pojo.video.VideoPlayerInfoBean;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.DpPxUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoMineFragment extends BaseRefreshFragment<VideoMineAppPresenter> implements VideoMineContract.View {
    private VideoProductMineListAdapter mAdapter;
    /**
     * True from the moment a page load is requested until getDataFinish, so the scroll listener
     * starts at most one load at a time.
     */
    private boolean isLoadingMore = false;
    /**
     * Starts at 2 but onAttach overwrites it from the arguments, falling back to 0. In this class
     * 1 marks items as collected, 2 as liked, and 1/2/3 pick favorite, like or download
     * cancellation.
     */
    private int selectType = 2;
    /**
     * Set by showNoMoreData and cleared only by getReFreshData, so paging stops until the next
     * refresh.
     */
    private boolean noMore;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_mine;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registered here and unregistered in onDetach. Because the subscriber is sticky, the last
        // VideoImgDownEvent is delivered right after registering.
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            selectType = getArguments().getInt(BaseCenterActivity.START_ACTIVITY_INTENT_BUNDLE, 0);
        }
    }

    @Override
    protected void initRecyclerView() {
        // Padding is applied before the base setup. Turning off clipToPadding lets rows scroll
        // through the padded edges instead of being cut off there.
        mRecyclerView.setPadding(DpPxUtils.dip2px(11f), DpPxUtils.dip2px(9f), DpPxUtils.dip2px(11f), DpPxUtils.dip2px(2f));
        mRecyclerView.setClipToPadding(false);
        super.initRecyclerView();
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        GridDividerDecoration decoration = new GridDividerDecoration.Builder(getActivity())
                .setColor(ContextCompat.getColor(getActivity(), moudle.cj.common.R.color.transparent))
                .setHorizontalSpan(moudle.cj.common.R.dimen.dimen8dp)
                .setVerticalSpan(moudle.cj.common.R.dimen.dimen3dp)
                .setShowLastLine(true)
                .build();
        mRecyclerView.addItemDecoration(decoration);
    }

    @Override
    public void showEmptyView() {
        // The tag marks the empty view as already restyled, so the dark image, label and colours
        // are applied only once per view.
        if (appendEmptyView != null && appendEmptyView.getTag() == null) {
            appendEmptyView.setBackgroundColor(ContextCompat.getColor(getActivity(), moudle.cj.common.R.color.black));
            if (appendEmptyView.findViewById(R.id.emptyImageView) instanceof ImageView) {
                ((ImageView) appendEmptyView.findViewById(R.id.emptyImageView)).setImageResource(moudle.cj.common.R.mipmap.common_bg_no_data_dark);
            }
            if (appendEmptyView.findViewById(R.id.emptyLabelView) instanceof TextView) {
                ((TextView) appendEmptyView.findViewById(R.id.emptyLabelView)).setText(moudle.cj.common.R.string.common_label_no_product_yet_page);
                ((TextView) appendEmptyView.findViewById(R.id.emptyLabelView)).setTextColor(getResources().getColor(moudle.cj.common.R.color.white));
            }
            appendEmptyView.setTag(true);
        }
        super.showEmptyView();
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        if (getView() == null) return;
        getView().findViewById(moudle.cj.common.R.id.baseRefreshLayout).setBackgroundColor(ContextCompat.getColor(getActivity(), moudle.cj.common.R.color.black));
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) mRecyclerView.getLayoutManager();
                if (layoutManager == null) return;
                //得到当前显示的最后一个item的位置
                int[] into = layoutManager.findLastVisibleItemPositions(new int[layoutManager.getSpanCount()]);
                // Uses the value for the last span only, and treats it as the last visible
                // position.
                int lastVisiblePosition = into[into.length - 1];
                // Loads ahead when within six items of the end while scrolling down. Example: with
                // 20 items the threshold is 14, so position 14 with dy > 0 triggers a load.
                if (lastVisiblePosition >= mRecyclerView.getLayoutManager().getItemCount() - 6 && dy > 0) {
                    if (!noMore && !isLoadingMore) {
                        isLoadingMore = true;
                        getLoadMoreData();
                    }
                }
            }
        });
        // Gives the presenter the same type that getAdapt already gave the adapter, so requests
        // and row rendering agree.
        mPresenter.setType(selectType);
        mAdapter.setOnItemClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(BaseQuickAdapter adapter, View view, int position) {
                if (position < 0 || position >= mAdapter.getItemCount()) return;
                List<VideoPlayerInfoBean> list = mAdapter.getData();
                // Items with status "-1" cannot be opened; for them only the delete control acts.
                if (TextUtils.equals("-1", list.get(position).getStatus())) return;
                // The list holds only items that are not null and not "-1", so positions can
                // shift. Example: if position 0 is "-1" and position 3 is tapped, the tapped video
                // ends up at index 2.
                List<VideoIdResponse.DataDTO> dataList = new ArrayList<>();
                for (VideoPlayerInfoBean bean : list) {
                    if (bean != null && !TextUtils.equals("-1", bean.getStatus())) {
                        VideoIdResponse.DataDTO dto = new VideoIdResponse.DataDTO();
                        dto.setVideoId(bean.getVideoId());
                        dto.setLocProductId(bean.getProductId());
                        dto.setLikeNum(bean.getLikeNum());
                        dto.setCommentCount(bean.getCommentCount());
                        dto.setLocalVideoData(true);
                        if (selectType == 2) {
                            dto.setIsLike("1");
                            // Every item in the liked list is marked as liked, and its like count
                            // is raised to at least 1 so it never shows zero.
                            dto.setLikeNum(dto.getLikeNum() > 0 ? dto.getLikeNum() : 1);
                        } else if (selectType == 1) {
                            dto.setIsCollection("1");
                        }
                        dataList.add(dto);
                    }
                }
                // Finds the tapped video in the filtered list by its id. If no id matches, index
                // stays 0.
                int index = 0;
                for (int i = 0; i < dataList.size(); i++) {
                    if (TextUtils.equals(list.get(position).getVideoId(), dataList.get(i).getVideoId())) {
                        index = i;
                        break;
                    }
                }
                // Posted sticky before navigating, so the player screen still gets the list when
                // it registers after starting.
                EventBus.getDefault().postSticky(new VideoPlayListEvent(dataList));
                ARouter.getInstance().build("/app/main/video/VideoPlayNewActivity")
                        .withInt("videoIndex", index)
                        .withInt("selectType", selectType)
                        .withInt("pageSize", mPresenter.getNowCurrent())
                        .navigation();
            }
        });
        mAdapter.setOnItemChildClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(BaseQuickAdapter adapter, View view, int position) {
                if (position < 0 || position >= adapter.getItemCount()) return;
                if (view.getId() == R.id.deleteView) {
                    VideoPlayerInfoBean bean = mAdapter.getData().get(position);
                    // Deletion only proceeds for status "-1" items. A status-change event is
                    // posted before the type-specific cancel, and any other type posts the event
                    // without cancelling.
                    if (TextUtils.equals("-1", bean.getStatus())) {
                        EventBus.getDefault().postSticky(new VideoStatusChangeEvent());
                        switch (selectType) {
                            case 1:
                                mPresenter.cancelFavorite(bean.getProductId(), bean.getVideoId());
                                break;
                            case 2:
                                mPresenter.cancelLikeVideo(bean.getProductId(), bean.getVideoId());
                                break;
                            case 3:
                                mPresenter.cancelDownloadVideo(bean.getProductId(), bean.getVideoId());
                                break;
                            default:
                        }
                    }
                }
            }
        });
    }

    @Override
    public void showRefreshData(List data) {
        super.showRefreshData(data);
    }

    /**
     * Does nothing when the adapter is empty, since there is no position 0 to scroll to.
     */
    private void onSlideToTop() {
        if (mRecyclerView != null && mAdapter != null && mAdapter.getItemCount() > 0) {
            mRecyclerView.scrollToPosition(0);
        }
    }

    /**
     * Every time the view resumes it jumps to the top and forces a refresh, so the list is
     * reloaded from the first page.
     */
    @Override
    protected void onViewResume() {
        super.onViewResume();
        onSlideToTop();
        autoEnforceRefresh();
    }

    @Override
    public BaseQuickAdapter getAdapt() {
        // Builds the adapter empty and tagged with the current type. selectType must already be
        // set here, which onAttach does from the arguments.
        mAdapter = new VideoProductMineListAdapter(new ArrayList<>());
        mAdapter.setType(selectType);
        return mAdapter;
    }

    @Override
    public void getReFreshData() {
        // Clears both flags first, so paging that stopped at the end or was mid-load can start
        // again after the refresh.
        noMore = false;
        isLoadingMore = false;
        mPresenter.getReFreshData();
    }

    @Override
    public void getLoadMoreData() {
        // Also set by the scroll listener; it stays true until getDataFinish clears it.
        isLoadingMore = true;
        mPresenter.getLoadMoreData();
    }

    @Override
    public void getDataFinish() {
        super.getDataFinish();
        isLoadingMore = false;
    }

    @Override
    public void showNoMoreData() {
        super.showNoMoreData();
        noMore = true;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onHomeActionEvent(VideoImgDownEvent event) {
        if (event == null) return;
        String scrollPostId = event.getVideoId();
        if (TextUtils.isEmpty(scrollPostId)) return;
        if (mAdapter != null && !CommonUtils.listIsEmpty(mAdapter.getData())) {
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                if (mAdapter.getData().get(i) != null && TextUtils.equals(scrollPostId, mAdapter.getData().get(i).getVideoId())) {
                    mAdapter.notifyItemChanged(i);
                }
            }
        }
    }

    @Override
    public void showRemoveId(String cancelId) {
        if (!TextUtils.isEmpty(cancelId) && mAdapter != null && !CommonUtils.listIsEmpty(mAdapter.getData())) {
            for (int i = mAdapter.getData().size() - 1; i >= 0; i--) {
                if (mAdapter.getData().get(i) != null && TextUtils.equals(cancelId, mAdapter.getData().get(i).getVideoId())) {
                    mAdapter.remove(i);
                }
            }
        }
    }
}
