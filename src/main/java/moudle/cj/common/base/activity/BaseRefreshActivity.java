/*
 * Base activity for a pull-to-refresh list that a presenter fills through the BaseRefreshView
 * callbacks. initEventAndData finds the views and, when the subclass supplies an adapter, binds it
 * and installs refresh and load-more listeners that call the abstract getReFreshData and
 * getLoadMoreData. The isRefresh flag is set by those listeners and cleared only in getDataFinish,
 * so while bOpenSingleRefresh returns true a second pull is ignored until the presenter reports
 * completion. Results come back through showRefreshData, showLoadMoreData, showEmptyView,
 * showNoMoreData or showError, and a skeleton placeholder shown during refresh is hidden by
 * showRefreshData or showError.
 */
package moudle.cj.common.base.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;
import com.ethanhua.skeleton.Skeleton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.R;
import moudle.cj.common.base.adapter.SkinBaseAdapter;
import moudle.cj.common.base.mvp.presenter.BasePresenter;
import moudle.cj.common.base.mvp.view.BaseRefreshView;

public abstract class BaseRefreshActivity<T extends BasePresenter> extends BaseWithErrorViewActivity<T> implements BaseRefreshView {
    public RecyclerView mRecyclerView;
    public SmartRefreshLayout mRefreshLayout;
    View appendEmptyView;
    ImageView emptyIv;
    TextView emptyTxt;
    protected BaseQuickAdapter adapter;

    private RecyclerViewSkeletonScreen skeletonScreen;
    /**
     * Set true by both listeners before a request and reset only in getDataFinish; if the
     * presenter never calls getDataFinish, every later pull is dropped.
     */
    private boolean isRefresh = false;

    @Override
    protected int getLayoutId() {
        return R.layout.include_my_smart_refresh_list_layout;
    }

    @Override
    protected void initEventAndData() {
        // The parent builds the error overlay first; findViewIds must run before initRecyclerView
        // because the latter uses mRecyclerView and mRefreshLayout.
        super.initEventAndData();
        findViewIds();
        initRecyclerView();
    }

    private void findViewIds() {
        mRecyclerView=findViewById(R.id.recyclerView);
        mRefreshLayout=findViewById(R.id.refreshLayout);
        appendEmptyView=findViewById(R.id.appendEmptyView);
        emptyIv=findViewById(R.id.emptyImageView);
        emptyTxt=findViewById(R.id.emptyLabelView);
    }

    //初始化recycleview
    protected void initRecyclerView() {
        // With no adapter from the subclass nothing is bound and no refresh listeners are
        // installed, so adapter stays null and the null checks elsewhere matter.
        if (getAdapt() != null) {
            adapter = getAdapt();
            //设置管理器
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            // Turning off change animations stops rows from flashing when an item is updated in
            // place.
            if (mRecyclerView.getItemAnimator() != null && mRecyclerView.getItemAnimator() instanceof SimpleItemAnimator) {
                ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
            }
            adapter.bindToRecyclerView(mRecyclerView);
            setRefresh();
            adapter.setOnItemClickListener(this::onItemClick);
        }
    }

    protected void startReFresh() {
        if (mRefreshLayout == null) {
            return;
        }
        // The error view is swapped back for the list only when the layout is idle, so an ongoing
        // refresh or load is left as it is.
        if (RefreshState.None == mRefreshLayout.getState()) {
            showNormal();
        }
        // Clears a no-more-data mark left by an earlier page set, so the footer can trigger
        // load-more again after a refresh.
        mRefreshLayout.setNoMoreData(false);
        refreshData();
    }

    private void refreshData() {
        // Only a SkinBaseAdapter supplies a placeholder item layout, so other adapters get no
        // skeleton.
        if (adapter != null && adapter instanceof SkinBaseAdapter) {
            skeletonScreen = Skeleton.bind(mRecyclerView)
                    .adapter(adapter)
                    //加载骨架屏的item布局
                    .load(((SkinBaseAdapter) adapter).getSkinItemLayoutId())
                    .show();
        }
        // The request is skipped when no presenter exists yet, though a skeleton may already be
        // showing.
        if (mRefreshLayout != null && mPresenter != null) {
            getReFreshData();
        }
    }

    public void enableLoadMore(boolean enable) {
        mRefreshLayout.setEnableLoadMore(enable);
    }

    public abstract BaseQuickAdapter getAdapt();

    @Override
    public void reload() {
        if (mRefreshLayout == null) {
            return;
        }
        autoEnforceRefresh();
    }

