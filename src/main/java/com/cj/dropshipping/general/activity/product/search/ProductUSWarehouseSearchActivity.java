/*
 * Runs a product search screen: a text box with recent-search chips, five sort tabs, a filter
 * entry and an image-search entry, above a two-column staggered result grid that pages as the user
 * scrolls. Every search path writes into the shared searchFilterRequest and then calls
 * autoEnforceRefresh. These paths are the keyboard search action, tapping a recent term, changing
 * the sort, and receiving a filter result. The presenter loads pages from that request plus
 * productSearchHelper's sort state. The noMore and isLoadingMore flags gate paging, and EventBus
 * delivers filter results and detail requests between registration in initEventAndData and
 * unregistration in onDestroy.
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
import com.cj.dropshipping.dataCore.bean.pojo.product.NormalCJProductInfoPojo;
import com.cj.dropshipping.dataCore.bean.pojo.product.ProductDetailBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.ViewProductHistoryBean;
import com.cj.dropshipping.dataCore.bean.request.product.ViewMoreFilterRequest;
import com.cj.dropshipping.general.activity.product.ProductDetailActivity;
import com.cj.dropshipping.general.activity.product.SearchImageActivity;
import com.cj.dropshipping.general.helper.PickOnePhotoHelper;
import com.cj.dropshipping.general.helper.search.ProductSearchUSHelper;
import com.cj.dropshipping.general.mvp.contract.product.search.ProductUSWarehouseContract;
import com.cj.dropshipping.general.mvp.presenter.main.product.search.ProductUSWarehousePresenter;
import com.cj.dropshipping.utils.CommonUtils;
import com.cj.dropshipping.utils.StatusBarUtils;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import moudle.cj.common.OnNoDoubleClickListener;
import moudle.cj.common.app.APPController;
import moudle.cj.common.base.activity.BaseRefreshActivity;
import moudle.cj.common.custom.divider.GridDividerDecoration;
import moudle.cj.common.dataCore.event.ProductSearchUSEvent;
import moudle.cj.common.ui.dialog.NormalRemindDialog;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.OnNoDoubleViewClickListener;
import moudle.cj.common.utils.ToastHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProductUSWarehouseSearchActivity extends BaseRefreshActivity<ProductUSWarehousePresenter> implements ProductUSWarehouseContract.View {

    ImageView clearHistorySearchView;
    View searchImageView;
    RecyclerView searchRecentRecyclerView;
    View recentSearchLayout;
    View resultLayout;
    TextView sortBestMatchView;
    TextView sortInventoryView;
    TextView sortListView;
    TextView sortPriceView;
    TextView newestView;
    ImageView searchFilterView;//搜索筛选
    EditText searchInputView;

    /**
     * Shared query state: created in initEventAndData, possibly replaced from the launch intent's
     * JSON in initViews or wholesale by onFilterResult, and passed to every refresh and load-more
     * call.
     */
    private ViewMoreFilterRequest searchFilterRequest;
    private ProductSearchUSHelper productSearchHelper;
    private USProductAdapter adapter;
    private List<TextView> sortTypeTextViewList;
    private RecentSearchAdapter recentSearchAdapter;//最近搜索
    private boolean bNeedSearchImg;//是否需要搜索图片
    private PickOnePhotoHelper pickOnePhotoHelper;

    /**
     * Set by showNoMoreData and cleared by getReFreshData; while true the scroll listener stops
     * asking for further pages.
     */
    private boolean noMore;
    /**
     * Guards against overlapping page requests: set before a load-more starts, cleared when a
     * refresh begins or getDataFinish reports completion.
     */
    private boolean isLoadingMore = false;

    /**
     * Stays 0 below API level VANILLA_ICE_CREAM, so the keyboard check in
     * addSoftKeyBoardListenerASWeixin then compares the visible frame bottom alone.
     */
    private int navigationBarHeight;//底部导航虚拟按键的高度
    private int screenHeight;//屏幕高度
    /**
     * Edge flag so the panel swap in onGlobalLayout runs once per keyboard rise instead of on
     * every layout pass.
     */
    private boolean bKeyBoardUp = false;//判断键盘是否顶起来了

    @Override
    protected int getLayoutId() {
        // Window styling is applied here, before the layout id is returned; the navigation bar
        // height is converted with dip2px and used as bottom padding for the content.
        StatusBarUtils.modifyStatusBarTransparent(getWindow());
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));
        return R.layout.activity_product_us_warehouse_search;
    }

    @Override
    protected void initRecyclerView() {
        super.initRecyclerView();
        // Padding is given in dp and converted to pixels; with clipToPadding off, items scroll
        // under the padding instead of being cut at it.
        mRecyclerView.setPadding(DpPxUtils.dip2px(11), DpPxUtils.dip2px(9), DpPxUtils.dip2px(11), DpPxUtils.dip2px(2));
        mRecyclerView.setClipToPadding(false);
        super.initRecyclerView();
        // Two columns, vertical; the scroll listener below depends on this being a
        // StaggeredGridLayoutManager and casts to it.
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // A transparent 6dp divider in both directions acts purely as spacing between grid cells,
        // including after the last row.
        GridDividerDecoration decoration = new GridDividerDecoration.Builder(this)
                .setColor(ContextCompat.getColor(this, R.color.transparent))
                .setHorizontalSpan(R.dimen.dimen6dp)
                .setVerticalSpan(R.dimen.dimen6dp)
                .setShowLastLine(true)
                .build();

        mRecyclerView.addItemDecoration(decoration);
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        // Registration here is paired with unregister in onDestroy; without it neither
        // onFilterResult subscriber receives events.
        EventBus.getDefault().register(this);
        sortBestMatchView = findViewById(R.id.sortBestMatchView);
        sortInventoryView = findViewById(R.id.sortInventoryView);
        sortListView = findViewById(R.id.sortListView);
        sortPriceView = findViewById(R.id.sortPriceView);
        newestView = findViewById(R.id.newestView);
        searchFilterView = findViewById(R.id.searchFilterView);
        searchInputView = findViewById(R.id.searchInputView);
        searchRecentRecyclerView = findViewById(R.id.searchRecentRecyclerView);
        recentSearchLayout = findViewById(R.id.recentSearchLayout);
        resultLayout = findViewById(R.id.resultLayout);
        searchImageView = findViewById(R.id.searchImageView);
        clearHistorySearchView = findViewById(R.id.clearHistorySearchView);
        clearHistorySearchView.setOnClickListener(v -> onClearHistorySearch());
        searchImageView.setOnClickListener(v -> onSearchImage());
        sortBestMatchView.setOnClickListener(this::onChangeSortType);
        sortInventoryView.setOnClickListener(this::onChangeSortType);
        sortListView.setOnClickListener(this::onChangeSortType);
        sortPriceView.setOnClickListener(this::onChangeSortType);
        newestView.setOnClickListener(this::onChangeSortType);
        // Helper and request must exist before initViews, which reads the helper and may replace
        // the request from the intent.
        productSearchHelper = ProductSearchUSHelper.getProductSearchHelperInstance(this);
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
                // Each span reports its own last visible position; only the last span's value is
                // used. Example: with 40 items loaded, a load starts once that position reaches 34
                // (40 minus remainItemCount 6).
                int[] into = layoutManager.findLastVisibleItemPositions(new int[layoutManager.getSpanCount()]);
                int pastVisiblesItems = into[into.length - 1];
                final int remainItemCount = 6;
                boolean shouldLoad = pastVisiblesItems >= mRecyclerView.getLayoutManager().getItemCount() - remainItemCount;
                // dy > 0 limits loading to downward scrolls, and isLoadingMore is set before the
                // call so further scroll events during the request do nothing.
                if (shouldLoad && dy > 0 && !noMore && !isLoadingMore) {
                    isLoadingMore = true;
                    ProductUSWarehouseSearchActivity.this.getLoadMoreData();
                }
            }
        });
        findViewById(R.id.searchView).setOnClickListener(view -> finish());

        // After 100 ms the input is enabled, focused and the keyboard shown; the null check covers
        // the view being gone by then.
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
    }

    /**
     * Builds a wrapping, left-aligned row layout so recent-search chips flow onto new lines as
     * they fill the width.
     */
    private FlexboxLayoutManager newFlexboxLayoutManager(Context context) {
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(context);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);//改变主轴方向是否换行
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        return flexboxLayoutManager;
    }

    private void initViews() {
        // The list order matters: indices 0 to 4 match the positions onChangeSortType passes to
        // setSortTypePosition (best match, list, price, newest, inventory).
        sortTypeTextViewList = new ArrayList<>();
        sortTypeTextViewList.add(sortBestMatchView);
        sortTypeTextViewList.add(sortListView);
        sortTypeTextViewList.add(sortPriceView);
        sortTypeTextViewList.add(newestView);
        sortTypeTextViewList.add(sortInventoryView);
        // The launcher can preselect a sort tab; with no extra the default 0 selects best match.
        int position = getIntent().getIntExtra(START_ACTIVITY_INTENT, 0);
        productSearchHelper.setSortTypePosition(position, sortTypeTextViewList);

        // A JSON filter from the launcher replaces the blank request created in initEventAndData;
        // an empty or missing string keeps the blank one.
        String filterBundle = getIntent().getStringExtra(START_ACTIVITY_INTENT_BUNDLE);
        if (!TextUtils.isEmpty(filterBundle)) {
            searchFilterRequest = new Gson().fromJson(filterBundle, ViewMoreFilterRequest.class);
        }
        searchFilterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The filter icon turns yellow on tap before the filter screen opens with the
                // current request. A ViewMoreFilterRequest posted on the event bus later arrives
                // in onFilterResult.
                searchFilterView.setImageResource(R.mipmap.ic_product_us_filter_yellow);
                ProductUSFilterActivity.startActivityInstance(ProductUSWarehouseSearchActivity.this, searchFilterRequest);
            }
        });

        searchRecentRecyclerView.setLayoutManager(newFlexboxLayoutManager(this));
        recentSearchAdapter = new RecentSearchAdapter(new ArrayList<>());
        recentSearchAdapter.bindToRecyclerView(searchRecentRecyclerView);
        recentSearchAdapter.setOnItemClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(BaseQuickAdapter adapter, View view, int pos) {
                // Tapping a chip runs a full search: it fills the input, moves the cursor to the
                // end, stores the term, shows the results panel, records history and forces a
                // refresh.
                if (recentSearchAdapter != null) {
                    if (pos >= 0 && pos <= recentSearchAdapter.getItemCount()) {
                        String recentSearch = recentSearchAdapter.getItem(pos);
                        if (TextUtils.isEmpty(recentSearch)) {
                            return;
                        }
                        searchInputView.setText(recentSearch, TextView.BufferType.EDITABLE);
                        try {
                            // The selection length is taken from the trimmed text, and any
                            // IndexOutOfBoundsException is caught and logged so the search still
                            // proceeds.
                            searchInputView.setSelection(searchInputView.getText().toString().trim().length());
                        } catch (IndexOutOfBoundsException e) {
                            e.printStackTrace();
                        }
                        searchFilterRequest.setSearchContent(recentSearch);
                        resultLayout.setVisibility(View.VISIBLE);
                        recentSearchLayout.setVisibility(View.GONE);
                        searchImageView.setVisibility(View.GONE);
                        mPresenter.addHistoryData(recentSearch);
                        autoEnforceRefresh();
                    }
                }
            }
        });

        // History is requested at startup; the presenter's answer arrives through showHistoryData.
        mPresenter.getHistorySearch();
        searchInputView.setHint(getString(R.string.label_search_product));
        // Only the IME search action triggers goSearch; returning false leaves the editor's
        // default handling of the action in place.
        searchInputView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        goSearch();
                        break;
                }
                return false;
            }
        });
        mPresenter.setbSearch(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            navigationBarHeight = DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this));
        }
        addSoftKeyBoardListenerASWeixin();
    }

    /**
     * Detects the soft keyboard from the window's visible frame: when the frame bottom plus
     * navigationBarHeight falls more than 100 px short of screenHeight, the keyboard counts as up.
     */
    private void addSoftKeyBoardListenerASWeixin() {
        screenHeight = DpPxUtils.getHeith(this);
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (searchInputView == null) {
                    return;
                }
                Rect r = new Rect();
                //r will be populated with the coordinates of your view that area still visible.
                getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                // Example: screenHeight 2400 and navigationBarHeight 0 give a limit of 2300; a
                // frame bottom of 1500 means the keyboard is up, while 2350 means it is down.
                if (r.bottom + navigationBarHeight < screenHeight - 100) {//100是距离的阀值
                    //键盘弹上来了
                    if (!bKeyBoardUp) {
                        bKeyBoardUp = true;
                        // Each keyboard rise brings back the recent-search panel and image-search
                        // entry and hides results; a keyboard fall changes no views.
                        recentSearchLayout.setVisibility(View.VISIBLE);
                        searchImageView.setVisibility(View.VISIBLE);
                        resultLayout.setVisibility(View.GONE);
                    }
                } else {
                    //键盘收起
                    if (bKeyBoardUp) {
                        bKeyBoardUp = false;
                    }
                }
            }
        });
    }

    /**
     * The results panel is shown even for blank input, and the blank text is stored in the
     * request, but only non-empty text triggers a refresh and a history entry.
     */
    public void goSearch() {
        recentSearchLayout.setVisibility(View.GONE);
        searchImageView.setVisibility(View.GONE);
        resultLayout.setVisibility(View.VISIBLE);
        String searchContent = searchInputView.getText().toString().trim();
        searchFilterRequest.setSearchContent(searchContent);
        if (!TextUtils.isEmpty(searchContent)) {
            autoEnforceRefresh();
            mPresenter.addHistoryData(searchContent);
        }
    }

    public void onClearHistorySearch() {
        // The confirmation appears only when chips exist. Confirming clears the presenter's stored
        // history and empties the adapter directly, without re-reading history.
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
                    }).show();
        }
    }

    /**
     * Image search needs a logged-in user. Otherwise a login prompt is shown, and confirming it
     * sets bNeedSearchImg so onResume reopens the picker after login.
     */
    public void onSearchImage() {
        CommonUtils.hideInput(searchInputView);
        if (UserDataManager.instance().bUserLogin()) {
            // The picker helper is created lazily once and reused; its result goes to
            // SearchImageActivity with the chosen path.
            if (pickOnePhotoHelper == null) {
                pickOnePhotoHelper = PickOnePhotoHelper.getInstance(this, new PickOnePhotoHelper.OnSelectPhotoListener() {
                    @Override
                    public void onSelectPhotoComplete(String path) {
                        SearchImageActivity.startActivityInstance(ProductUSWarehouseSearchActivity.this, path, null);
                    }
                });
            }
            pickOnePhotoHelper.pickOnePhoto();
        } else {
            NormalRemindDialog.getInstance(this)
                    .initDialog("")
                    .setTileAndContent("Please log in before using this feature", "")
                    .setClickButtonLabel("Back", "Log in")
                    .setClickListener(new NormalRemindDialog.OnDialogClickLisener() {
                        @Override
                        public void onConfirmClick() {
                            UserDataManager.instance().startLoginActivity(ProductUSWarehouseSearchActivity.this);
                            bNeedSearchImg = true;
                        }
                    })
                    .show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The pending image search runs only if login actually succeeded, and the flag is cleared
        // on every resume so it fires at most once.
        if (UserDataManager.instance().bUserLogin() && bNeedSearchImg) {
            onSearchImage();
        }
        bNeedSearchImg = false;
    }

    @Override
    public void showHistoryData(List<String> history) {
        // A null or empty history, or a missing adapter, hides the clear button; the adapter's
        // existing chips are not replaced in that case.
        if (recentSearchAdapter != null && !CommonUtils.listIsEmpty(history)) {
            recentSearchAdapter.setNewData(history);
            clearHistorySearchView.setVisibility(View.VISIBLE);
        } else {
            clearHistorySearchView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showWebSkip() {
        // Reuses the standard error view: the reload button is relabelled and opens a browser
        // search for the current input text, and the message and image are swapped.
        showError();
        TextView error_reload_tv = findViewById(R.id.error_reload_tv);
        if (error_reload_tv != null) {
            error_reload_tv.setText(getString(R.string.common_label_direct_now));
            error_reload_tv.setOnClickListener(new OnNoDoubleViewClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    String searchUrl = CommonUtils.getQKProductSearchUrl(searchInputView.getText().toString().trim());
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(searchUrl));
                    intent.setData(Uri.parse(searchUrl));
                    // If no activity can open the link, the user is told by toast and the URL is
                    // copied to the clipboard instead.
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
        // The stored result adapter is used rather than the parameter, and positions outside its
        // data are ignored.
        super.onItemClick(this.adapter, view, position);
        if (position >= this.adapter.getData().size() || position < 0) {
            return;
        }
        NormalCJProductInfoPojo infoPojo = this.adapter.getData().get(position);
        // When the recommendation-recording flag is off, the category is saved here; the same flag
        // is passed on to the detail screen.
        if (!APPController.getInstance().bRecordProductDetailByPersonalizedRecommendation()) {
            mPresenter.saveCategoryToPersonalRecommend(infoPojo.getCategoryId());
        }
        ProductDetailActivity.startInstanceActivity2(ProductUSWarehouseSearchActivity.this,
                infoPojo.getId(), new ViewProductHistoryBean(infoPojo), false,
                APPController.getInstance().bRecordProductDetailByPersonalizedRecommendation(), null);
    }

    /**
     * Builds the result adapter and keeps it in the field that onItemClick and showProductDetail
     * read, so the base class must call this before those run.
     */
    @Override
    public BaseQuickAdapter getAdapt() {
        adapter = new USProductAdapter(new ArrayList<>());
        adapter.setShowWarehouseNum(true);
        adapter.setNeedOssDiscount(true);
        return adapter;
    }

    /**
     * Each tab selects its list index in the helper and posts a sticky USFilterSortEvent with the
     * same number, then refreshes; the refresh runs even if the id matches no tab.
     */
    public void onChangeSortType(View view) {
        if (view.getId() == R.id.sortBestMatchView) {
            productSearchHelper.setSortTypePosition(0, sortTypeTextViewList);
            EventBus.getDefault().postSticky(new USFilterSortEvent(0));
        }
        if (view.getId() == R.id.sortInventoryView) {
            productSearchHelper.setSortTypePosition(4, sortTypeTextViewList);
            EventBus.getDefault().postSticky(new USFilterSortEvent(4));
        }
        if (view.getId() == R.id.sortListView) {
            productSearchHelper.setSortTypePosition(1, sortTypeTextViewList);
            EventBus.getDefault().postSticky(new USFilterSortEvent(1));
        }
        if (view.getId() == R.id.sortPriceView) {
            productSearchHelper.setSortTypePosition(2, sortTypeTextViewList);
            EventBus.getDefault().postSticky(new USFilterSortEvent(2));
        }
        if (view.getId() == R.id.newestView) {
            productSearchHelper.setSortTypePosition(3, sortTypeTextViewList);
            EventBus.getDefault().postSticky(new USFilterSortEvent(3));
        }
        autoEnforceRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFilterResult(ViewMoreFilterRequest searchFilterRequest) {
        if (searchFilterRequest == null) {
            return;
        }
        this.searchFilterRequest = searchFilterRequest;
        this.searchFilterRequest.setSearchContent(searchInputView.getText().toString().trim());
        autoEnforceRefresh();
    }

    @Override
    public void showRefreshData(List dataList) {
        // A successful refresh always ends on the results panel, even if the keyboard listener had
        // switched to recent searches.
        super.showRefreshData(dataList);
        recentSearchLayout.setVisibility(View.GONE);
        searchImageView.setVisibility(View.GONE);
        resultLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded so the photo picker can finish and call onSelectPhotoComplete;
        // nothing is forwarded before the helper exists.
        if (pickOnePhotoHelper != null) {
            pickOnePhotoHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (pickOnePhotoHelper != null) {
            pickOnePhotoHelper.onDestory();
        }
    }

    @Override
    public void getReFreshData() {
        // A new first page clears both paging flags so scroll-triggered loading can resume after
        // an earlier end of data.
        noMore = false;
        isLoadingMore = false;
        mPresenter.getReFreshData(searchFilterRequest, productSearchHelper);
        CommonUtils.hideInput(searchInputView);
    }

    @Override
    public void getLoadMoreData() {
        // Also set by the scroll listener; setting it here covers load-more calls that come from
        // the base class.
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
        noMore = true;
    }

    /**
     * Events without an id, or arriving while the activity is finishing or destroyed, are dropped;
     * otherwise the presenter fetches detail using the event's id, ovk and ov values.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFilterResult(ProductSearchUSEvent event) {
        if (event == null || TextUtils.isEmpty(event.getId()) || isFinishing() || isDestroyed()) {
            return;
        }
        mPresenter.getProductDetailOss(event.getId(), event.getOvk(), event.getOv());
    }

    @Override
    public void showProductDetail(ProductDetailBean.ResultBean resultBean) {
        // Merges a fetched detail into the first listed product with the same id that still
        // reports needGetOss; an empty list or a detail without an ID changes nothing.
        if (isFinishing() || isDestroyed() || adapter == null || CommonUtils.listIsEmpty(adapter.getData())) {
            return;
        }
        if (resultBean == null || TextUtils.isEmpty(resultBean.getID())) {
            return;
        }
        for (int i = 0; i < adapter.getData().size(); i++) {
            NormalCJProductInfoPojo infoPojo = adapter.getData().get(i);
            if (infoPojo == null) {
                continue;
            }
            if (TextUtils.equals(infoPojo.getId(), resultBean.getID()) && infoPojo.needGetOss()) {
                // Only non-empty fields overwrite the row, so partial details keep existing
                // values.
                if (!TextUtils.isEmpty(resultBean.getNAMEEN())) {
                    infoPojo.setNameEn(resultBean.getNAMEEN());
                }
                if (!TextUtils.isEmpty(resultBean.getListed())) {
                    infoPojo.setNum(resultBean.getListed());
                }
                // The image is taken only when it starts with http in any letter case.
                if (!TextUtils.isEmpty(resultBean.getBIGIMG()) && resultBean.getBIGIMG().toLowerCase(Locale.ROOT).startsWith("http")) {
                    infoPojo.setBigImg(resultBean.getBIGIMG());
                }
                if (!TextUtils.isEmpty(resultBean.getIsHaveVideo())) {
                    // The video text maps to "1" only for exactly HAVE_VIDEO; any other non-empty
                    // value gives "0".
                    infoPojo.setIsHaveVideo("HAVE_VIDEO".equals(resultBean.getIsHaveVideo()) ? "1" : "0");
                }
                if (!TextUtils.isEmpty(resultBean.getSELLPRICE())) {
                    infoPojo.setSELLPRICE(resultBean.getSELLPRICE());
                }
                if (!TextUtils.isEmpty(resultBean.getNowPrice())) {
                    infoPojo.setNowPrice(resultBean.getNowPrice());
                }
                // A mark status of 0 or below leaves the row's existing status untouched.
                if (resultBean.getAddMarkStatus() > 0) {
                    infoPojo.setAddMarkStatus(resultBean.getAddMarkStatus());
                }
                if (!TextUtils.isEmpty(resultBean.getIsAut())) {
                    infoPojo.setIsAut(resultBean.getIsAut());
                }
                // The row is marked completed and only its own position is redrawn; the loop stops
                // at the first match, so duplicate ids further down stay unchanged.
                infoPojo.setIsCompleted(1);
                adapter.notifyItemChanged(i);
                break;
            }
        }
    }
}
