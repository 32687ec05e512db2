/*
 * Shows the products of one push record in a two-column grid. The push id comes from the
 * START_ACTIVITY_INTENT extra, and without it the screen closes at once. When the
 * START_ACTIVITY_INTENT_FROM_GETUI flag is set and the user is logged out, the screen shows only
 * the pushed products. Otherwise the presenter fetches the topics first and calls back
 * showNoSubscribeTypeView, showMineSubscribeTypeView or showMineSubscribeList, and the last two
 * build the tabs and start a refresh. Each refresh and load-more passes the selected topic id, an
 * empty string and the push id. The noMore and isLoadingMore flags decide when scrolling may ask
 * for another page.
 */
package com.cj.dropshipping.general.activity.main.subscribe;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.adapter.product.SubscribeProductSortAdapter;
import com.cj.dropshipping.dataCore.bean.pojo.product.ViewProductHistoryBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.subscribe.GetSubjectListRequest;
import com.cj.dropshipping.dataCore.bean.pojo.product.subscribe.SubscribeMineTypeBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.subscribe.SubscribeProduceBean;
import com.cj.dropshipping.general.activity.main.subscribe.search.SubscribeProductSearchActivity;
import com.cj.dropshipping.general.activity.product.ProductDetailActivity;
import com.cj.dropshipping.general.mvp.contract.main.subscribe.SubscribeSortContract;
import com.cj.dropshipping.general.mvp.presenter.main.subscribe.SubscribeSortAppPresenter;
import com.cj.dropshipping.utils.CommonUtils;
import com.cj.dropshipping.utils.StatusBarUtils;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.OnNoDoubleClickListener;
import moudle.cj.common.app.APPController;
import moudle.cj.common.base.activity.BaseRefreshActivity;
import moudle.cj.common.ui.helper.TabViewHelper;
import moudle.cj.common.utils.DpPxUtils;

public class SubscribeSortActivity extends BaseRefreshActivity<SubscribeSortAppPresenter> implements SubscribeSortContract.View {

    /**
     * Assigned only in getAdapt; initViews sets the click listener on it, so getAdapt must have
     * run before initViews.
     */
    private SubscribeProductSortAdapter mAdapter;

    //主题名称
    private String[] tabArray;

    /**
     * Push id from the START_ACTIVITY_INTENT extra; it is sent with every refresh and load-more,
     * passed to the detail screen and forwarded to the search screen.
     */
    private String pushId;

    /**
     * Boolean extra key; when it is true and no user is logged in, the screen hides the search
     * button and skips the topic request.
     */
    public static final String START_ACTIVITY_INTENT_FROM_GETUI = "START_ACTIVITY_INTENT_FROM_GETUI";

    private boolean bFromGetui = false;

    /**
     * Set by showNoMoreData and cleared by getReFreshData; while it is true, scrolling no longer
     * requests pages.
     */
    private boolean noMore;

    /**
     * Blocks a second load-more while one is pending; it is set when a page is requested and
     * cleared in getDataFinish and on refresh.
     */
    private boolean isLoadingMore = false;