    private void setRefresh() {
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // With the default bOpenSingleRefresh of true, a pull while a request is still open
            // returns at once and leaves isRefresh set.
            if (isRefresh && bOpenSingleRefresh()) {
                return;
            }
            isRefresh = true;
            startReFresh();
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (isRefresh && bOpenSingleRefresh()) {
                return;
            }
            isRefresh = true;
            getLoadMoreData();
        });
    }

    protected void autoRefresh() {
        if (mRefreshLayout == null) {
            return;
        }
        if (RefreshState.None == mRefreshLayout.getState()) {
            showNormal();
        }
        mRefreshLayout.autoRefresh();
    }

    protected void autoEnforceRefresh() {
        if (mRefreshLayout == null) {
            return;
        }
        // When already refreshing, the request is restarted directly, bypassing the isRefresh
        // guard; otherwise autoRefresh animates the header and fires the refresh listener, and if
        // it returns false the data is loaded directly through refreshData.
        if (RefreshState.Refreshing == mRefreshLayout.getState()) {
            startReFresh();
        } else {
            if (RefreshState.None == mRefreshLayout.getState()) {
                showNormal();
            }
            if (!mRefreshLayout.autoRefresh()) {
                refreshData();
            }
        }
    }

    /**
     * 隐藏空布局
     */

    protected void hideEmptyView() {
        mRecyclerView.setVisibility(View.VISIBLE);
        appendEmptyView.setVisibility(View.GONE);
        mRefreshLayout.setNoMoreData(false);
    }
    /**
     *
     * 显示空布局
     */

    @Override
    public void showEmptyView() {
        mRecyclerView.setVisibility(View.GONE);
        appendEmptyView.setVisibility(View.VISIBLE);
        // Clearing the adapter and marking no more data means the hidden list cannot later trigger
        // load-more.
        adapter.replaceData(new ArrayList());
        mRefreshLayout.setNoMoreData(true);
    }

    //设置空布局的图片
    public void setEmptyImageView(int resId) {
        if (emptyIv!=null) {
            emptyIv.setImageResource(resId);
        }
    }

    public void setEmptyImageViewMargin(int left, int top, int right, int bottom) {
        if (emptyIv!=null) {
            // The cast assumes the image's parent gives it margin layout params; otherwise it
            // throws.
            ViewGroup.MarginLayoutParams layoutParams =(ViewGroup.MarginLayoutParams) emptyIv.getLayoutParams();
            layoutParams.setMargins(left, top, right, bottom);
            emptyIv.setLayoutParams(layoutParams);
        }

    }
    //设置空布局的文字描述
    public void setEmptyTextView(int resId) {
        if (emptyTxt!=null) {
            emptyTxt.setText(resId);
        }
    }

    /**
     *
     * 显示末页
     */

    @Override
    public void showNoMoreData() {
        // The flag is applied 750 ms later, and the runnable checks the field again because it
        // runs after this call has returned.
        mRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mRefreshLayout != null) {
                    mRefreshLayout.setNoMoreData(true);
                }
            }
        },750);
    }
    /**
     * 获取数据完成
     */

    @Override
    public void getDataFinish() {
        isRefresh = false;
        // The state is checked for each action, so only the header or footer that is actually
        // active is closed.
        if (mRefreshLayout.getState() == RefreshState.Loading) {
            mRefreshLayout.finishLoadMore();
        }
        if (mRefreshLayout.getState() == RefreshState.Refreshing) {
            mRefreshLayout.finishRefresh();
        }
    }
    /**
     * 显示刷新数据
     */

    @Override
    public void showRefreshData(List datas) {
        // The whole list is replaced, not appended, and any skeleton from refreshData is removed.
        mRefreshLayout.finishRefresh();
        adapter.replaceData(datas);
        mRecyclerView.setVisibility(View.VISIBLE);
        appendEmptyView.setVisibility(View.GONE);

        if (skeletonScreen != null) {
            skeletonScreen.hide();
        }
    }
    /**
     * 显示加载更多数据
     */

    @Override
    public void showLoadMoreData(List datas) {
        mRecyclerView.setVisibility(View.VISIBLE);
        appendEmptyView.setVisibility(View.GONE);
        mRefreshLayout.finishLoadMore();
        adapter.addData(datas);
    }

    @Override
    public void showError() {
        if (skeletonScreen != null) {
            skeletonScreen.hide();
        }
        // If rows are already shown, for example 20 items from an earlier page, the error view is
        // skipped and the old rows stay visible; only an empty list switches to the error page.
        if (adapter != null && adapter.getData() != null && adapter.getData().size() > 0) {
            return;
        }
        super.showError();
    }

    public abstract void getLoadMoreData();

    protected abstract void getReFreshData();

    public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
    }

    public SmartRefreshLayout getmRefreshLayout() {
        return mRefreshLayout;
    }

    /**
     * Subclasses return false to let a new pull start a request while one is still open.
     */
    protected boolean bOpenSingleRefresh() {
        return true;
    }
}
