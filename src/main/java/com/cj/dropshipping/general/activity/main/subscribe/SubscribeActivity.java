/*
 * Lists the user's subscription push groups in a single column and opens the sort screen for the
 * tapped group. On each resume the activity closes itself for a logged-out user; otherwise it asks
 * the presenter for the user's subscriptions. showNoSubscribeTypeView and showHasSubscribeTypeView
 * then record which case applies in bNoSubscribe and start a refresh, and showEmptyView later uses
 * that flag to pick an empty layout. An end-of-list footer view is added by showNoMoreData and
 * removed again when new results arrive or the list turns out empty.
 */
package com.cj.dropshipping.general.activity.main.subscribe;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.adapter.SubscribePushListAdapter;
import com.cj.dropshipping.dataCore.bean.pojo.user.MineSubscribePushLishBean;
import com.cj.dropshipping.dataCore.sp.SPHelper;
import com.cj.dropshipping.general.activity.main.subscribe.search.SubscribeProductSearchActivity;
import com.cj.dropshipping.general.mvp.contract.main.subscribe.SubscribeContract;
import com.cj.dropshipping.general.mvp.presenter.main.subscribe.SubscribeAppPresenter;
import com.cj.dropshipping.utils.CommonUtils;
import com.cj.dropshipping.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.base.activity.BaseRefreshActivity;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.OnNoDoubleViewClickListener;

/**
 * 可铺商品列表
 */
public class SubscribeActivity extends BaseRefreshActivity<SubscribeAppPresenter> implements SubscribeContract.View {

    View spaceView,
            noSubscribeLayout,
            noSubscribeDataLayout,
            baseRefreshLayout,
            subscribeManageView;

    View goView, goView2, goView3;
    View secondUserSetUpLayout;
    /**
     * Not reassigned in this class, so every refresh and load-more request passes the same value.
     */
    private String selectSubscribeName = "";
    private SubscribePushListAdapter mAdapter;
    /**
     * True when the user has no subscription categories; showEmptyView uses it to show the
     * no-subscription layout instead of the no-data one.
     */
    private boolean bNoSubscribe;
    /**
     * view holds the inflated no-more footer, or null when none is attached; bottomDoneLayout is
     * shown only while results are listed.
     */
    View view, bottomDoneLayout;

