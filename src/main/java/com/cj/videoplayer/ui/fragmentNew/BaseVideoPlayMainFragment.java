/*
 * Base fragment for a paged video feed in a pull-to-refresh layout, where the pager's adapter
 * pages are Fragment objects and the video data is kept separately in productVideoList. Refresh
 * and load-more gestures call the abstract fetch hooks, guarded by isRefresh until getDataFinish
 * clears it. A refresh replaces the data list and empties the page list, while a load-more only
 * appends data and sets loadMore. Building pages from the data is left to subclasses.
 */
package com.cj.videoplayer.ui.fragmentNew;

import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.cj.videoplayer.R;
import com.cj.videoplayer.dataCore.adapter.videoFragmentAdapter;
import com.cj.videoplayer.ui.mvp.contract.NewVideoPlay2Contract;
import com.cj.videoplayer.ui.mvp.presenter.NewVideoPlayAppMainPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.base.fragment.BaseWithErrorViewFragment;
import moudle.cj.common.dataCore.pojo.video.VideoPlayerInfoBean;

public abstract class BaseVideoPlayMainFragment extends BaseWithErrorViewFragment<NewVideoPlayAppMainPresenter> implements NewVideoPlay2Contract.View {
    /**
     * Adapter pages, one Fragment per entry. Its size decides whether the empty or error view may
     * appear.
     */
    protected List<Fragment> mVideoList = new ArrayList<>();
    /**
     * Video data that pages are built from; after a refresh this field refers to the list passed
     * to showRefreshData itself.
     */
    protected List<VideoPlayerInfoBean> productVideoList = new ArrayList<>();
    /**
     * Set to true after appended data arrives; this class never sets it back to false.
     */
    protected boolean loadMore;
    protected videoFragmentAdapter mTiktok2Adapter;
    protected ViewPager2 mViewPager;
    protected boolean isRefresh = false;//是否正在刷新
    protected SmartRefreshLayout mRefreshLayout;
    protected View appendEmptyView;
    protected View appendEmptyGoView;

    protected abstract void onScrollStatusChanged();

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        if (getView() != null) {
            mRefreshLayout = getView().findViewById(R.id.refreshLayout);
            appendEmptyView = getView().findViewById(R.id.appendEmptyView);
            appendEmptyGoView = getView().findViewById(R.id.appendEmptyGoView);
            // Posting defers the error-view restyling to a later pass of the message loop. The
            // repeated getView check covers the view being destroyed before that pass runs.
            getView().post(() -> {
                if (getView() == null) {
                    return;
                }
                ImageView netWorkErrorImageView = getView().findViewById(moudle.cj.common.R.id.netWorkErrorImageView);
                netWorkErrorImageView.setImageResource(R.mipmap.video_bg_new_error);
                getView().findViewById(moudle.cj.common.R.id.error_group).setBackgroundColor(ContextCompat.getColor(getView().getContext(), moudle.cj.common.R.color.color_black));
            });
            setRefresh();
        }
    }

    private void setRefresh() {
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            if (isRefresh) {
                return;
            }
            // Set before fetching so a load-more gesture during this refresh returns early.
            isRefresh = true;
            if (mRefreshLayout != null) {
                // Clears any earlier end-of-list flag so load-more works again after a refresh.
                mRefreshLayout.setNoMoreData(false);
                showNormal();
                getReFreshData();
            }
        });
        // Load-more keeps the no-more flag and any error or empty view as they are.
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (isRefresh) {
                return;
            }
            isRefresh = true;
            getLoadMoreData();
        });
    }

    /**
     * 获取刷新数据
     */
    protected abstract void getReFreshData();
    /**
     * 获取加载更多数据
     */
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
            // autoRefresh returns false when no refresh was started; showNormal is then skipped.
            if (mRefreshLayout.autoRefresh()) {
                showNormal();
            }
        }
    }

    @Override
    public void showEmptyView() {
        //空页面
        if (mVideoList.size() == 0) {
            // The plain empty view is shown and the alternative empty view is hidden, and only
            // when no pages exist.
            appendEmptyView.setVisibility(View.VISIBLE);
            appendEmptyGoView.setVisibility(View.GONE);
            mVideoList.clear();
            mTiktok2Adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showNoMoreData() {
        if (mRefreshLayout == null) {
            return;
        }
        // The end-of-list flag is applied 1500 ms later, and only if the layout still exists by
        // then.
        mRefreshLayout.postDelayed(() -> {
            if (mRefreshLayout != null) {
                mRefreshLayout.setNoMoreData(true);
            }
        }, 1500);
    }

    @Override
    public void getDataFinish() {
        // Cleared even when the layout is missing, so later gestures are not blocked.
        isRefresh = false;
        if (mRefreshLayout == null) {
            return;
        }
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
        // Clears the previous list object before the field is pointed at the new one.
        productVideoList.clear();
        if (appendEmptyGoView != null) {
            appendEmptyGoView.setVisibility(View.GONE);
        }
        // The field now refers to the caller's list itself, so a later showLoadMoreData appends
        // into that same list object.
        productVideoList = list;
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
        }
        // All pages are dropped and the adapter notified; pages for the new data are not built
        // here.
        mVideoList.clear();
        if (mTiktok2Adapter != null) {
            mTiktok2Adapter.notifyDataSetChanged();
        }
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
        if (mRefreshLayout == null) {
            return;
        }
        // Only the data list grows; the page list and adapter are not touched, and loadMore
        // records that new data is waiting.
        mRefreshLayout.finishLoadMore();
        productVideoList.addAll(list);
        loadMore = true;
    }

    /**
     * 播放
     */
    protected abstract void startPlay(int position);

    @Override
    public void showError() {
        // 2: error view state
        if (currentState != 2) {
            // With pages already present, the feed stays in place and the error view is not shown.
            if (mVideoList != null && mVideoList.size() > 0) {
            } else {
                hideCurrentView();
                currentState = 2;
                mErrorView.setVisibility(View.VISIBLE);
            }
        }
    }

}
