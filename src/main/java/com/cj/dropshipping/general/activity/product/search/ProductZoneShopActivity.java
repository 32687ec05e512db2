/*
 * Shows one product zone as a two-column staggered grid, with optional business-model tabs, four
 * sort buttons, a filter screen and a search entry. The launching intent carries a JSON array of
 * zone entries, and the first entry becomes the current item. Tab, sort and filter changes update
 * the shared fields item, selectSort and searchFilterRequest, then force a refresh that the
 * presenter serves from searchFilterRequest and productSearchHelper. Scrolling near the end
 * requests the next page, gated by the noMore and isLoadingMore flags. Filter and sort events
 * arrive over EventBus, registered in initEventAndData and unregistered in onDestroy.
 */
package com.cj.dropshipping.general.activity.product.search;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.adapter.product.USProductAdapter;
import com.cj.dropshipping.dataCore.bean.events.USFilterSortEvent;
import com.cj.dropshipping.dataCore.bean.pojo.product.GetHomeZoneResponse;
import com.cj.dropshipping.dataCore.bean.pojo.product.NormalCJProductInfoPojo;
import com.cj.dropshipping.dataCore.bean.pojo.product.ViewProductHistoryBean;
import com.cj.dropshipping.dataCore.bean.request.product.ViewMoreFilterRequest;
import com.cj.dropshipping.general.activity.product.ProductDetailActivity;
import com.cj.dropshipping.general.helper.search.ProductSearchShopHelper;
import com.cj.dropshipping.general.mvp.contract.product.search.ProductUSShopZoneContract;
import com.cj.dropshipping.general.mvp.presenter.main.product.search.ProductShopZonePresenter;
import com.cj.dropshipping.utils.CommonUtils;
import com.cj.dropshipping.utils.StatusBarUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.app.APPController;
import moudle.cj.common.base.activity.BaseRefreshActivity;
import moudle.cj.common.custom.divider.GridDividerDecoration;
import moudle.cj.common.ui.helper.TabViewHelper;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.OnNoDoubleViewClickListener;
import moudle.cj.common.utils.ToastHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProductZoneShopActivity extends BaseRefreshActivity<ProductShopZonePresenter> implements ProductUSShopZoneContract.View{

    TextView sortBestMatchView;
    TextView sortListView;
    TextView sortPriceView;
    TextView newestView;
    /**
     * Order matters: index 0 to 3 here is the sort index given to setSortTypePosition, so best
     * match, list, price and newest must stay in this order.
     */
    private List<TextView> sortTypeTextViewList;
    ImageView rightImage2View;
    ImageView rightImageView;
    ImageView searchFilterView;

    private USProductAdapter adapter;
    /**
     * Set by showNoMoreData and cleared by getReFreshData; while true, the scroll listener asks
     * for no further pages.
     */
    private boolean noMore;
    /**
     * Index 0 to 3 of the chosen sort button, forwarded to the search screen; defaults to 0,
     * matching the initial highlight.
     */
    private int selectSort;
    /**
     * Set when search is tapped while logged out, so that onResume can open the search screen once
     * the user returns logged in.
     */
    private boolean bNeedSearch;

    private ViewMoreFilterRequest searchFilterRequest;
    private ProductSearchShopHelper productSearchHelper;
    /**
     * Zone entry of the selected tab; replaced on tab change and handed to the presenter before
     * each reload.
     */
    private GetHomeZoneResponse.DataDTO.ListDTO item;

    private TabLayout tablayout;
    private ArrayList<GetHomeZoneResponse.DataDTO.ListDTO> tabs;
    //选中的View所处的位置
    private int lastSelectTabPosition = 0;
    /**
     * True when the zone platform equals TK_US ignoring case; getAdapt reads it to make a
     * later-built adapter show warehouse numbers.
     */
    private boolean bTk_us;
    public final String TK_US = "tiktok";
    /**
     * True from a page request until getDataFinish, so repeated scroll callbacks do not issue
     * duplicate load-more calls.
     */
    private boolean isLoadingMore = false;

    @Override
    protected int getLayoutId() {
        // Window styling is applied here, before the layout id is returned, so the bottom padding
        // covers the navigation bar height.
        StatusBarUtils.modifyStatusBarTransparent(getWindow());
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));
        return R.layout.activity_product_shop_zone;
    }

    @Override
    protected void initRecyclerView() {
        super.initRecyclerView();

        mRecyclerView.setPadding(DpPxUtils.dip2px(11), DpPxUtils.dip2px(9), DpPxUtils.dip2px(11), DpPxUtils.dip2px(2));
        // With clipping off, items can scroll through the padding area instead of being cut at its
        // edge.
        mRecyclerView.setClipToPadding(false);
        super.initRecyclerView();
        // Two vertical spans; the scroll listener below reads the span count to pick the last
        // column's position.
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // The divider is transparent, so it only adds 6dp gaps between cells.
        GridDividerDecoration gridDividerDecoration = new GridDividerDecoration.Builder(this)
                .setColor(ContextCompat.getColor(this, R.color.transparent))
                .setHorizontalSpan(R.dimen.dimen6dp)
                .setVerticalSpan(R.dimen.dimen6dp)
                .setShowLastLine(true)
                .build();
        mRecyclerView.addItemDecoration(gridDividerDecoration);
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        // Expected to be a JSON array of zone entries; for example, a three-entry array yields
        // three tabs with the first selected.
        String responseJson = getIntent().getStringExtra(START_ACTIVITY_INTENT);
        item = null;
        if (!TextUtils.isEmpty(responseJson)) {
            Type type = new TypeToken<ArrayList<GetHomeZoneResponse.DataDTO.ListDTO>>() {}.getType();
            tabs = new Gson().fromJson(responseJson, type);
            if (!CommonUtils.listIsEmpty(tabs)) {
                item = tabs.get(0);
            }
        }

        // If the extra is missing, empty or parses to an empty list, the screen closes before any
        // view is bound.
        if (item == null) {
            this.finish();
            return;
        }

        sortBestMatchView = this.findViewById(R.id.sortBestMatchView);
        sortListView = this.findViewById(R.id.sortListView);
        sortPriceView = this.findViewById(R.id.sortPriceView);
        newestView = this.findViewById(R.id.newestView);
        searchFilterView = this.findViewById(R.id.searchFilterView);
        rightImage2View = this.findViewById(R.id.rightImage2View);
        rightImageView = this.findViewById(R.id.rightImageView);
        sortBestMatchView.setOnClickListener(this::onChangeSortType);
        sortListView.setOnClickListener(this::onChangeSortType);
        sortPriceView.setOnClickListener(this::onChangeSortType);
        newestView.setOnClickListener(this::onChangeSortType);

        tablayout = this.findViewById(R.id.tabLayout);
        // Tabs appear only for two or more entries, each titled by its business model; a single
        // entry hides the tab bar.
        if (tabs.size() > 1) {
            tablayout.setVisibility(View.VISIBLE);
            String[] tabStrings = new String[tabs.size()];
            for (int i = 0; i < tabs.size(); i++) {
                tabStrings[i] = tabs.get(i).getBusinessModel();
            }
            TabViewHelper.getInstance(tablayout).setOnTabSelectChangeListener(new TabViewHelper.onTabSelectChangeListener() {
                @Override
                public void onSelectItem(int lastSelectTabPosition) {
                    // Positions outside the tab list are ignored, so tabs.get below cannot go out
                    // of range.
                    if (lastSelectTabPosition < 0 || lastSelectTabPosition >= tabs.size()) {
                        return;
                    }
                    //如果是点击了相同的item项，则不操作
                    if (ProductZoneShopActivity.this.lastSelectTabPosition == lastSelectTabPosition) {
                        return;
                    }
                    // The position is stored before loading so that the search intent carries the
                    // current tab; old products are cleared so they do not show under the new tab.
                    ProductZoneShopActivity.this.lastSelectTabPosition = lastSelectTabPosition;
                    item = tabs.get(lastSelectTabPosition);
                    mPresenter.setShopData(item);
                    adapter.setNewData(new ArrayList<>());
                    autoEnforceRefresh();
                }
            }).setTabString(tabStrings).build();
        } else {
            tablayout.setVisibility(View.GONE);
        }

        // The presenter gets the zone entry here, before initViews triggers reload.
        mPresenter.setShopData(item);

        //tk美国站
        if (TK_US.equalsIgnoreCase(item.getZonePlatform())) {
            bTk_us = true;
            // The adapter may already exist at this point; if it is built later, getAdapt applies
            // the same setting through bTk_us.
            if(adapter != null) {
                adapter.setShowWarehouseNum(true);
            }
        }

        this.findViewById(R.id.filterLayout).setVisibility(View.VISIBLE);
        productSearchHelper = ProductSearchShopHelper.getProductSearchHelperInstance(this);
        sortTypeTextViewList = new ArrayList<>();
        sortTypeTextViewList.add(sortBestMatchView);
        sortTypeTextViewList.add(sortListView);
        sortTypeTextViewList.add(sortPriceView);
        sortTypeTextViewList.add(newestView);
        // Highlights best match first, matching selectSort's default of 0.
        productSearchHelper.setSortTypePosition(0, sortTypeTextViewList);
        rightImage2View.setVisibility(View.GONE);
        setTitle(item.getZoneName());
        EventBus.getDefault().register(this);
        // A fresh request is built here; onFilterResult later replaces it wholesale with the
        // filter screen's result.
        searchFilterRequest = new ViewMoreFilterRequest();
        //tk店铺传tkShop并按tk库存筛选，其他店铺按仓库库存筛选
        if (TK_US.equalsIgnoreCase(item.getZonePlatform())) {
            searchFilterRequest.setTkShop(true);
            searchFilterRequest.setStartTKInventoryNum(10);
        } else {
            searchFilterRequest.setTkShop(false);
            searchFilterRequest.setStartWarehouseInventory(0);
        }

        initViews();
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) mRecyclerView.getLayoutManager();
                if (manager == null) {
                    return;
                }

                // Takes the last visible position of the last span and compares it with the item
                // count; with 40 items, reaching position 34 while scrolling down (dy > 0) loads
                // the next page.
                int lastVisibleItemPosition = manager.findLastVisibleItemPositions(new int[manager.getSpanCount()])[manager.getSpanCount() - 1];
                if (lastVisibleItemPosition >= mRecyclerView.getLayoutManager().getItemCount() - 6 && dy > 0 && !noMore && !isLoadingMore) {
                    // The flag is raised before the call so further scroll events during the
                    // request are ignored.
                    isLoadingMore = true;
                    getLoadMoreData();
                }
            }
        });

        rightImageView.setVisibility(View.VISIBLE);
        rightImageView.setOnClickListener(new OnNoDoubleViewClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (item == null) return;
                // Logged-out users are sent to login, and bNeedSearch lets onResume continue to
                // the search screen afterwards.
                if (!UserDataManager.instance().bUserLogin()) {
                    UserDataManager.instance().startLoginActivity(ProductZoneShopActivity.this);
                    bNeedSearch = true;
                    return;
                }

                // The search screen receives all tabs as JSON, the selected tab position, the sort
                // index and the current filter as JSON.
                Intent intent = new Intent(ProductZoneShopActivity.this, ProductZoneShopSearchActivity.class);
                intent.putExtra(START_ACTIVITY_INTENT, new Gson().toJson(tabs));
                intent.putExtra("lastSelectTabPosition", lastSelectTabPosition);
                intent.putExtra(START_ACTIVITY_INTENT_BUNDLE2, selectSort);
                intent.putExtra(START_ACTIVITY_INTENT_BUNDLE, new Gson().toJson(searchFilterRequest));
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs the deferred search only after a login; the flag is cleared on every resume, so the
        // search opens at most once per tap.
        if (UserDataManager.instance().bUserLogin() && bNeedSearch) {
            if (item == null) return;
            Intent intent = new Intent(ProductZoneShopActivity.this, ProductZoneShopSearchActivity.class);
            intent.putExtra(START_ACTIVITY_INTENT, new Gson().toJson(tabs));
            intent.putExtra("lastSelectTabPosition", lastSelectTabPosition);
            intent.putExtra(START_ACTIVITY_INTENT_BUNDLE2, selectSort);
            intent.putExtra(START_ACTIVITY_INTENT_BUNDLE, new Gson().toJson(searchFilterRequest));
            startActivity(intent);
        }
        bNeedSearch = false;
    }

    private void initViews() {
        reload();
        searchFilterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon turns yellow while the filter screen is used; a sort event with
                // position 99 turns it gray again.
                searchFilterView.setImageResource(R.mipmap.ic_product_us_filter_yellow);
                ProductUSFilterActivity.startActivityInstance(ProductZoneShopActivity.this, searchFilterRequest, true);
            }
        });
    }

    @Override
    public void showWebSkip() {
        // Reuses the error view: its reload button becomes a button that opens the search URL
        // built from the current search content, and the hint and image are swapped.
        showError();
        TextView errorReloadTv = findViewById(R.id.error_reload_tv);
        if (errorReloadTv != null) {
            errorReloadTv.setText(getString(R.string.common_label_direct_now));
            errorReloadTv.setOnClickListener(new OnNoDoubleViewClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    String searchUrl = CommonUtils.getQKProductSearchUrl(searchFilterRequest.getSearchContent());
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(searchUrl));
                    intent.setData(Uri.parse(searchUrl));
                    // If no app can open the URL, the exception is caught, a toast is shown and
                    // the link is copied to the clipboard instead.
                    try {
                        startActivity(intent);
                    } catch (Exception e) {
                        ToastHelper.normal("Browser failed to open, copied link, please go to PC to check");
                        moudle.cj.common.utils.CommonUtils.copyClipBoardText(searchUrl);
                    }
                }
            });
        }

        TextView error_tv = findViewById(R.id.error_tv);
        if (error_tv != null) {
            error_tv.setText(getString(R.string.common_label_unsafe_skip_hint));
        }

        ImageView netWorkErrorImageView = findViewById(R.id.netWorkErrorImageView);
        if (netWorkErrorImageView != null) {
            netWorkErrorImageView.setImageResource(R.mipmap.bg_no_data);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The field adapter is used rather than the parameter for both the super call and the
        // lookup below.
        super.onItemClick(this.adapter, view, position);
        // Out-of-range positions are ignored before the cast and get.
        if (position < this.adapter.getData().size() && position >= 0) {
            NormalCJProductInfoPojo item = (NormalCJProductInfoPojo) this.adapter.getData().get(position);
            // The category is saved through the presenter only when the app-wide
            // personalized-recommendation flag is false; the same flag is also passed to the
            // detail screen.
            if (!APPController.getInstance().bRecordProductDetailByPersonalizedRecommendation()) {
                this.mPresenter.saveCategoryToPersonalRecommend(item.getCategoryId());
            }
            // Cleared so that returning from the detail screen does not open the search screen.
            bNeedSearch = false;
            ProductDetailActivity.startInstanceActivity2(this, item.getId(), new ViewProductHistoryBean(item), false, APPController.getInstance().bRecordProductDetailByPersonalizedRecommendation(), null);
        }
    }

    @Override
    public BaseQuickAdapter getAdapt() {
        // A new empty adapter is built on each call and stored in the field that paging and item
        // clicks use.
        adapter = new USProductAdapter(new ArrayList());
        if(bTk_us) {
            adapter.setShowWarehouseNum(true);
        }
        return adapter;
    }

    /**
     * Each button id maps to sort index 0 to 3, and the list reloads after any click, even a click
     * on the sort already selected.
     */
    public void onChangeSortType(View view) {
        if (view.getId() == R.id.sortBestMatchView) {
            this.productSearchHelper.setSortTypePosition(0, this.sortTypeTextViewList);
            selectSort = 0;
        }
        if (view.getId() == R.id.sortListView) {
            this.productSearchHelper.setSortTypePosition(1, this.sortTypeTextViewList);
            selectSort = 1;
        }
        if (view.getId() == R.id.sortPriceView) {
            this.productSearchHelper.setSortTypePosition(2, this.sortTypeTextViewList);
            selectSort = 2;
        }
        if (view.getId() == R.id.newestView) {
            this.productSearchHelper.setSortTypePosition(3, this.sortTypeTextViewList);
            selectSort = 3;
        }
        autoEnforceRefresh();
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onFilterResult(ViewMoreFilterRequest searchFilterRequest) {
        if (searchFilterRequest != null) {
            this.searchFilterRequest = searchFilterRequest;
            autoEnforceRefresh();
        }
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onUSFilterSortEvent(USFilterSortEvent event) {
        if (event != null) {
            // Position 99 only resets the filter icons and leaves both the sort and the list
            // unchanged; any other value selects that sort and reloads.
            if (event.getSortPosition() == 99) {
                rightImage2View.setImageResource(R.mipmap.common_ic_filter_white);
                searchFilterView.setImageResource(R.mipmap.ic_product_us_filter_gray);
            } else {
                this.productSearchHelper.setSortTypePosition(event.getSortPosition(), this.sortTypeTextViewList);
                selectSort = event.getSortPosition();
                autoEnforceRefresh();
            }
        }
    }

    @Override
    public void showRefreshData(List list) {
        // Only delegates to the base class.
        super.showRefreshData(list);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initEventAndData so the subscriber is released with the
        // activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void getReFreshData() {
        // Both paging flags are reset before the presenter reloads page one with the current
        // filter and sort helper.
        noMore = false;
        isLoadingMore = false;
        mPresenter.getReFreshData(searchFilterRequest, productSearchHelper);
    }

    @Override
    public void getLoadMoreData() {
        // The flag is also raised here, so a direct call is guarded the same way as a
        // scroll-triggered one.
        isLoadingMore = true;
        mPresenter.getLoadMoreData(searchFilterRequest, productSearchHelper);
    }

    @Override
    public void getDataFinish() {
        super.getDataFinish();
        // Cleared after every finished request, success or not, so that the next scroll can load
        // again.
        isLoadingMore = false;
    }

    @Override
    public void showNoMoreData() {
        super.showNoMoreData();
        // Stops scroll-triggered loading until the next refresh resets it.
        noMore = true;
    }
}
