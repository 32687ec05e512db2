/*
 * Shows a two-column product grid for one category at a time, chosen from a tab strip or from a
 * drop-down panel of wrapping chips, and keeps the two in step. On start the presenter is asked
 * for categories. showMineSubscribeList then builds the tabs, fills the chip panel with the same
 * list and loads the first category. A tab change closes the panel and reloads page one, and a
 * scroll listener asks for further pages near the bottom of the grid. Paging is gated by noMore
 * and isLoadingMore: a refresh clears both, getDataFinish clears the loading flag, and
 * showNoMoreData sets noMore.
 */
package com.cj.dropshipping.general.activity.main.subscribe;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.adapter.PodCategoryFilterAdapter;
import com.cj.dropshipping.dataCore.adapter.index.IndexPODRecommendAdapter;
import com.cj.dropshipping.dataCore.bean.pojo.product.PodCategoryResponse;
import com.cj.dropshipping.dataCore.bean.pojo.product.ViewProductHistoryBean;
import com.cj.dropshipping.dataCore.bean.realm.IndexRecommProduct2;
import com.cj.dropshipping.general.activity.product.ProductDetailActivity;
import com.cj.dropshipping.general.mvp.contract.main.subscribe.PodListSortContract;
import com.cj.dropshipping.general.mvp.presenter.main.subscribe.PodListSortPresenter;
import com.cj.dropshipping.utils.CommonUtils;
import com.cj.dropshipping.utils.StatusBarUtils;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.android.material.tabs.TabLayout;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.base.activity.BaseRefreshActivity;
import moudle.cj.common.custom.divider.IndexGridDividerDecoration;
import moudle.cj.common.ui.helper.TabViewHelper;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.OnNoDoubleViewClickListener;

public class PodListSortActivity extends BaseRefreshActivity<PodListSortPresenter> implements PodListSortContract.View {
    TabLayout tabLayout;

    RecyclerView filters;
    ImageView iv_filter;
    View spaceView, selectLayout, outOfWeightView;
    SmartRefreshLayout refreshLayout;

    /**
     * ID of the current category, sent with every refresh and load-more request; it stays empty
     * until showMineSubscribeList picks the first category.
     */
    private String selectSubscribeName = "";

    private IndexPODRecommendAdapter mAdapter;
    private PodCategoryFilterAdapter categoryFilterAdapter;
    /**
     * Same list the chip panel shows and the tabs are built from, so a chip's position is reused
     * as a tab index; null until showMineSubscribeList runs.
     */
    private List<PodCategoryResponse.DataBean> itemSet;
    private TabViewHelper tabViewHelper;
    /**
     * Set by showNoMoreData and cleared by getReFreshData; while it is true the scroll listener
     * requests no more pages.
     */
    private boolean noMore;
    /**
     * Keeps the scroll listener from requesting another page while one request is in flight;
     * getDataFinish and getReFreshData clear it.
     */
    private boolean isLoadingMore = false;
    private String[] tabArray;

    /**
     * True while the chip panel is open; the filter button toggles it and closeSelectLayout resets
     * it.
     */
    private boolean showFilter;

