/*
 * List screen base that wires a RecyclerView and a SmartRefreshLayout from a shared layout to a
 * subclass-supplied adapter. The pull-to-refresh and load-more listeners call the abstract
 * getReFreshData and getLoadMoreData, and the BaseRefreshView callbacks feed results back.
 * isRefresh is set when either load starts and is cleared only in getDataFinish, so subclasses
 * must call getDataFinish after every load, or later pulls and load-mores are ignored.
 */
package moudle.cj.common.base.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.R;
import moudle.cj.common.base.mvp.presenter.BasePresenter;
import moudle.cj.common.base.mvp.view.BaseRefreshView;

/**
 * des:增加下拉刷新上拉加载的基类
 */
public abstract class BaseRefreshFragment<T extends BasePresenter> extends BaseWithErrorViewFragment<T> implements BaseRefreshView {
    protected BaseQuickAdapter adapter;

    public RecyclerView mRecyclerView;
    protected SmartRefreshLayout mRefreshLayout;

    /**
     * 添加一个无数据的view 单独处理
     */
    public View appendEmptyView;

    /**
     * 是否处于刷新状态中，防止多次刷新
     */
    protected boolean isRefresh = false;

    /**
     * 为 true 时不响应上拉加载更多，数据返回后重置
     */
    protected boolean bNeedFirstLoadingBlock = false;

    @Override
    protected int getLayoutId() {
        return R.layout.include_my_smart_refresh_list_layout;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        // Order matters: initRecyclerView uses the fields that initBaseViews fills.
        initBaseViews();
        initRecyclerView();
    }

    private void initBaseViews() {
        if (getView() == null) return;
        mRecyclerView = (RecyclerView) getView().findViewById(R.id.recyclerView);
        mRefreshLayout = (SmartRefreshLayout) getView().findViewById(R.id.refreshLayout);
        appendEmptyView = getView().findViewById(R.id.appendEmptyView);
    }

    /**
     * 获取刷新布局控件
     */
    public SmartRefreshLayout getRefreshLayout() {
        return mRefreshLayout;
    }

    /**
     * 初始化recyclerView
     */
    protected void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Turning off change animations stops a row from cross-fading when notifyItemChanged
        // rebinds it.
        if (mRecyclerView.getItemAnimator() != null && mRecyclerView.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }

        // getAdapt runs each time the lazy load does, which the parent repeats after
        // onDestroyView, so it must return a non-null adapter for each new view.
        adapter = getAdapt();
        adapter.bindToRecyclerView(mRecyclerView);

        setRefresh();
        adapter.setOnItemClickListener(this::onItemClick);
    }

    public abstract BaseQuickAdapter getAdapt();

    /**
     * item的点击事件重写
     *
     * @param adapter
     * @param view
     * @param position
     */
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    /**
     * Clears the no-more-data flag before fetching, so load-more works again after showNoMoreData;
     * showNormal is called only when the layout is idle.
     */
    protected void startRefresh() {
        if (mRefreshLayout == null) {
            return;
        }
        //空闲时恢复正常页面
        if (mRefreshLayout.getState() == RefreshState.None) showNormal();
        //设置没有更多数据的状态
        mRefreshLayout.setNoMoreData(false);
        getReFreshData();
    }

    /**
     * 加载更多
     */
    public abstract void getLoadMoreData();

    public abstract void getReFreshData();

    @Override
    public void reload() {
        super.reload();
        if (mRefreshLayout == null) return;
        // autoRefresh returns whether it started a refresh, which fires the refresh listener;
        // showNormal runs only when the layout was idle and that start succeeded.
        if (mRefreshLayout.getState() == RefreshState.None && mRefreshLayout.autoRefresh()) {
            showNormal();
        }
    }

    protected void autoRefresh() {
        if (mRefreshLayout == null) return;
        if (mRefreshLayout.getState() == RefreshState.None) {
            showNormal();
        }
        mRefreshLayout.autoRefresh();
    }

    protected void autoEnforceRefresh() {
        if (mRefreshLayout == null) return;
        // autoRefresh starts nothing while a refresh is running, so in that case this calls
        // startRefresh directly, bypassing the listener's isRefresh check; otherwise it behaves
        // like autoRefresh.
        if (mRefreshLayout.getState() == RefreshState.Refreshing) {
            startRefresh();
        } else {
            if (mRefreshLayout.getState() == RefreshState.None) showNormal();
            mRefreshLayout.autoRefresh();
        }
    }

    /**
     * 下拉刷新状态
     */
    protected void onPullToRefreshStatus() {
    }

    private void setRefresh() {
        // onPullToRefreshStatus runs on every pull, even one ignored because a load is pending;
        // the layout then stays refreshing until getDataFinish finishes it.
        mRefreshLayout.setOnRefreshListener(layout -> {
            onPullToRefreshStatus();
            if (isRefresh) return;
            isRefresh = true;
            startRefresh();
            if (mRefreshLayout != null)
                mRefreshLayout.setNoMoreData(false);
        });
        mRefreshLayout.setOnLoadMoreListener(layout -> {
            // Load-more is dropped while the first-load block is set or any load is in flight;
            // getDataFinish clears both flags.
            if (bNeedFirstLoadingBlock || isRefresh) return;
            isRefresh = true;
            getLoadMoreData();
        });
    }

    public void setEnableLoadMore(Boolean setEnabled) {
        if (mRefreshLayout != null)
            mRefreshLayout.setEnableLoadMore(setEnabled);
    }

    //显示empty
    @Override
    public void showEmptyView() {
        // Shows the separate empty view and clears the list by swapping in a new empty one.
        appendEmptyView.setVisibility(View.VISIBLE);
        adapter.replaceData(new ArrayList<>());
    }

    @Override
    public void showNoMoreData() {
        // Marks no-more-data 1500 ms later; the runnable rechecks mRefreshLayout because it runs
        // after that delay.
        mRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mRefreshLayout != null) {
                    mRefreshLayout.setNoMoreData(true);
                }
            }
        }, 1500);
    }

    @Override
    public void getDataFinish() {
        isRefresh = false;
        bNeedFirstLoadingBlock = false;

        // Finishes whichever animation the layout's current state shows, so one callback serves
        // both refresh and load-more.
        if (mRefreshLayout.getState() == RefreshState.Loading) {
            mRefreshLayout.finishLoadMore();
        }
        if (mRefreshLayout.getState() == RefreshState.Refreshing) {
            mRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void showRefreshData(List data) {
        // Replaces the whole list and hides the empty view, whereas showLoadMoreData appends.
        mRefreshLayout.finishRefresh();
        adapter.replaceData(data);
        mRecyclerView.setVisibility(View.VISIBLE);
        appendEmptyView.setVisibility(View.GONE);
    }

    @Override
    public void showLoadMoreData(List data) {
        mRefreshLayout.finishLoadMore();
        adapter.addData(data);
        appendEmptyView.setVisibility(View.GONE);
    }

    /**
     * 展示错误
     */
    @Override
    public void showError() {
        // 当现实当前页面的时候集合有数据则不覆盖展示错误界面
        if (currentState == 2) return;
        // The error view covers the page only when there is no list data; when rows are present
        // the list stays. Setting state 2 makes later calls return at the check above.
        if (adapter == null || adapter.getData() == null || adapter.getData().size() <= 0) {
            hideCurrentView();
            currentState = 2;
            mErrorView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * @return 空 否
     */
    protected boolean bListemptyView() {
        // A missing adapter counts as empty, as do null or zero-length data.
        if (null == adapter) return true;
        return adapter.getData() == null || adapter.getData().size() == 0;
    }
}
