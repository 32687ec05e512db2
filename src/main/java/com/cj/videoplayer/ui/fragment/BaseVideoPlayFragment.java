/*
 * Base fragment for a vertically paged video feed inside a pull-to-refresh layout. Refresh and
 * load-more gestures call the abstract fetch hooks, and the contract's view callbacks
 * (showRefreshData, showLoadMoreData, showEmptyView, getDataFinish) then update mVideoList and the
 * adapter. The isRefresh flag is set when a fetch starts and cleared in getDataFinish, so gestures
 * made in between are ignored. Subclasses supply the pager, the adapter and playback through
 * startPlay and onScrollStatusChanged.
 */
package com.cj.videoplayer.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.cj.videoplayer.R;
import com.cj.videoplayer.dataCore.adapter.video.Tiktok2Adapter;
import com.cj.videoplayer.ui.mvp.contract.NewVideoPlayContract;
import com.cj.videoplayer.ui.mvp.presenter.NewVideoPlayAppPresenter;
import com.cj.videoplayer.view.VerticalViewPager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.base.fragment.BaseWithErrorViewFragment;
import moudle.cj.common.dataCore.pojo.video.VideoPlayerInfoBean;

public abstract class BaseVideoPlayFragment extends BaseWithErrorViewFragment<NewVideoPlayAppPresenter> implements NewVideoPlayContract.View {
    /**
     * Backs the adapter: a refresh replaces its contents and a load-more appends to them. Its size
     * decides whether the empty view or the error view may appear.
     */
    protected List<VideoPlayerInfoBean> mVideoList = new ArrayList<>();
    /**
     * Reset to null each time showRefreshData applies a new list.
     */
    protected List<VideoPlayerInfoBean> cacheDataList;
    /**
     * Not assigned in this class; it must be set before showRefreshData runs with a non-empty
     * list, which moves it to page 0.
     */
    protected VerticalViewPager mViewPager;
    /**
     * Not assigned in this class, yet the data callbacks call notifyDataSetChanged on it
     * unguarded, so it must exist before data arrives.
     */
    protected Tiktok2Adapter mTiktok2Adapter;
    protected boolean isRefresh = false;//是否正在刷新
    protected SmartRefreshLayout mRefreshLayout;
    private View appendEmptyView;

    protected abstract void onScrollStatusChanged();

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        if (getView() != null) {
            mRefreshLayout = getView().findViewById(R.id.refreshLayout);
            appendEmptyView = getView().findViewById(R.id.appendEmptyView);
            // Posting defers the error-view restyling to a later pass of the message loop. The
            // repeated getView check covers the view being destroyed before that pass runs.
            getView().post(() -> {
                if (getView()==null){
                    return;
                }
                ImageView netWorkErrorImageView = getView().findViewById(moudle.cj.common.R.id.netWorkErrorImageView);
                netWorkErrorImageView.setImageResource(R.mipmap.video_bg_new_error);
                getView().findViewById(moudle.cj.common.R.id.error_group).setBackgroundColor(ContextCompat.getColor(getView().getContext(), moudle.cj.common.R.color.color_black));
            });
            // Listeners are attached only when the root view and its refreshLayout child exist.
            setRefresh();
        }
    }

    private void setRefresh() {
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            if (isRefresh) {
                return;
            }
            // Set before fetching so that a load-more gesture during this refresh returns early.
            isRefresh = true;
            if (mRefreshLayout != null) {
                // Clears any earlier end-of-list flag, so load-more works again after a refresh.
                mRefreshLayout.setNoMoreData(false);
                showNormal();
                getReFreshData();
            }
        });
        // Unlike refresh, load-more keeps the no-more flag and any error or empty view as they
        // are.
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (isRefresh) {
                return;
            }
            isRefresh = true;
            getLoadMoreData();
        });
    }

    protected abstract void getReFreshData();

    protected abstract void getLoadMoreData();

    /**
     * 开始自动刷新
     */
    protected void autoRefresh() {
        if (mRefreshLayout == null) {
            return;
        }
        if (mRefreshLayout.getState() == RefreshState.None) {
            showNormal();
        }
        // autoRefresh drives the layout into its refresh state, which runs the refresh listener
        // installed in setRefresh.
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void reload() {
        super.reload();
        if (mRefreshLayout == null) {
            return;
        }
        if (mRefreshLayout.getState() == RefreshState.None) {
            // autoRefresh returns false when no refresh was started; showNormal is then skipped
            // and the current screen stays.
            if (mRefreshLayout.autoRefresh()) {
                showNormal();
            }
        }
    }

    @Override
    public void showEmptyView() {
        //空页面
        if (mVideoList.size() == 0) {
            // Shown only when nothing is loaded, so an empty load-more page keeps the current feed
            // visible.
            appendEmptyView.setVisibility(View.VISIBLE);
            mVideoList.clear();
            mTiktok2Adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showNoMoreData() {
        // The end-of-list flag is applied 1500 ms later, and only if the layout still exists when
        // the delay ends.
        mRefreshLayout.postDelayed(() -> {
            if (mRefreshLayout != null) {
                mRefreshLayout.setNoMoreData(true);
            }
        }, 1500);
    }

    @Override
    public void getDataFinish() {
        // Cleared first so new gestures are accepted once the fetch ends, whichever kind it was.
        isRefresh = false;
        // Both states are checked because this callback follows either a refresh or a load-more.
        if (mRefreshLayout.getState() == RefreshState.Loading) {
            mRefreshLayout.finishLoadMore();
        }
        if (mRefreshLayout.getState() == RefreshState.Refreshing) {
            mRefreshLayout.finishRefresh();
        }
    }

    /**
     * 显示刷新数据
     *
     * @param list
     */
    @Override
    public void showRefreshData(List<VideoPlayerInfoBean> list) {
        mRefreshLayout.finishRefresh();
        mVideoList.clear();
        mVideoList.addAll(list);
        // For example, five new items make the pager jump to page 0 and start playing item 0. An
        // empty list starts nothing, and the empty view stays hidden unless showEmptyView is
        // called.
        mTiktok2Adapter.notifyDataSetChanged();
        appendEmptyView.setVisibility(View.GONE);
        if (list.size() > 0) {
            mViewPager.setCurrentItem(0);
            startPlay(0);
        }
        onScrollStatusChanged();
        this.cacheDataList = null;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * 显示加载更多数据
     *
     * @param list
     */
    @Override
    public void showLoadMoreData(List<VideoPlayerInfoBean> list) {
        mRefreshLayout.finishLoadMore();
        // Appending leaves the current pager position and the playing item unchanged.
        mVideoList.addAll(list);
        mTiktok2Adapter.notifyDataSetChanged();
        appendEmptyView.setVisibility(View.GONE);
        onScrollStatusChanged();
    }

    /**
     * 播放
     */
    protected abstract void startPlay(int position);

    @Override
    public void showError() {
        // 2: error view state
        if (currentState != 2) {
            // With videos already loaded, the feed stays in place and the error view is not shown.
            if (mVideoList != null && mVideoList.size() > 0) {
            } else {
                hideCurrentView();
                currentState = 2;
                mErrorView.setVisibility(View.VISIBLE);
            }
        }
    }

}