    @Override
    protected int getLayoutId() {
        StatusBarUtils.modifyStatusBarTransparent(getWindow());
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));
        return R.layout.fragment_subscribe;
    }

    @Override
    protected void initRecyclerView() {
        super.initRecyclerView();
        // One column, so each push group takes a full row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 1));
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        spaceView = findViewById(R.id.spaceView);
        noSubscribeLayout = findViewById(R.id.noSubscribeLayout);
        noSubscribeDataLayout = findViewById(R.id.noSubscribeDataLayout);
        baseRefreshLayout = findViewById(R.id.baseRefreshLayout);
        subscribeManageView = findViewById(R.id.subscribeManageView);
        secondUserSetUpLayout = findViewById(R.id.secondUserSetUpLayout);
        goView = findViewById(R.id.goView);
        goView2 = findViewById(R.id.goView2);
        goView3 = findViewById(R.id.goView3);
        bottomDoneLayout = findViewById(R.id.bottomDoneLayout);
        CommonUtils.fixStatusBarHeight(spaceView);

        initViews();

        findViewById(R.id.secondUserSetUpOKView).setOnClickListener(this::onFirstGuideNext);
        findViewById(R.id.subscribeProductSearchView).setOnClickListener(view -> onSubscribeProductSearch());
        subscribeManageView.setOnClickListener(view -> goSubscribeManageActivity());
    }

    private void initViews() {
        setTitle(getString(R.string.label_product_may_sell));

        // All three state layouts start hidden; the subscription check started in onResume decides
        // which one appears.
        noSubscribeLayout.setVisibility(View.GONE);
        baseRefreshLayout.setVisibility(View.GONE);
        noSubscribeDataLayout.setVisibility(View.GONE);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the tapped group's push id to the sort screen.
                startActivity(new Intent(SubscribeActivity.this, SubscribeSortActivity.class).putExtra(SubscribeSortActivity.START_ACTIVITY_INTENT, mAdapter.getData().get(position).getPushId()));
            }
        });

        // All three go buttons, like subscribeManageView, open category management.
        goView.setOnClickListener(new OnNoDoubleViewClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                goSubscribeManageActivity();
            }
        });
        goView2.setOnClickListener(new OnNoDoubleViewClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                goSubscribeManageActivity();
            }
        });
        goView3.setOnClickListener(new OnNoDoubleViewClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                goSubscribeManageActivity();
            }
        });
    }

    @Override
    public void clearUnReadCount() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Because this runs on every resume, a logout made elsewhere closes the screen on return,
        // and coming back from category management fetches the subscriptions again.
        if (!UserDataManager.instance().bUserLogin()) {
            finish();
            return;
        }
        mPresenter.getUserSubscribeList();
    }


    //第一步新手引导
    public void onFirstGuideNext(View v) {
        secondUserSetUpLayout.setVisibility(View.GONE);
        // Stores false in the first-start preference, then fetches subscriptions the same way
        // onResume does.
        SPHelper.getSpHelper().saveIsFirstStartAPPSubscribe(false);
        mPresenter.getUserSubscribeList();
    }

    @Override
    public void showNoSubscribeTypeView() {
        bNoSubscribe = true;
        baseRefreshLayout.setVisibility(View.VISIBLE);
        noSubscribeDataLayout.setVisibility(View.GONE);
        // Always forces a refresh, unlike showHasSubscribeTypeView, which reloads only an empty
        // list.
        autoEnforceRefresh();
    }

    @Override
    public void showHasSubscribeTypeView() {
        bNoSubscribe = false;
        noSubscribeLayout.setVisibility(View.GONE);
        baseRefreshLayout.setVisibility(View.VISIBLE);
        // Only an empty list is reloaded, so resuming the screen keeps items that are already
        // loaded.
        if (mAdapter.getData() == null || mAdapter.getData().size() == 0) {
            autoEnforceRefresh();
        }
    }

    @Override
    public BaseQuickAdapter getAdapt() {
        mAdapter = new SubscribePushListAdapter(new ArrayList<>());
        return mAdapter;
    }

    @Override
    public void getReFreshData() {
        // Skips the request if getAdapt has not yet created the adapter.
        if (mAdapter == null) {
            return;
        }
        // showNoMoreData collapses the refresh footer; a refresh restores its default height.
        mRefreshLayout.setFooterHeight(60);
        mPresenter.getReFreshData(selectSubscribeName, "");
    }

    @Override
    public void getLoadMoreData() {
        mPresenter.getLoadMoreData(selectSubscribeName, "");
    }

    public void onSubscribeProductSearch() {
        startActivity(new Intent(this, SubscribeProductSearchActivity.class).putExtra(SubscribeProductSearchActivity.START_ACTIVITY_INTENT, "START_ACTIVITY_AIM_SUBSCRIBE_PUSH_LIST"));
    }

    public void goSubscribeManageActivity() {
        startActivity(new Intent(this, ManageSubscribeCategoryActivity.class));
    }

    @Override
    public void reload() {
        // Reruns the login check and the subscription fetch.
        onResume();
    }

    @Override
    public void showEmptyView() {
        bottomDoneLayout.setVisibility(View.GONE);

        // Chooses between having no subscriptions at all and having subscriptions with no
        // products, based on the last subscription check.
        if (bNoSubscribe) {
            baseRefreshLayout.setVisibility(View.GONE);
            noSubscribeLayout.setVisibility(View.VISIBLE);
        } else {
            noSubscribeLayout.setVisibility(View.GONE);
            baseRefreshLayout.setVisibility(View.VISIBLE);
            noSubscribeDataLayout.setVisibility(View.VISIBLE);
        }

        // Clears stale rows and the footer, and showNoMoreData adds no footer under the resulting
        // empty list.
        adapter.replaceData(new ArrayList<>());
        removeNoMoreFooter();
    }

    /** Removes the end-of-list footer that showNoMoreData added, so a later end adds it again. */
    private void removeNoMoreFooter() {
        if (view != null) {
            mAdapter.removeFooterView(view);
            view = null;
        }
    }

    @Override
    public void showRefreshData(List list) {
        // Drops the old footer first so that, if this page is also the last, showNoMoreData can
        // attach it again below the new rows.
        removeNoMoreFooter();
        super.showRefreshData(list);
        noSubscribeDataLayout.setVisibility(View.GONE);
        noSubscribeLayout.setVisibility(View.GONE);
        baseRefreshLayout.setVisibility(View.VISIBLE);
        bottomDoneLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoadMoreData(List list) {
        super.showLoadMoreData(list);
        // Load-more results only keep the no-data layout hidden; the other layouts keep the state
        // set by the refresh.
        noSubscribeDataLayout.setVisibility(View.GONE);
    }

    @Override
    public void showNoMoreData() {
        super.showNoMoreData();
        // The footer is added at most once until a refresh or the empty view removes it, and
        // never under an empty list.
        if (view == null && mAdapter != null && !CommonUtils.listIsEmpty(mAdapter.getData())) {
            view = View.inflate(this, R.layout.recycle_item_footer_no_more_space, null);
            mAdapter.addFooterView(view);
        }
        mRefreshLayout.setFooterHeight(0);
    }
}