    @Override
    protected int getLayoutId() {
        // Draws under a transparent status bar and pads the bottom by the navigation bar height,
        // so the last row stays above the navigation bar.
        StatusBarUtils.modifyStatusBarTransparent(getWindow());
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));
        return R.layout.fragment_subscribe_sort;
    }

    View spaceView;

    View noSubscribeLayout;

    View baseRefreshLayout;

    TabLayout tabLayout;

    View firstUserSetUpLayout;

    View secondUserSetUpLayout;

    SmartRefreshLayout refreshLayout;

    ImageView subscribeProductSearchView;


    /**
     * Holds the id of the selected topic tab, despite its name; it is empty for the first tab and
     * before any tab is chosen.
     */
    private String selectSubscribeName = "";

    @Override
    protected void initRecyclerView() {
        super.initRecyclerView();

        // Two products per row; the scroll listener later casts this to LinearLayoutManager, which
        // GridLayoutManager extends.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();

        spaceView = findViewById(R.id.spaceView);
        noSubscribeLayout = findViewById(R.id.noSubscribeLayout);
        baseRefreshLayout = findViewById(R.id.baseRefreshLayout);
        tabLayout = findViewById(R.id.tabLayout);
        firstUserSetUpLayout = findViewById(R.id.firstUserSetUpLayout);
        secondUserSetUpLayout = findViewById(R.id.secondUserSetUpLayout);
        refreshLayout = findViewById(R.id.refreshLayout);
        subscribeProductSearchView = findViewById(R.id.subscribeProductSearchView);

        CommonUtils.fixStatusBarHeight(spaceView);

        // Without a push id there is nothing to load, so the activity closes before initViews
        // runs.
        pushId = getIntent().getStringExtra(START_ACTIVITY_INTENT);

        bFromGetui = getIntent().getBooleanExtra(START_ACTIVITY_INTENT_FROM_GETUI, false);

        if (TextUtils.isEmpty(pushId)) {
            finish();
            return;
        }

        initViews();
    }

    private void initViews() {
        // All three content areas start hidden until the presenter reports which one applies.
        noSubscribeLayout.setVisibility(View.GONE);
        baseRefreshLayout.setVisibility(View.GONE);
        tabLayout.setVisibility(View.GONE);

        mAdapter.setOnItemClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Ignores a position beyond the current data list.
                if (position < mAdapter.getData().size()) {
                    SubscribeProduceBean.ResultBean.ProductManualBean productManualBean = mAdapter.getData().get(position);
                    if (productManualBean != null) {
                        // The item's category is sent to the presenter only when this app-wide
                        // flag is false; the same flag then goes to the detail screen together
                        // with pushId.
                        if (!APPController.getInstance().bRecordProductDetailByPersonalizedRecommendation()) {
                            mPresenter.saveCategoryToPersonalRecommend(productManualBean.getCategoryId());
                        }
                        ProductDetailActivity.startInstanceActivity2(SubscribeSortActivity.this, productManualBean.getProductid(), new ViewProductHistoryBean(productManualBean), false, APPController.getInstance().bRecordProductDetailByPersonalizedRecommendation(), pushId);
                    }
                }
            }
        });

        // Bound to tabLayout here; the two show methods below fill it with tab titles.
        tabViewHelper = TabViewHelper.getInstance(tabLayout);

        //如果是通过个推中的商品推送过来的,且未登录,那么只显示相关的推送商品;
        if (bFromGetui && !UserDataManager.instance().bUserLogin()) {
            noSubscribeLayout.setVisibility(View.GONE);
            subscribeProductSearchView.setVisibility(View.GONE);
            baseRefreshLayout.setVisibility(View.VISIBLE);

            // No topics are fetched on this path, so the refresh runs with an empty topic id and
            // only the push id selects the data.
            autoEnforceRefresh();
        } else {
            // The presenter's reply chooses between the empty view and one of the two tab views
            // below.
            mPresenter.getSubscribeList(pushId);
        }

        subscribeProductSearchView.setOnClickListener(view -> onSubscribeProductSearch());
        findViewById(R.id.backView).setOnClickListener(view -> onBack());

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                if (layoutManager == null) return;
                int totalItemCount = mRecyclerView.getLayoutManager().getItemCount();
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                // Prefetches before the end is reached. With 40 items, scrolling down until
                // position 34 or later is visible requests the next page, as long as no end was
                // reported and no load is pending.
                if (lastVisibleItem >= totalItemCount - 6 && dy > 0 && !noMore && !isLoadingMore) {
                    isLoadingMore = true;
                    getLoadMoreData();
                }
            }
        });
    }

    private TabViewHelper tabViewHelper;

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void showNoSubscribeTypeView() {
        noSubscribeLayout.setVisibility(View.VISIBLE);
        baseRefreshLayout.setVisibility(View.GONE);
        tabLayout.setVisibility(View.GONE);
    }

    @Override
    public void showMineSubscribeTypeView(List<SubscribeMineTypeBean.ResultBean> subscribeMineTypeList, String[] tabArray) {
        noSubscribeLayout.setVisibility(View.GONE);
        baseRefreshLayout.setVisibility(View.VISIBLE);
        tabLayout.setVisibility(View.VISIBLE);

        // Reset so that the first refresh loads the first tab.
        selectSubscribeName = "";

        this.tabArray = tabArray;

        tabViewHelper.setTabString(tabArray).setOnTabSelectChangeListener(new TabViewHelper.onTabSelectChangeListener() {
            @Override
            public void onSelectItem(int position) {
                // Position 0 still reads entry 0 before replacing it with empty, so the list needs
                // an entry at index 0 even for that tab.
                selectSubscribeName = subscribeMineTypeList.get(position).getId();
                if (position == 0) {
                    selectSubscribeName = "";
                }

                getReFreshData();
            }
        }).build();

        //执行一次刷新回调参数补充赋值
        getReFreshData();
    }

    @Override
    public void showMineSubscribeList(List<GetSubjectListRequest.ResultBean> subscribeMineTypeList, String[] tabArray) {
        noSubscribeLayout.setVisibility(View.GONE);
        baseRefreshLayout.setVisibility(View.VISIBLE);
        tabLayout.setVisibility(View.VISIBLE);

        selectSubscribeName = "";

        this.tabArray = tabArray;

        tabViewHelper.setTabString(tabArray).setOnTabSelectChangeListener(new TabViewHelper.onTabSelectChangeListener() {
            @Override
            public void onSelectItem(int position) {
                selectSubscribeName = subscribeMineTypeList.get(position).getId();
                if (position == 0) {
                    selectSubscribeName = "";
                }
                getReFreshData();
            }
        }).build();

        //执行一次刷新回调参数补充赋值
        getReFreshData();
    }

    @Override
    public BaseQuickAdapter getAdapt() {
        mAdapter = new SubscribeProductSortAdapter(new ArrayList<>());
        return mAdapter;
    }

    @Override
    public void getReFreshData() {
        noMore = false;
        isLoadingMore = false;

        mPresenter.getReFreshData(selectSubscribeName, "", pushId);
    }

    @Override
    public void getLoadMoreData() {
        isLoadingMore = true;

        mPresenter.getLoadMoreData(selectSubscribeName, "", pushId);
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

    public void onSubscribeProductSearch() {
        // Forwards the push id under START_ACTIVITY_INTENT; the search screen passes it on to its
        // product result page.
        startActivity(new Intent(SubscribeSortActivity.this, SubscribeProductSearchActivity.class).putExtra(START_ACTIVITY_INTENT, pushId));
    }

    public void onBack() {
        finish();
    }

}
