/*
 * Runs a product search inside one zone, or inside one of several zones shown as tabs, read from a
 * JSON list in the launching intent. The zone held in item is handed to the presenter, and
 * searchFilterRequest carries the keyword, filters and sort choice into every refresh and
 * load-more call. Typing, picking a recent keyword, changing sort, returning from the filter
 * screen and switching tabs all end in autoEnforceRefresh. The keyboard listener shows recent
 * searches and showRefreshData shows results, so the two layouts take turns. noMore and
 * isLoadingMore stop the scroll listener from asking for pages twice or after the last one.
 */
package com.cj.dropshipping.general.activity.product.search;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.adapter.RecentSearchAdapter;
import com.cj.dropshipping.dataCore.adapter.product.USProductAdapter;
import com.cj.dropshipping.dataCore.bean.events.USFilterSortEvent;
import com.cj.dropshipping.dataCore.bean.pojo.product.GetHomeZoneResponse;
import com.cj.dropshipping.dataCore.bean.pojo.product.NormalCJProductInfoPojo;
import com.cj.dropshipping.dataCore.bean.pojo.product.ViewProductHistoryBean;
import com.cj.dropshipping.dataCore.bean.request.product.ViewMoreFilterRequest;
import com.cj.dropshipping.general.activity.product.ProductDetailActivity;
import com.cj.dropshipping.general.activity.product.SearchImageActivity;
import com.cj.dropshipping.general.helper.PickOnePhotoHelper;
import com.cj.dropshipping.general.helper.search.ProductSearchShopHelper;
import com.cj.dropshipping.general.mvp.contract.product.search.ProductUSShopZoneContract;
import com.cj.dropshipping.general.mvp.presenter.main.product.search.ProductShopZoneSearchPresenter;
import com.cj.dropshipping.utils.CommonUtils;
import com.cj.dropshipping.utils.StatusBarUtils;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.OnNoDoubleClickListener;
import moudle.cj.common.app.APPController;
import moudle.cj.common.base.activity.BaseRefreshActivity;
import moudle.cj.common.custom.divider.GridDividerDecoration;
import moudle.cj.common.ui.dialog.NormalRemindDialog;
import moudle.cj.common.ui.helper.TabViewHelper;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.OnNoDoubleViewClickListener;
import moudle.cj.common.utils.ToastHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProductZoneShopSearchActivity extends BaseRefreshActivity<ProductShopZoneSearchPresenter> implements ProductUSShopZoneContract.View {

    ImageView searchFilterView;
    TextView newestView, searchView;
    ImageView backView;
    View roomView, spaceView2;
    EditText searchInputView;
    RecyclerView searchRecentRecyclerView;
    View recentSearchLayout, resultLayout, searchImageView;
    private RecentSearchAdapter recentSearchAdapter;

    TextView sortBestMatchView, sortListView, sortPriceView;

    private PickOnePhotoHelper pickOnePhotoHelper;
    private ProductSearchShopHelper productSearchHelper;
    private List<TextView> sortTypeTextViewList;
    /**
     * Holds the keyword, filter choices and sort for every presenter query. It is replaced as a
     * whole by the intent's filter JSON and by each filter-screen result.
     */
    private ViewMoreFilterRequest searchFilterRequest;
    /**
     * Set when image search is tapped while logged out, so onResume can retry the image search
     * once the user comes back logged in.
     */
    private boolean bNeedSearchImg;
    /**
     * The zone being searched, always taken from tabs at lastSelectTabPosition; the activity
     * closes if it stays null.
     */
    private GetHomeZoneResponse.DataDTO.ListDTO item;

    ImageView clearHistorySearchView;
    //是否是tk的专区
    private boolean bTk_us;
    public final String TK_US = "tiktok";

    private USProductAdapter adapter;
    private boolean noMore;

    private TabLayout tablayout;

    private ArrayList<GetHomeZoneResponse.DataDTO.ListDTO> tabs;
    /**
     * True from the moment a next page is asked for until getDataFinish runs, so fast scrolling
     * cannot fire several load-more calls at once.
     */
    private boolean isLoadingMore = false;
    /**
     * Index of the selected tab. The tab listener compares against it to ignore selecting the same
     * tab again.
     */
    private int lastSelectTabPosition = 0;

    /**
     * Window height in pixels, used as the baseline when checking whether the soft keyboard has
     * shrunk the visible frame.
     */
    private int screenHeight;
    private boolean bKeyBoardUp = false;
    /**
     * Stays 0 below API 35. On API 35 and up it is set in initViews and added to the visible frame
     * bottom, so the navigation bar is not taken for the keyboard.
     */
    private int navigationBarHeight;

    @Override
    protected int getLayoutId() {
        // Makes the status bar transparent and pads the content bottom by the navigation bar
        // height before the layout id is handed to the base class.
        StatusBarUtils.modifyStatusBarTransparent(getWindow());
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));
        return R.layout.activity_product_shop_zone_search;
    }

    @Override
    protected void initRecyclerView() {
        super.initRecyclerView();
        // Side and top padding with clipToPadding off lets the grid scroll under the padding,
        // while the first row still starts inset.
        mRecyclerView.setPadding(DpPxUtils.dip2px(11f), DpPxUtils.dip2px(9f), DpPxUtils.dip2px(11f), DpPxUtils.dip2px(2f));
        mRecyclerView.setClipToPadding(false);
        super.initRecyclerView();
        // Two-column vertical staggered grid. The scroll listener below casts to this type and
        // reads one last-visible position per span.
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        GridDividerDecoration gridDividerDecoration = new GridDividerDecoration.Builder(this).setColor(ContextCompat.getColor(this, R.color.transparent))
                .setHorizontalSpan(R.dimen.dimen6dp)
                .setVerticalSpan(R.dimen.dimen6dp)
                .setShowLastLine(true)
                .build();
        mRecyclerView.addItemDecoration(gridDividerDecoration);
    }
    private FlexboxLayoutManager newFlexboxLayoutManager(Context context) {
        // Wraps recent-search keyword chips left to right and onto new rows as needed.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(context);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        return flexboxLayoutManager;
    }
    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        String jsonStr = getIntent().getStringExtra(START_ACTIVITY_INTENT);
        tablayout = findViewById(R.id.tabLayout);
        if (!TextUtils.isEmpty(jsonStr)) {
            // The intent carries the whole tab list as JSON. The requested index is used only if
            // it falls inside the list; otherwise it falls back to the first zone.
            tabs = new Gson().fromJson(jsonStr, new TypeToken<ArrayList<GetHomeZoneResponse.DataDTO.ListDTO>>() {
            }.getType());
            lastSelectTabPosition = getIntent().getIntExtra("lastSelectTabPosition", 0);
            if (!CommonUtils.listIsEmpty(tabs)) {
                if (tabs.size() > lastSelectTabPosition) {
                    item = tabs.get(lastSelectTabPosition);
                } else {
                    lastSelectTabPosition = 0;
                    item = tabs.get(0);
                }
                // A tab strip is built only for two or more zones. With one zone it is hidden and
                // item is that zone.
                if (tabs.size() > 1) {
                    tablayout.setVisibility(View.VISIBLE);
                    String[] tabStrs = new String[tabs.size()];
                    for (int i = 0; i < tabs.size(); i++) {
                        tabStrs[i] = tabs.get(i).getBusinessModel();
                    }
                    TabViewHelper.getInstance(tablayout)
                        .setOnTabSelectChangeListener(new TabViewHelper.onTabSelectChangeListener() {
                            @Override
                            public void onSelectItem(int position) {
                                // On a real tab change, the presenter gets the new zone, the old
                                // results are cleared so the other zone's products are not shown,
                                // and a refresh is forced.
                                if (position >= 0 && position < tabs.size()) {
                                    if (lastSelectTabPosition == position) {
                                        return;
                                    }
                                    lastSelectTabPosition = position;
                                    item = tabs.get(position);
                                    mPresenter.setShopData(item);
                                    adapter.setNewData(new ArrayList<>());
                                    autoEnforceRefresh();
                                }
                            }
                        }).setTabString(tabStrs).build();
                    // Selects the saved tab after the strip is laid out. Because
                    // lastSelectTabPosition already equals that index, the listener returns early
                    // and no extra load starts.
                    tablayout.post(new Runnable() {
                        public void run() {
                            if (tablayout == null) {
                                return;
                            }
                            TabLayout.Tab tabAt = tablayout.getTabAt(lastSelectTabPosition);
                            tabAt.select();
                        }
                    });
                } else {
                    tablayout.setVisibility(View.GONE);
                }
            }
        }
        // Closes the activity when the intent had no usable zone, before any view lookup or
        // presenter call that needs item.
        if (item == null) {
            finish();
            return;
        }
        sortBestMatchView = findViewById(R.id.sortBestMatchView);
        sortListView = findViewById(R.id.sortListView);
        sortPriceView = findViewById(R.id.sortPriceView);
        newestView = findViewById(R.id.newestView);
        searchView = findViewById(R.id.searchView);
        searchFilterView = findViewById(R.id.searchFilterView);
        backView = findViewById(R.id.backView);
        roomView = findViewById(R.id.roomView);
        spaceView2 = findViewById(R.id.spaceView2);

        searchInputView = findViewById(R.id.searchInputView);
        searchRecentRecyclerView = findViewById(R.id.searchRecentRecyclerView);
        recentSearchLayout = findViewById(R.id.recentSearchLayout);
        resultLayout = findViewById(R.id.resultLayout);
        clearHistorySearchView = findViewById(R.id.clearHistorySearchView);
        searchImageView = findViewById(R.id.searchImageView);
        clearHistorySearchView.setOnClickListener(v -> onClearHistorySearch());
        searchImageView.setOnClickListener(v -> onSearchImage());
        sortBestMatchView.setOnClickListener(v -> onChangeSortType(v));
        sortListView.setOnClickListener(v -> onChangeSortType(v));
        sortPriceView.setOnClickListener(v -> onChangeSortType(v));
        newestView.setOnClickListener(v -> onChangeSortType(v));
        mPresenter.setShopData(item);
        // The platform check ignores case. The flag is applied here if the adapter already exists,
        // and getAdapt applies it when the adapter is made later, so warehouse counts show either
        // way.
        if (TK_US.equalsIgnoreCase(item.getZonePlatform())) {
            bTk_us = true;
            if(adapter != null){
                adapter.setShowWarehouseNum(true);
            }
        }
        findViewById(R.id.filterLayout).setVisibility(View.VISIBLE);
        productSearchHelper = ProductSearchShopHelper.getProductSearchHelperInstance(this);
        sortTypeTextViewList = new ArrayList<>();
        sortTypeTextViewList.add(sortBestMatchView);
        sortTypeTextViewList.add(sortListView);
        sortTypeTextViewList.add(sortPriceView);
        sortTypeTextViewList.add(newestView);
        //sortFilterType传递
        int sortFilterTypePosition = getIntent().getIntExtra(START_ACTIVITY_INTENT_BUNDLE2, 0);
        productSearchHelper.setSortTypePosition(sortFilterTypePosition, sortTypeTextViewList);
        backView.setVisibility(View.GONE);
        searchView.setVisibility(View.VISIBLE);
        // The search label acts as a close button and ends this screen.
        searchView.setOnClickListener(v -> finish());
        roomView.setVisibility(View.GONE);
        spaceView2.setVisibility(View.VISIBLE);
        setTitle(item.getZoneName());
        // Registered so onFilterResult gets the request posted by the filter screen; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        searchFilterRequest = new ViewMoreFilterRequest();
        initViews();
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) mRecyclerView.getLayoutManager();
                if (layoutManager == null) {
                    return;
                }
                int[] lastVisibleItem = layoutManager.findLastVisibleItemPositions(new int[layoutManager.getSpanCount()]);
                // Loads ahead when the last-visible position of the final span is within six items
                // of the end. With 40 items, position 34 or higher triggers a load, but only on
                // downward scroll.
                if (lastVisibleItem[lastVisibleItem.length - 1] >= mRecyclerView.getLayoutManager().getItemCount() - 6) {
                    if (dy > 0) {
                        if (noMore) {
                            return;
                        }
                        if (isLoadingMore) {
                            return;
                        }
                        isLoadingMore = true;
                        getLoadMoreData();
                    }
                }
            }
        });
        // Focuses the field and opens the keyboard after a short delay, so it happens once the
        // window can take input.
        searchInputView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (searchInputView != null) {
                    searchInputView.setEnabled(true);
                    searchInputView.setFocusable(true);
                    searchInputView.requestFocus();
                    CommonUtils.showInput(searchInputView);
                }
            }
        }, 100);
        // Filter JSON from the intent replaces the fresh request created above, so the zone list
        // opens with the caller's filters.
        mPresenter.setbSearch(true);
        String filterJsonStr = getIntent().getStringExtra(START_ACTIVITY_INTENT_BUNDLE);
        if (!TextUtils.isEmpty(filterJsonStr)) {
            searchFilterRequest = new Gson().fromJson(filterJsonStr, ViewMoreFilterRequest.class);
        }
    }

    private void initViews() {
        searchFilterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks the filter icon as active before opening the filter screen with the
                // current request.
                searchFilterView.setImageResource(R.mipmap.ic_product_us_filter_yellow);
                ProductUSFilterActivity.startActivityInstance(ProductZoneShopSearchActivity.this, searchFilterRequest, true);
            }
        });
        searchRecentRecyclerView.setLayoutManager(newFlexboxLayoutManager(this));
        recentSearchAdapter = new RecentSearchAdapter(new ArrayList<>());
        recentSearchAdapter.bindToRecyclerView(searchRecentRecyclerView);
        recentSearchAdapter.setOnItemClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(BaseQuickAdapter adapter, View view, int position) {
                // A picked keyword fills the box with the cursor at its end, becomes the request's
                // search content, switches to the results view, is saved to history, and starts a
                // new search.
                if (recentSearchAdapter != null && position >= 0 && position <= recentSearchAdapter.getItemCount()) {
                    String keyword = recentSearchAdapter.getItem(position);
                    if (TextUtils.isEmpty(keyword)) {
                        return;
                    }
                    searchInputView.setText(keyword, TextView.BufferType.EDITABLE);
                    try {
                        searchInputView.setSelection(searchInputView.getText().toString().trim().length());
                    } catch (IndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }
                    searchFilterRequest.setSearchContent(keyword);
                    resultLayout.setVisibility(View.VISIBLE);
                    recentSearchLayout.setVisibility(View.GONE);
                    searchImageView.setVisibility(View.GONE);
                    mPresenter.addHistoryData(keyword);
                    autoEnforceRefresh();
                }
            }
        });
        // Asks the presenter for stored keywords, which come back through showHistoryData.
        mPresenter.getHistorySearch();
        searchInputView.setHint(getString(R.string.label_search_product));
        searchInputView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search. Returning false leaves the
                // default editor behaviour in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    goSearch();
                }
                return false;
            }
        });
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            navigationBarHeight = DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this));
        }
        addSoftKeyBoardListenerASWeixin();
    }
    private void addSoftKeyBoardListenerASWeixin() {
        // Treats the keyboard as open when the visible frame bottom, plus any navigation bar
        // height, is more than 100 px above the screen height. For example, on a 2400 px screen a
        // bottom of 1500 counts as open. On each switch to open, it shows recent searches and
        // image search and hides results. The bKeyBoardUp flag makes this happen once per opening,
        // not on every layout pass.
        screenHeight = DpPxUtils.getHeith(this);
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(
            new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (searchInputView == null) {
                        return;
                    }
                    Rect r = new Rect();
                    getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                    if (r.bottom + navigationBarHeight < screenHeight - 100) {
                        if (!bKeyBoardUp) {
                            bKeyBoardUp = true;
                            recentSearchLayout.setVisibility(View.VISIBLE);
                            searchImageView.setVisibility(View.VISIBLE);
                            resultLayout.setVisibility(View.GONE);
                        }
                    } else {
                        if (bKeyBoardUp) {
                            bKeyBoardUp = false;
                        }
                    }
                }
            });
    }

    /**
     * Uses the trimmed text, which may be empty, as the keyword and refreshes. The keyword is
     * added to history after the refresh is started.
     */
    public void goSearch() {
        recentSearchLayout.setVisibility(View.GONE);
        resultLayout.setVisibility(View.VISIBLE);
        String keyword = searchInputView.getText().toString().trim();
        searchFilterRequest.setSearchContent(keyword);
        autoEnforceRefresh();
        mPresenter.addHistoryData(keyword);
    }

    public void onClearHistorySearch() {
        // Asks for confirmation only when there is history. On confirm it clears the stored
        // history through the presenter and empties the chip list at once.
        if (recentSearchAdapter.getData().size() > 0) {
            new NormalRemindDialog(this)
                .initDialog("")
                .setContent(getString(R.string.label_sure_to_delete_all_search_history))
                .setClickListener(new NormalRemindDialog.OnDialogClickLisener() {
                    @Override
                    public void onConfirmClick() {
                        mPresenter.clearHistoryData();
                        recentSearchAdapter.setNewData(new ArrayList<>());
                    }
                })
                .show();
        }
    }

    public void onSearchImage() {
        // Image search needs a logged-in user. Otherwise it opens login and sets bNeedSearchImg so
        // onResume picks up again. The photo helper is created once and reused; a chosen image
        // opens the image search screen.
        CommonUtils.hideInput(searchInputView);
        if (!UserDataManager.instance().bUserLogin()) {
            UserDataManager.instance().startLoginActivity(this);
            bNeedSearchImg = true;
            return;
        }
        if (pickOnePhotoHelper == null) {
            pickOnePhotoHelper = PickOnePhotoHelper.getInstance(this, new PickOnePhotoHelper.OnSelectPhotoListener() {
                @Override
                public void onSelectPhotoComplete(String imagePath) {
                    SearchImageActivity.startActivityInstance(ProductZoneShopSearchActivity.this, imagePath, null);
                }
            });
        }
        pickOnePhotoHelper.pickOnePhoto();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared on every resume, so a cancelled login does not start image search
        // later.
        if (UserDataManager.instance().bUserLogin() && bNeedSearchImg) {
            onSearchImage();
        }
        bNeedSearchImg = false;
    }

    @Override
    public void showHistoryData(List<String> historyData) {
        // The clear-history button is shown only when there are keywords to clear. When the list
        // is empty, the old chips stay in place.
        if (recentSearchAdapter != null && !CommonUtils.listIsEmpty(historyData)) {
            recentSearchAdapter.setNewData(historyData);
            clearHistorySearchView.setVisibility(View.VISIBLE);
        } else {
            clearHistorySearchView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showWebSkip() {
        // Replaces the error view with a button that opens a browser search built from the typed
        // keyword. If no activity can handle the link, the URL goes to the clipboard and a toast
        // tells the user.
        showError();
        TextView error_reload_tv = findViewById(R.id.error_reload_tv);
        if (error_reload_tv != null) {
            error_reload_tv.setText(getString(R.string.common_label_direct_now));
            error_reload_tv.setOnClickListener(new OnNoDoubleViewClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    String url = CommonUtils.getQKProductSearchUrl(searchInputView.getText().toString().trim());
                    Intent action = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    Uri content_url = Uri.parse(url);
                    action.setData(content_url);
                    try {
                        startActivity(action);
                    } catch (Exception e) {
                        ToastHelper.normal("Browser failed to open, copied link, please go to PC to check");
                        moudle.cj.common.utils.CommonUtils.copyClipBoardText(url);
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
        // The base handler gets this activity's product adapter, not the one passed in.
        // Out-of-range positions are ignored before reading the product.
        super.onItemClick(this.adapter, view, position);
        if (position >= this.adapter.getData().size() || position < 0) {
            return;
        }
        NormalCJProductInfoPojo normalCJProductInfoPojo = this.adapter.getData().get(position);
        // The product's category is sent for personal recommendation only when the app does not
        // already record detail views that way. That same setting is passed on to the detail
        // screen.
        if (!APPController.getInstance().bRecordProductDetailByPersonalizedRecommendation()) {
            mPresenter.saveCategoryToPersonalRecommend(normalCJProductInfoPojo.getCategoryId());
        }
        ProductDetailActivity.startInstanceActivity2(this, normalCJProductInfoPojo.getId(), new ViewProductHistoryBean(normalCJProductInfoPojo), false, APPController.getInstance().bRecordProductDetailByPersonalizedRecommendation(), null);
    }

    @Override
    public BaseQuickAdapter getAdapt() {
        // Makes the product grid's adapter and keeps it in a field, so paging, tab switching and
        // item clicks work on the same list.
        adapter = new USProductAdapter(new ArrayList());
        if (bTk_us) {
            adapter.setShowWarehouseNum(true);
        }
        return adapter;
    }

    public void onChangeSortType(View v) {
        // Each sort view sets its highlight index and posts a sticky event with the same index, so
        // a screen that subscribes later still gets the current sort. A refresh then runs with the
        // new order.
        if (v.getId() == R.id.sortBestMatchView) {
            productSearchHelper.setSortTypePosition(0, sortTypeTextViewList);
            EventBus.getDefault().postSticky(new USFilterSortEvent(0));
        }
        if (v.getId() == R.id.sortListView) {
            productSearchHelper.setSortTypePosition(1, sortTypeTextViewList);
            EventBus.getDefault().postSticky(new USFilterSortEvent(1));
        }
        if (v.getId() == R.id.sortPriceView) {
            productSearchHelper.setSortTypePosition(2, sortTypeTextViewList);
            EventBus.getDefault().postSticky(new USFilterSortEvent(2));
        }
        if (v.getId() == R.id.newestView) {
            productSearchHelper.setSortTypePosition(3, sortTypeTextViewList);
            EventBus.getDefault().postSticky(new USFilterSortEvent(3));
        }
        autoEnforceRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFilterResult(ViewMoreFilterRequest searchFilterRequest) {
        if (searchFilterRequest != null) {
            this.searchFilterRequest = searchFilterRequest;
            this.searchFilterRequest.setSearchContent(searchInputView.getText().toString().trim());
            autoEnforceRefresh();
        }
    }

    @Override
    public void showRefreshData(List datas) {
        // Any refreshed result list, empty or not, switches from recent searches to the results
        // layout.
        super.showRefreshData(datas);
        recentSearchLayout.setVisibility(View.GONE);
        searchImageView.setVisibility(View.GONE);
        resultLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results to the photo helper so a picked or captured image reaches its
        // listener.
        if (pickOnePhotoHelper != null) {
            pickOnePhotoHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus to balance the registration, and lets the photo helper release
        // what it holds.
        EventBus.getDefault().unregister(this);
        if (pickOnePhotoHelper != null) {
            pickOnePhotoHelper.onDestory();
        }
    }

    @Override
    public void getReFreshData() {
        // A new search clears both paging flags, so the scroll listener can ask for pages again
        // after a search that had reached the end.
        noMore = false;
        isLoadingMore = false;
        mPresenter.getReFreshData(searchFilterRequest, productSearchHelper);
        // Hides the keyboard so results are not covered. The next time the keyboard opens, the
        // listener switches back to recent searches.
        CommonUtils.hideInput(searchInputView);
    }

    @Override
    public void getLoadMoreData() {
        // Sets the flag here too, so a load-more started by the base class is also guarded until
        // getDataFinish clears it.
        isLoadingMore = true;
        mPresenter.getLoadMoreData(searchFilterRequest, productSearchHelper);
    }

    @Override
    public void getDataFinish() {
        super.getDataFinish();
        isLoadingMore = false;
    }

    @Override
    public void showNoMoreData() {
        super.showNoMoreData();
        // Stops the scroll listener from asking for more pages until the next refresh resets the
        // flag.
        noMore = true;
    }
}
