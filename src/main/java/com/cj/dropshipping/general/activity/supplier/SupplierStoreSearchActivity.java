/*
 * Searches products inside one supplier's store. At startup the shop id, a ProductSearchHelper and
 * the shared SearchFilterRequest are handed to the presenter, and search history is shown.
 * Entering a keyword or tapping a history entry calls doSearch, which switches to the results view
 * and asks the presenter to search. Results fill a two-column staggered grid that loads further
 * pages when scrolled near its end, guarded by isLoadingMore and noMore. Sort taps and filter
 * results, which return as a sticky EventBus event, update the presenter's state and force a
 * refresh.
 */
package com.cj.dropshipping.general.activity.supplier;

import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.adapter.SupplierStoreHistorySearchAdapter;
import com.cj.dropshipping.dataCore.adapter.product.SupplierProductAdapter;
import com.cj.dropshipping.dataCore.bean.pojo.product.NormalCJProductInfoPojo;
import com.cj.dropshipping.dataCore.bean.pojo.product.ViewProductHistoryBean;
import com.cj.dropshipping.dataCore.bean.request.product.SearchFilterRequest;
import com.cj.dropshipping.general.activity.product.ProductDetailActivity;
import com.cj.dropshipping.general.activity.product.search.SupplierProductSearchFilterActivity;
import com.cj.dropshipping.general.helper.search.ProductSearchHelper;
import com.cj.dropshipping.general.mvp.contract.supplier.SupplierStoreConstract;
import com.cj.dropshipping.general.mvp.presenter.supplier.SupplierStoreSearchAppPresenter;
import com.cj.dropshipping.utils.CommonUtils;
import com.cj.dropshipping.utils.StatusBarUtils;
import com.google.gson.Gson;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import moudle.cj.common.OnNoDoubleClickListener;
import moudle.cj.common.base.activity.BaseRefreshActivity;
import moudle.cj.common.custom.divider.GridDividerDecoration;
import moudle.cj.common.ui.dialog.NormalRemindDialog;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.WordUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description: 供应商店铺搜索
 */
public class SupplierStoreSearchActivity extends BaseRefreshActivity<SupplierStoreSearchAppPresenter> implements SupplierStoreConstract.SupplierStoreSearchView {


    ImageView backView;
    EditText searchInputView;
    TextView searchView;
    ImageView clearTextImageView;
    LinearLayout recentSearchLayout;
    RecyclerView searchRecentRecyclerView;
    RelativeLayout normalContentView;
    // The sort bar and the filter button that the view binding wires to onChangeSortType and
    // goFilter.
    TextView sortBestMatchView;
    TextView sortListView;
    TextView sortPriceView;
    TextView newestView;
    ImageView searchFilterView;
    private ProductSearchHelper productSearchHelper;
    /**
     * The same object is handed to the presenter. goFilter sends it out as JSON, and
     * onFilterResult replaces it.
     */
    private SearchFilterRequest searchFilterRequest = new SearchFilterRequest();

    /**
     * Paging guards: isLoadingMore is set when a page load starts and cleared by getDataFinish or
     * a refresh. noMore is set by showNoMoreData and cleared only by a refresh.
     */
    private boolean isLoadingMore = false;
    private boolean noMore;
    /**
     * The last searched keyword, reused by refresh and load-more; null before the first search.
     */
    private String keyword;
    /**
     * Subscription that toggles the clear icon; disposed in onDestroy.
     */
    private Disposable etObser;

    private String shopId;
    private SupplierProductAdapter mResultAdapter;
    private SupplierStoreHistorySearchAdapter mHistoryAdapter;