    @Override
    protected int getLayoutId() {
        // Makes the status bar transparent and pads the content bottom by a value derived from the
        // navigation bar height before handing back the layout.
        StatusBarUtils.modifyStatusBarTransparent(getWindow());
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));
        return R.layout.activity_product_pod_list;
    }

    @Override
    protected void initRecyclerView() {
        super.initRecyclerView();
        // Two columns; GridLayoutManager extends LinearLayoutManager, which the cast in the scroll
        // listener relies on.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        IndexGridDividerDecoration build = new IndexGridDividerDecoration.Builder(this).setColor(ContextCompat.getColor(this, R.color.transparent))
                .setHorizontalSpan(R.dimen.dimen6dp).setVerticalSpan(R.dimen.dimen6dp).setPaddingLeftRight(R.dimen.dimen10dp).setShowLastLine(true).build1();
        mRecyclerView.addItemDecoration(build);
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        spaceView = findViewById(R.id.spaceView);
        iv_filter = findViewById(R.id.iv_filter);
        selectLayout = findViewById(R.id.selectLayout);
        outOfWeightView = findViewById(R.id.outOfWeightView);
        filters = findViewById(R.id.filters);
        tabLayout = findViewById(R.id.tabLayout);
        refreshLayout = findViewById(R.id.refreshLayout);

        findViewById(R.id.backView).setOnClickListener(view -> onBack());
        CommonUtils.fixStatusBarHeight(spaceView);

        initViews();
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                if (layoutManager == null) {
                    return;
                }
                int count = mRecyclerView.getLayoutManager().getItemCount();
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                // Prefetch threshold: with 20 items, reaching position 14 (20 - 6) while scrolling
                // down starts the next page; upward or zero scrolls (dy <= 0) never trigger it.
                if (lastVisibleItemPosition >= count - 6 && dy > 0) {
                    if (noMore || isLoadingMore) {
                        return;
                    }
                    // Set before the request so scroll callbacks that arrive during loading return
                    // early.
                    isLoadingMore = true;
                    getLoadMoreData();
                }
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores positions outside the adapter's data and null entries; otherwise it
                // opens the product detail screen with the item's id and a history record built
                // from the item.
                if (position < 0 || position >= mAdapter.getData().size()) {
                    return;
                }
                IndexRecommProduct2 dataBean = mAdapter.getData().get(position);
                if (dataBean == null) {
                    return;
                }
                ProductDetailActivity.startInstanceActivity3(PodListSortActivity.this,
                        dataBean.getId(),
                        new ViewProductHistoryBean(dataBean),
                        true,
                        false, null);
            }
        });
    }

    private void initViews() {
        // Tabs stay hidden until showMineSubscribeList supplies categories and makes them visible.
        tabLayout.setVisibility(View.GONE);
        tabViewHelper = TabViewHelper.getInstance(tabLayout);
        // The tabs, the chips and the first product load all wait on this category request
        // reaching showMineSubscribeList.
        mPresenter.getIndividuationCategoryInfo();
        iv_filter.setOnClickListener(new OnNoDoubleViewClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // The panel cannot open while it has no chips to show.
                if (CommonUtils.listIsEmpty(categoryFilterAdapter.getData())) {
                    return;
                }
                Logger.e("///showFilter");
                showFilter = !showFilter;
                selectLayout.setVisibility(!showFilter ? View.GONE : View.VISIBLE);
                // The icon points down while the panel is open and up while it is closed, matching
                // closeSelectLayout.
                iv_filter.setImageResource(showFilter ? R.mipmap.ic_zf_filter_down : R.mipmap.ic_zf_filter_up);
            }
        });
        filters.setLayoutManager(newFlexboxLayoutManager(this));
        categoryFilterAdapter = new PodCategoryFilterAdapter(new ArrayList<>());
        // No chip is highlighted until a tab selection or a chip click sets an id.
        categoryFilterAdapter.setSelectId("");
        categoryFilterAdapter.bindToRecyclerView(filters);
        outOfWeightView.setOnClickListener(view -> closeSelectLayout());
        categoryFilterAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (position < 0 || position >= itemSet.size()) {
                return;
            }
            // Highlights the chip, then selects the tab at the same position; the tab listener
            // does the panel close and the reload, so the chip click loads nothing itself. This
            // assumes chip i and tab i come from the same entry.
            categoryFilterAdapter.setSelectId(itemSet.get(position).getID());
            categoryFilterAdapter.notifyDataSetChanged();

            final TabLayout.Tab tab = tabLayout.getTabAt(position);
            // Posting defers the tab selection to the tab layout's message queue instead of
            // running it inside the adapter's click handling.
            tabLayout.post(new Runnable() {
                @Override
                public void run() {
                    if (tab != null) {
                        tab.select();
                    }
                }
            });

        });
    }

    private void closeSelectLayout() {
        // The flag is cleared even when the view is missing, so the next button press always opens
        // the panel.
        showFilter = false;
        if (selectLayout == null) {
            return;
        }
        selectLayout.setVisibility(View.GONE);
        iv_filter.setImageResource(R.mipmap.ic_zf_filter_up);
    }

    private FlexboxLayoutManager newFlexboxLayoutManager(Context context) {
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(context);
        // Chips flow left to right and wrap onto new lines.
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);//nowrap,wrap,wrap_reverse
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);//row, row_reverse, column, column_reverse
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);//flex_start, flex_end, center, space_between, space_around
        return flexboxLayoutManager;
    }

    @Override
    public void showMineSubscribeList(List<PodCategoryResponse.DataBean> subscribeMineTypeList, String[] tab) {
        itemSet = subscribeMineTypeList;
        tabLayout.setVisibility(View.VISIBLE);
        // Requires a non-empty list; the first category becomes the initial selection, which the
        // getReFreshData call below loads.
        selectSubscribeName = subscribeMineTypeList.get(0).getID();
        this.tabArray = tab;
        tabViewHelper.setTabString(tab).setOnTabSelectChangeListener(new TabViewHelper.onTabSelectChangeListener() {
            @Override
            public void onSelectItem(int position) {
                Logger.e(position + "///");
                // A tab change selects that category, mirrors it in the chip highlight, closes the
                // panel and reloads from page one.
                selectSubscribeName = subscribeMineTypeList.get(position).getID();
                categoryFilterAdapter.setSelectId(selectSubscribeName);
                categoryFilterAdapter.notifyDataSetChanged();
                closeSelectLayout();
                getReFreshData();
            }
        }).build();
        getReFreshData();
        // Chips receive the same list as itemSet, which keeps chip positions aligned with tab
        // positions.
        categoryFilterAdapter.setNewData(subscribeMineTypeList);
    }

    @Override
    public BaseQuickAdapter getAdapt() {
        // initEventAndData uses mAdapter right after super.initEventAndData, so the base class
        // must have created the adapter through this method by then.
        mAdapter = new IndexPODRecommendAdapter(new ArrayList<>());
        return mAdapter;
    }

    @Override
    public void getReFreshData() {
        // A refresh starts over, so both paging gates reopen before the first page of the current
        // category is requested.
        noMore = false;
        isLoadingMore = false;
        mPresenter.getReFreshData(selectSubscribeName);
    }

    @Override
    public void getLoadMoreData() {
        isLoadingMore = true;
        mPresenter.getLoadMoreData(selectSubscribeName);
    }

    @Override
    public void getDataFinish() {
        super.getDataFinish();
        // Lets the scroll listener trigger again once any request has completed.
        isLoadingMore = false;
        hideLoading();
    }

    @Override
    public void showNoMoreData() {
        super.showNoMoreData();
        // Stops scroll-triggered loads until the next refresh.
        noMore = true;
    }

    public void onBack() {
        finish();
    }
}
