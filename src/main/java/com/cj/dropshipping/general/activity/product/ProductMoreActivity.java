/*
 * Shows a two-column staggered product list for one product type read from the launch intent, and
 * picks the title, adapter, data source and filter controls from that type. The trending, video,
 * new-product and cheap types page through the presenter's view-more calls with a
 * ViewMoreFilterRequest and offer a filter screen; the recommend type uses a SearchFilterRequest
 * and can show category tabs. initEventAndData reads the intent, builds both requests and
 * registers with EventBus, then initViews calls reload, which either asks the presenter for
 * categories or refreshes at once. Scrolling near the end loads the next page, gated by the noMore
 * and isLoadingMore flags that the refresh and finish callbacks reset. Search text and filter
 * results arrive as EventBus events and force a refresh.
 */
package com.cj.dropshipping.general.activity.product;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.adapter.index.IndexRecommendProductMoreAdapter;
import com.cj.dropshipping.dataCore.adapter.product.ShoppingProductAdapter;
import com.cj.dropshipping.dataCore.bean.events.ProductSearchFilterEvent;
import com.cj.dropshipping.dataCore.bean.events.ProductStoreSearchContentEvent;
import com.cj.dropshipping.dataCore.bean.pojo.product.NormalCJProductInfoPojo;
import com.cj.dropshipping.dataCore.bean.pojo.product.ViewProductHistoryBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.index.CategoryListBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.index.IndexHotCategoryListBean;
import com.cj.dropshipping.dataCore.bean.realm.CategoryResultRealmBean;
import com.cj.dropshipping.dataCore.bean.realm.IndexProductBean;
import com.cj.dropshipping.dataCore.bean.request.product.SearchFilterRequest;
import com.cj.dropshipping.dataCore.bean.request.product.ViewMoreFilterRequest;
import com.cj.dropshipping.general.activity.product.search.ProductViewMoreFilterActivity;
import com.cj.dropshipping.general.mvp.contract.product.ProductMoreContract;
import com.cj.dropshipping.general.mvp.presenter.main.product.ProductMoreAppPresenter;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.OnNoDoubleClickListener;
import moudle.cj.common.base.activity.BaseRefreshActivity;
import moudle.cj.common.custom.divider.GridDividerDecoration;
import moudle.cj.common.ui.helper.TabViewHelper;
import moudle.cj.common.utils.DpPxUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProductMoreActivity extends BaseRefreshActivity<ProductMoreAppPresenter>
        implements ProductMoreContract.View {

    /**
     * Extra key under which initEventAndData reads an optional
     * IndexHotCategoryListBean.ResultBean, used to preselect a category in the search request.
     */
    public static String START_INTENT_MORE_PRODUCT_CATEGORY = "START_INTENT_MORE_PRODUCT_SHOPPING_TYP";
    TextView emptyLabelView;
    ImageView filterView;

    /**
     * Built by showAllCategoryView, with a synthetic All Categories entry at index 0, so a tab
     * position is also an index into this list.
     */
    private List<CategoryResultRealmBean> allCategoryList;
    TextView searchInputView;
    TabLayout storeTablayout;
    ImageView productSearchView;
    /**
     * Type string from the intent; it decides the adapter, title, request kind, paging endpoint
     * and item click handling.
     */
    private String productType;
    /**
     * Set by showNoMoreData and cleared by getReFreshData; while true, scrolling never requests
     * another page.
     */
    private boolean noMore;
    /**
     * Starts at 0, the All Categories tab, so selecting the tab already shown does not trigger a
     * reload.
     */
    private int lastSelectTabPosition = 0;
    /**
     * Current search text; empty means no search. Event compares against it so a repeated text
     * causes no refresh.
     */
    private String searchContent = "";
    /**
     * Request used by the recommend type and any other non-view-more type; onFilterResult replaces
     * it as a whole.
     */
    private SearchFilterRequest searchFilterRequest;
    /**
     * Request used by the four view-more types; its type code is set once by
     * setViewMoreFilterRequestType.
     */
    private ViewMoreFilterRequest viewMoreFilterRequest;
    /**
     * Category data from the presenter, stays null until initRequestCategory runs; filterClick
     * passes it to the filter screen in a sticky event.
     */
    private CategoryListBean data;
    private BaseQuickAdapter adapter;
    /**
     * True while a page request is in flight, so the many onScrolled calls during one fling start
     * only one load.
     */
    private boolean isLoadingMore = false;
    private IndexHotCategoryListBean.ResultBean category;
    View titleLayout;
    View searchLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_more;
    }

    @Override
    protected void initEventAndData() {
        // A missing or empty type finishes the activity and returns before the requests, presenter
        // type, EventBus registration or views are set up.
        String productType = getIntent().getStringExtra(START_ACTIVITY_INTENT);
        this.productType = productType;
        if (TextUtils.isEmpty(productType)) {
            finish();
            return;
        }
        searchFilterRequest = new SearchFilterRequest();
        viewMoreFilterRequest = new ViewMoreFilterRequest();
        // Must come after viewMoreFilterRequest is created, since it writes the type code into
        // that object.
        setViewMoreFilterRequestType(productType);
        mPresenter.setType(productType);
        category = getIntent().getParcelableExtra(START_INTENT_MORE_PRODUCT_CATEGORY);
        // The intent category is copied into a selected CategoryResultRealmBean so the search
        // request starts filtered; if showAllCategoryView runs later, it replaces this with the
        // All Categories entry.
        if (category != null) {
            CategoryResultRealmBean categoryResultRealmBean = new CategoryResultRealmBean();
            categoryResultRealmBean.setbSelect(true);
            categoryResultRealmBean.setName(category.getCategoryName());
            categoryResultRealmBean.setNameEn(category.getCategoryNameEn());
            categoryResultRealmBean.setId(category.getCategoryId());
            searchFilterRequest.setSelectCategory(categoryResultRealmBean);
        }
        // Subscribes to search-content and filter-result events; onDestroy unregisters.
        EventBus.getDefault().register(this);
        super.initEventAndData();
        initViews();
        // The adapter must already exist here; getAdapt is the method in this class that assigns
        // it. Taps go on to onItemClick, which opens product detail.
        adapter.setOnItemClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(BaseQuickAdapter adapter, View view, int position) {
                onItemClick(adapter, view, position);
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                StaggeredGridLayoutManager layoutManager =
                        (StaggeredGridLayoutManager) mRecyclerView.getLayoutManager();
                if (layoutManager == null) {
                    return;
                }

                // The layout has 2 spans, so the array holds 2 positions and the last one is used
                // as the bottom-most visible item.
                int[] lastVisibleItemPositions = layoutManager.findLastVisibleItemPositions(new int[layoutManager.getSpanCount()]);
                int position = lastVisibleItemPositions[lastVisibleItemPositions.length - 1];
                // Starts loading 6 items before the end, only on downward scroll. Example: 20
                // items, last visible position 14, dy 5 gives 14 >= 14, so a page is requested.
                if (position >= mRecyclerView.getLayoutManager().getItemCount() - 6
                        && dy > 0) { // 滑动到底部且向下滑动
                    if (noMore || isLoadingMore) {
                        return;
                    }
                    // Set before the call so scroll events that arrive while the request runs
                    // return early above.
                    isLoadingMore = true;
                    getLoadMoreData();
                }
            }
        });
    }

    /**
     * Maps the four view-more types to the request's type code string; any other type leaves the
     * code unset.
     */
    private void setViewMoreFilterRequestType(String productType) {
        if ("PRODUCT_TYPE_TRENDING".equals(productType)) {
            viewMoreFilterRequest.setType("2");
        } else if ("PRODUCT_TYPE_VIDEO".equals(productType)) {
            viewMoreFilterRequest.setType("4");
        } else if ("PRODUCT_TYPE_NEW_PRODUCT".equals(productType)) {
            viewMoreFilterRequest.setType("3");
        } else if ("PRODUCT_TYPE_CHEAP".equals(productType)) {
            viewMoreFilterRequest.setType("1");
        }
    }

    @Override
    public void reload() {
        // The recommend type fetches product categories, and the four view-more types fetch the
        // one-level category list; neither branch refreshes here. Any other type refreshes
        // straight away.
        if (TextUtils.equals(productType, "PRODUCT_TYPE_RECOMMEND")) {
            mPresenter.getProductCategory();
        } else if (TextUtils.equals(productType, "PRODUCT_TYPE_NEW_PRODUCT")
                || TextUtils.equals(productType, "PRODUCT_TYPE_VIDEO")
                || TextUtils.equals(productType, "PRODUCT_TYPE_CHEAP")
                || TextUtils.equals(productType, "PRODUCT_TYPE_TRENDING")) {
            mPresenter.queryOneLeverCategoryList();
        } else {
            autoEnforceRefresh();
        }
    }

    @Override
    public void initRequestCategory(CategoryListBean data) {
        // Keeps the categories for filterClick, then forces a list refresh.
        this.data = data;
        autoEnforceRefresh();
    }

    /**
     * Empty here, so nothing is shown for sale limits on this screen.
     */
    @Override
    public void showLimitView(long currentSaleCount, long targetSaleCount, NormalCJProductInfoPojo item) {

    }

    private void initViews() {
        searchInputView = findViewById(R.id.searchInputView);
        storeTablayout = findViewById(R.id.tabLayout);
        productSearchView = findViewById(R.id.productSearchView);
        titleLayout = findViewById(R.id.titleLayout);
        searchLayout = findViewById(R.id.searchLayout);
        filterView = findViewById(R.id.tv_filter);
        emptyLabelView = findViewById(R.id.emptyLabelView);

        productSearchView.setOnClickListener(view -> goSearch());
        searchLayout.setOnClickListener(view -> goSearch());
        searchInputView.setOnClickListener(view -> goSearch());
        filterView.setOnClickListener(view -> filterClick());

        findViewById(R.id.searchFilterView).setOnClickListener(view -> filterClick());
        findViewById(R.id.searchBackView).setOnClickListener(view -> onBack());
        findViewById(R.id.clearTextImageView).setOnClickListener(view -> clearText());

        // The tab bar stays hidden until showAllCategoryView has categories to show.
        storeTablayout.setVisibility(View.GONE);

        // Both branches hide productSearchView; only the filter icon differs, shown for the four
        // view-more types.
        if ("PRODUCT_TYPE_VIDEO".equals(productType)
                || "PRODUCT_TYPE_NEW_PRODUCT".equals(productType)
                || "PRODUCT_TYPE_TRENDING".equals(productType)
                || "PRODUCT_TYPE_CHEAP".equals(productType)) {
            productSearchView.setVisibility(View.GONE);
            filterView.setVisibility(View.VISIBLE);
        } else {
            productSearchView.setVisibility(View.GONE);
            filterView.setVisibility(View.GONE);
        }
        // Runs after all views are bound, since the refresh paths it starts use the list and these
        // views.
        reload();
    }

    @Override
    public void showAllCategoryView(List<CategoryResultRealmBean> cjCategoryList) {
        // Synthetic first tab with an empty id. Incoming entries whose English name is also All
        // Categories are dropped, so it appears once: [All Categories, Shoes, Bags] becomes [new
        // All Categories, Shoes, Bags].
        CategoryResultRealmBean allCategory = new CategoryResultRealmBean();
        allCategory.setName("All Categories");
        allCategory.setbSelect(true);
        allCategory.setNameEn("All Categories");
        allCategory.setId("");
        allCategoryList = new ArrayList<>();
        for (CategoryResultRealmBean categoryResultRealmBean : cjCategoryList) {
            if (!TextUtils.equals(categoryResultRealmBean.getNameEn(), "All Categories")) {
                allCategoryList.add(categoryResultRealmBean);
            }
        }
        allCategoryList.add(0, allCategory);
        // Resets the request to the All Categories tab, which TabLayout shows as selected first.
        searchFilterRequest.setSelectCategory(allCategoryList.get(0));
        storeTablayout.setVisibility(View.VISIBLE);
        String[] tabNames = new String[allCategoryList.size()];
        for (int i = 0; i < allCategoryList.size(); i++) {
            tabNames[i] = allCategoryList.get(i).getNameEn();
        }
        TabViewHelper.getInstance(storeTablayout)
                .setOnTabSelectChangeListener(new TabViewHelper.onTabSelectChangeListener() {
                    @Override
                    public void onSelectItem(int position) {
                        // Ignores out-of-range positions and reselection of the current tab;
                        // otherwise it switches the category, clears the shown items so the old
                        // category's products vanish, and forces a refresh.
                        if (position < 0 || position >= allCategoryList.size()) {
                            return;
                        }
                        if (lastSelectTabPosition == position) {
                            return;
                        }
                        lastSelectTabPosition = position;
                        searchFilterRequest.setSelectCategory(allCategoryList.get(lastSelectTabPosition));
                        adapter.setNewData(new ArrayList<>());
                        //刷新数据
                        autoEnforceRefresh();
                    }
                })
                .setTabString(tabNames)
                .build();
        // Starts the first load once the tabs and the All Categories selection are in place.
        autoRefresh();
    }

    public void goSearch() {
        // Passes the current text to the search screen; the chosen text comes back as a
        // ProductStoreSearchContentEvent handled by Event.
        ProductStoreSearchActivity.startActivityInstance(this, searchContent);
    }

    /**
     * Sticky, so a search result posted while this screen is not subscribed is still delivered
     * when it registers; removing the sticky event stops it being delivered again later. An
     * unchanged text causes no refresh.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void Event(ProductStoreSearchContentEvent storeSearchContentEvent) {
        if (storeSearchContentEvent != null) {
            EventBus.getDefault().removeStickyEvent(storeSearchContentEvent);
            if (!TextUtils.equals(this.searchContent,
                    storeSearchContentEvent.getSearchContent())) {
                this.searchContent = storeSearchContentEvent.getSearchContent();
                onSearchContentChanged();
                autoEnforceRefresh();
            }
        }
    }

    /**
     * Copies the text into the label and the search request. Empty text shows the title bar and
     * the not-found message; non-empty text shows the search bar and the search-specific empty
     * message.
     */
    private void onSearchContentChanged() {
        setNoneTextLabel(searchInputView, searchContent);
        searchFilterRequest.setSearchContent(searchContent);
        if (TextUtils.isEmpty(searchContent)) {
            titleLayout.setVisibility(View.VISIBLE);
            searchLayout.setVisibility(View.GONE);
            emptyLabelView.setText(getString(R.string.suggest_sorry_the_data_is_not_found));
        } else {
            titleLayout.setVisibility(View.GONE);
            searchLayout.setVisibility(View.VISIBLE);
            emptyLabelView.setText(R.string.suggest_the_prodcut_search_cant_find);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        // Skips positions past the current item count, which can happen when the list changes
        // between tap and dispatch.
        if (position >= adapter.getItemCount()) {
            return;
        }
        // The casts rely on getAdapt: recommend uses IndexRecommendProductMoreAdapter holding
        // IndexProductBean, and the four view-more types use ShoppingProductAdapter holding
        // NormalCJProductInfoPojo. Other types ignore taps.
        switch (productType) {
            case "PRODUCT_TYPE_RECOMMEND":
                IndexRecommendProductMoreAdapter recommendAdapter = (IndexRecommendProductMoreAdapter) adapter;
                ProductDetailActivity.startInstanceActivity(this,
                        ((IndexProductBean) recommendAdapter.getData().get(position)).getProductId(),
                        new ViewProductHistoryBean((IndexProductBean) recommendAdapter.getData().get(position)));
                break;
            case "PRODUCT_TYPE_NEW_PRODUCT":
            case "PRODUCT_TYPE_TRENDING":
            case "PRODUCT_TYPE_CHEAP":
            case "PRODUCT_TYPE_VIDEO":
                ShoppingProductAdapter moreAdapter = (ShoppingProductAdapter) adapter;
                ProductDetailActivity.startInstanceActivity(this,
                        ((NormalCJProductInfoPojo) moreAdapter.getData().get(position)).getId(),
                        new ViewProductHistoryBean((NormalCJProductInfoPojo) moreAdapter.getData().get(position)));
                break;
            default:
                break;
        }
    }

    @Override
    protected void initRecyclerView() {
        // Padding is set before the base setup; with clipToPadding false, items scroll through the
        // padded area instead of being clipped at it.
        mRecyclerView.setPadding(DpPxUtils.dip2px(11), DpPxUtils.dip2px(9), DpPxUtils.dip2px(11), DpPxUtils.dip2px(2));
        mRecyclerView.setClipToPadding(false);
        super.initRecyclerView();
        // onScrolled casts the layout manager to StaggeredGridLayoutManager, so a different layout
        // type here would break that cast.
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // A transparent divider, so it only adds spacing between cells.
        GridDividerDecoration gridDividerDecoration = new GridDividerDecoration.Builder(this)
                .setColor(ContextCompat.getColor(this, R.color.transparent))
                .setHorizontalSpan(R.dimen.dimen8dp)
                .setVerticalSpan(R.dimen.dimen3dp)
                .setShowLastLine(true)
                .build();
        mRecyclerView.addItemDecoration(gridDividerDecoration);
    }

    @Override
    protected boolean getIsNeedFixThemeBar() {
        return false;
    }

    @Override
    protected boolean getIsNeedStatusBarShade() {
        return true;
    }

    @Override
    public BaseQuickAdapter getAdapt() {
        // Returns null for an empty type; an unknown type skips every case and returns whatever
        // adapter already holds, null at first.
        if (TextUtils.isEmpty(productType)) {
            return null;
        }
        switch (productType) {
            case "PRODUCT_TYPE_RECOMMEND":
                setNormalTitle(getString(R.string.label_you_may_like));
                adapter = new IndexRecommendProductMoreAdapter(new ArrayList<>());
                break;
            case "PRODUCT_TYPE_NEW_PRODUCT":
                setNormalTitle(getString(R.string.title_new_products));
                adapter = new ShoppingProductAdapter(new ArrayList<>());
                break;
            case "PRODUCT_TYPE_TRENDING":
                setNormalTitle(getString(R.string.label_trending_product));
                adapter = new ShoppingProductAdapter(new ArrayList<>());
                break;
            case "PRODUCT_TYPE_CHEAP":
                setNormalTitle(getString(R.string.title_cj_super_deal));
                adapter = new ShoppingProductAdapter(new ArrayList<>());
                break;
            case "PRODUCT_TYPE_VIDEO":
                setNormalTitle(getString(R.string.title_video_products));
                adapter = new ShoppingProductAdapter(new ArrayList<>());
                break;
        }
        return adapter;
    }

    @Override
    public void getReFreshData() {
        // Clears both paging flags so scroll loading works again after a refresh, even if the last
        // list had reached its end.
        noMore = false;
        isLoadingMore = false;
        if ("PRODUCT_TYPE_VIDEO".equals(productType)
                || "PRODUCT_TYPE_NEW_PRODUCT".equals(productType)
                || "PRODUCT_TYPE_TRENDING".equals(productType)
                || "PRODUCT_TYPE_CHEAP".equals(productType)) {
            // The four view-more types refresh with the view-more request; every other type uses
            // the search request.
            mPresenter.getViewMoreReFreshData(viewMoreFilterRequest);
        } else {
            mPresenter.getReFreshData(searchFilterRequest);
        }
    }

    @Override
    public void getLoadMoreData() {
        // Also set here so load-more calls that don't come from onScrolled block scroll-triggered
        // loads too.
        isLoadingMore = true;
        if ("PRODUCT_TYPE_VIDEO".equals(productType)
                || "PRODUCT_TYPE_NEW_PRODUCT".equals(productType)
                || "PRODUCT_TYPE_TRENDING".equals(productType)
                || "PRODUCT_TYPE_CHEAP".equals(productType)) {
            mPresenter.getViewMoreLoadMoreData(viewMoreFilterRequest);
        } else {
            mPresenter.getLoadMoreData(searchFilterRequest);
        }
    }

    @Override
    public void getDataFinish() {
        super.getDataFinish();
        // Clears the in-flight flag once a request ends, so the next scroll past the threshold can
        // load again.
        isLoadingMore = false;
    }

    @Override
    public void showNoMoreData() {
        super.showNoMoreData();
        // Stops scroll paging until the next refresh clears the flag.
        noMore = true;
    }

    public void filterClick() {
        // All three branches do the same thing: post the category data as a sticky event for the
        // filter screen, then open it with the current view-more request. Other types do nothing.
        if ("PRODUCT_TYPE_VIDEO".equals(productType)) {
            EventBus.getDefault().postSticky(new ProductSearchFilterEvent(data));
            ProductViewMoreFilterActivity.startActivityInstance(this, viewMoreFilterRequest);
        } else if ("PRODUCT_TYPE_NEW_PRODUCT".equals(productType)
                || "PRODUCT_TYPE_TRENDING".equals(productType)) {
            EventBus.getDefault().postSticky(new ProductSearchFilterEvent(data));
            ProductViewMoreFilterActivity.startActivityInstance(this, viewMoreFilterRequest);
        } else if ("PRODUCT_TYPE_CHEAP".equals(productType)) {
            EventBus.getDefault().postSticky(new ProductSearchFilterEvent(data));
            ProductViewMoreFilterActivity.startActivityInstance(this, viewMoreFilterRequest);
        }
    }

    public void onBack() {
        finish();
    }

    public void clearText() {
        // Clearing the text restores the title bar and empty message before the list reloads
        // without a search term.
        searchContent = "";
        onSearchContentChanged();
        autoRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initEventAndData.
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus chooses between the two overloads by event class: a posted SearchFilterRequest
     * replaces the search request, and a ViewMoreFilterRequest replaces the view-more one. Both
     * force a refresh, and null is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFilterResult(SearchFilterRequest searchFilterRequest) {
        if (searchFilterRequest != null) {
            this.searchFilterRequest = searchFilterRequest;
            autoEnforceRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFilterResult(ViewMoreFilterRequest viewMoreFilterRequest) {
        if (viewMoreFilterRequest != null) {
            this.viewMoreFilterRequest = viewMoreFilterRequest;
            autoEnforceRefresh();
        }
    }

    /**
     * Puts only the type in the intent; a preselected category needs
     * START_INTENT_MORE_PRODUCT_CATEGORY added by the caller.
     */
    public static void startActivityInstance(Activity activity, String productType) {
        activity.startActivity(new Intent(activity, ProductMoreActivity.class)
                .putExtra(START_ACTIVITY_INTENT, productType));
    }
}