    @Override
    protected int getLayoutId() {
        StatusBarUtils.modifyStatusBarTransparent(getWindow());
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));
        return R.layout.activity_supplier_store_search;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        shopId = getIntent().getStringExtra(START_ACTIVITY_INTENT);
        // The presenter must have the shop id, helper and filter request before any search or
        // history call reaches it.
        mPresenter.setShopId(shopId);
        productSearchHelper = ProductSearchHelper.getProductSearchHelperInstance(this);
        mPresenter.setProductSearchHelper(productSearchHelper);
        mPresenter.setSearchFilterRequest(searchFilterRequest);
        // Registering delivers any sticky SearchFilterRequest already posted to onFilterResult.
        EventBus.getDefault().register(this);
        initViews();
        initEmptyView();
        //初始化展示搜索历史
        initShowHistory();
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast relies on the staggered grid manager set in initRecyclerView.
                StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) mRecyclerView.getLayoutManager();
                if (layoutManager == null) {
                    return;
                }
                // Each span reports its own last visible position, and the last span's value is
                // used. Example: with 2 spans and 20 items, a page load starts once that position
                // reaches 14 while scrolling down, if no load is running and more data remains.
                int[] into = new int[layoutManager.getSpanCount()];
                layoutManager.findLastVisibleItemPositions(into);
                int position = into[into.length - 1];
                if (position >= mRecyclerView.getLayoutManager().getItemCount() - 6 && dy > 0) {
                    if (!noMore && !isLoadingMore) {
                        isLoadingMore = true;
                        getLoadMoreData();
                    }
                }

            }
        });
    }


    private void initViews() {
        backView.setVisibility(View.GONE);
        clearTextImageView.setVisibility(View.INVISIBLE);
        searchView.setText(getString(R.string.label_cancel));
        searchRecentRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        searchInputView.setFilters(new InputFilter[]{WordUtils.getFilterEmojiCharacter()});
        searchInputView.setOnEditorActionListener((v, actionId, event) -> {
            // The IME search or done action, or an Enter key release, searches the trimmed text;
            // an empty string is still passed on.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE ||
                    (event != null && event.getAction() == KeyEvent.ACTION_UP &&
                            event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                if (searchInputView.getText() != null) {
                    doSearch(searchInputView.getText().toString().trim());
                    return true;
                }
            }
            return false;
        });


        // The filter is used only for its side effect of showing the clear icon when there is
        // text, and it always passes. RxTextView emits the current text on subscribe, so the icon
        // state is set at once.
        etObser = RxTextView.textChanges(searchInputView)
                .filter(charSequence -> {
                    if (charSequence.length() != 0) {
                        clearTextImageView.setVisibility(View.VISIBLE);
                    } else {
                        clearTextImageView.setVisibility(View.INVISIBLE);
                    }
                    return true;
                })
                .subscribe();

        adapter.setOnItemClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(BaseQuickAdapter adapter, View view, int position) {
                SupplierStoreSearchActivity.this.onItemClick(adapter, view, position);
            }
        });

    }

    private void initShowHistory() {
        normalContentView.setVisibility(View.GONE);
        recentSearchLayout.setVisibility(View.VISIBLE);
        mPresenter.getHistorySearch();
    }

    public void hideSearchHistory() {
        normalContentView.setVisibility(View.VISIBLE);
        recentSearchLayout.setVisibility(View.GONE);
    }

    private void initEmptyView() {
        setEmptyTextView(R.string.suggest_sorry_the_data_is_not_found);
    }

    @Override
    protected void initRecyclerView() {
        // Padding is set before the base setup. With clipToPadding off, items scroll through the
        // padded edges.
        mRecyclerView.setPadding(DpPxUtils.dip2px(11), DpPxUtils.dip2px(9), DpPxUtils.dip2px(11), DpPxUtils.dip2px(2));
        mRecyclerView.setClipToPadding(false);
        super.initRecyclerView();
        // Replaces the base layout manager with a two-column staggered grid, which the scroll
        // listener casts to.
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));

        GridDividerDecoration gridDividerDecoration = new GridDividerDecoration.Builder(this)
                .setColor(ContextCompat.getColor(this, R.color.transparent))
                .setHorizontalSpan(R.dimen.dimen6dp)
                .setVerticalSpan(R.dimen.dimen6dp)
                .setShowLastLine(true)
                .build();

        mRecyclerView.addItemDecoration(gridDividerDecoration);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(this.adapter, view, position);
        // The product is read from mResultAdapter at the clicked position. A null item opens
        // nothing.
        NormalCJProductInfoPojo product = mResultAdapter.getItem(position);
        if (product != null) {
            ProductDetailActivity.startInstanceActivityFromStoreActivity(this, product.getId(), new ViewProductHistoryBean(product), false);
        }
    }

    @Override
    public BaseQuickAdapter getAdapt() {
        // Created once and returned on every later call.
        if (mResultAdapter == null) {
            mResultAdapter = new SupplierProductAdapter(new ArrayList<>());
        }
        return mResultAdapter;
    }


    /**
     * 开始搜索
     */
    private void doSearch(String keyword) {
        // Stored so refresh and load-more repeat the same query.
        this.keyword = keyword;
        hideSearchHistory();
        mPresenter.doSearch(this.keyword);
        if (getWindow() != null && getWindow().getCurrentFocus() != null) {
            CommonUtils.hideInput(getWindow().getCurrentFocus());
        }
    }

    @Override
    protected void getReFreshData() {
        // A refresh starts paging over, so both guards are reset before asking for the first page.
        noMore = false;
        isLoadingMore = false;
        mPresenter.getRefreshData(keyword);
    }

    @Override
    public void getLoadMoreData() {
        isLoadingMore = true;
        mPresenter.getLoadMore(keyword);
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

    public void onViewClicked(View view) {
        if (view.getId() == R.id.clearTextImageView) {
            // Clearing the text returns to the history view and empties the result list.
            searchInputView.getEditableText().clear();
            clearTextImageView.setVisibility(View.INVISIBLE);
            showNormal();
            initShowHistory();
            mResultAdapter.setNewData(null);
        } else if (view.getId() == R.id.searchView) {
            finish();
        } else if (view.getId() == R.id.clearHistorySearchView) {
            // The confirmation dialog appears only when there is history to delete.
            if (!CommonUtils.listIsEmpty(mHistoryAdapter.getData()))
                popupClearDialog();
        }
    }

    /**
     * Sorts the results by the tapped column (best match, listed, price, newest) and searches
     * again.
     */
    public void onChangeSortType(View view) {
        List<TextView> sortViews = Arrays.asList(sortBestMatchView, sortListView, sortPriceView, newestView);
        // Views not in the list give -1 from indexOf, which is clamped to 0, best match. Example:
        // tapping sortPriceView gives index 2.
        productSearchHelper.setSortTypePosition(Math.max(0, sortViews.indexOf(view)), sortViews);
        autoEnforceRefresh();
    }

    /**
     * Price and category filter of this store; the result comes back as a sticky event.
     */
    public void goFilter() {
        startActivity(new Intent(this, SupplierProductSearchFilterActivity.class)
                .putExtra(START_ACTIVITY_INTENT, new Gson().toJson(searchFilterRequest))
                .putExtra("supplier_id", shopId));
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onFilterResult(SearchFilterRequest filterRequest) {
        // Removing the sticky event stops it from being delivered again on a later registration.
        EventBus.getDefault().removeStickyEvent(filterRequest);
        searchFilterRequest = filterRequest;
        mPresenter.setSearchFilterRequest(filterRequest);
        autoEnforceRefresh();
    }

    /**
     * 弹出清除搜索历史dialog
     */
    private void popupClearDialog() {
        new NormalRemindDialog(this).initDialog(getString(R.string.dialog_sure_to_delete_all_search_history))
                .setClickListener(() -> mPresenter.clearHistoryData())
                .show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (etObser != null && !etObser.isDisposed()) {
            etObser.dispose();
        }
    }

    @Override
    public void showHistoryData(List<String> strings) {
        // The history adapter is built on the first delivery only, bound to its list with an empty
        // view. Tapping an entry puts it in the input and searches it.
        if (mHistoryAdapter == null) {
            mHistoryAdapter = new SupplierStoreHistorySearchAdapter(new ArrayList<>());
            mHistoryAdapter.bindToRecyclerView(searchRecentRecyclerView);
            View notDataView = View.inflate(this, R.layout.empty_supplier_store_list, null);
            mHistoryAdapter.setEmptyView(notDataView);
            TextView emptyTv = notDataView.findViewById(R.id.emptyLabelView);
            emptyTv.setText(R.string.empty_tips_not_has_search_record);
            mHistoryAdapter.setOnItemClickListener((adapter, view, position) -> {
                String item = mHistoryAdapter.getItem(position);
                if (!CommonUtils.strIsEmpty(item)) {
                    searchInputView.setText(item);
                    doSearch(item);
                }
            });
        }
        mHistoryAdapter.setNewData(strings);
    }

    @Override
    public void showClearHistory(boolean isSuccess) {
        if (isSuccess) {
            // The local list is cleared only after the presenter reports success.
            mHistoryAdapter.getData().clear();
            mHistoryAdapter.notifyDataSetChanged();
        }
    }

    public static void startInstanceActivity(Context context, String shopId) {
        context.startActivity(new Intent(context, SupplierStoreSearchActivity.class)
                .putExtra(START_ACTIVITY_INTENT, shopId));
    }

}
