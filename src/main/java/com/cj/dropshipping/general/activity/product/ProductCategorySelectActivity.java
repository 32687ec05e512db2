/*
 * Shows a paged two-column staggered grid of products for one category, received in the Intent as
 * either a CategoryChildX or a CategoryChildrenBean. The category id goes to the presenter, and
 * the first load, each refresh and each load-more also pass the current text of the search field.
 * A scroll listener fetches more when the last visible item is within six of the end, guarded by
 * isLoadingMore and noMore. The refresh, finish and no-more callbacks set or reset those two
 * flags. A search bar can replace the title, and closing it clears the text and refreshes.
 */
package com.cj.dropshipping.general.activity.product;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.adapter.product.ShoppingProductAdapter;
import com.cj.dropshipping.dataCore.bean.pojo.product.NormalCJProductInfoPojo;
import com.cj.dropshipping.dataCore.bean.pojo.product.ViewProductHistoryBean;
import com.cj.dropshipping.dataCore.bean.realm.CategoryChildX;
import com.cj.dropshipping.dataCore.bean.realm.CategoryChildrenBean;
import com.cj.dropshipping.general.mvp.contract.product.ProductCategorySelectContract;
import com.cj.dropshipping.general.mvp.presenter.main.product.ProductCategorySelectAppPresenter;
import com.cj.dropshipping.utils.CommonUtils;

import java.util.ArrayList;

import moudle.cj.common.OnNoDoubleClickListener;
import moudle.cj.common.base.activity.BaseRefreshActivity;
import moudle.cj.common.custom.divider.GridDividerDecoration;
import moudle.cj.common.ui.helper.ClearEditTextHelper;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.MineLogUtils;

/**
 * 商品列表
 */
@Deprecated
public class ProductCategorySelectActivity extends BaseRefreshActivity<ProductCategorySelectAppPresenter> implements ProductCategorySelectContract.View {
    TextView titleView;
    EditText searchInputView;
    ImageView clearTextImageView;
    View searchLayout;
    ImageView searchImageView;
    /**
     * True while a page request is pending. The scroll listener and getLoadMoreData set it, and
     * getDataFinish and getReFreshData clear it.
     */
    private boolean isLoadingMore = false;
    /**
     * Set by showNoMoreData to stop scroll-triggered loading, and cleared on each refresh.
     */
    private boolean noMore;
    /**
     * Whichever of these two fields matches the type of the Intent extra is filled. If both stay
     * null, the activity closes.
     */
    private CategoryChildX category;
    private CategoryChildrenBean category2;
    /**
     * Created in getAdapt. initViews and onItemClick both use this field, so it must be set before
     * initViews runs.
     */
    private ShoppingProductAdapter adapter;
    private ClearEditTextHelper editTextHelper;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_category_select;
    }

    @Override
    protected void initRecyclerView() {
        // Padding is applied before super.initRecyclerView. With clipToPadding off, items draw
        // into the padded area while scrolling.
        mRecyclerView.setPadding(DpPxUtils.dip2px(11), DpPxUtils.dip2px(9), DpPxUtils.dip2px(11), DpPxUtils.dip2px(2));
        mRecyclerView.setClipToPadding(false);
        super.initRecyclerView();
        // A 2-span vertical staggered grid. The scroll listener casts the layout manager to this
        // type.
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // The divider is transparent, so it only spaces items by 6dp both ways, including after
        // the last row.
        GridDividerDecoration
                decoration = new GridDividerDecoration.Builder(this)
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
        // The extra is told apart by its type. Each matching type sets the presenter's category id
        // and a localized title built from the English name and value.
        if (getIntent().getParcelableExtra(START_ACTIVITY_INTENT) instanceof CategoryChildX) {
            category = getIntent().getParcelableExtra(START_ACTIVITY_INTENT);
            mPresenter.setCategoryId(category.getId());
            titleView.setText(mMLHelper.getMultiStringLabelFromServiceSafyly(category.getNameEn(), category.getNameVal()));
        }

        if (getIntent().getParcelableExtra(START_ACTIVITY_INTENT) instanceof CategoryChildrenBean) {
            category2 = getIntent().getParcelableExtra(START_ACTIVITY_INTENT);
            mPresenter.setCategoryId(category2.getId());
            titleView.setText(mMLHelper.getMultiStringLabelFromServiceSafyly(category2.getNameEn(), category2.getNameVal()));
        }

        if (category == null && category2 == null) {
            MineLogUtils.e("category is null");
            finish();
            return;
        }

        // initViews creates editTextHelper, so it must run before the helper's text is read for
        // the first load.
        initViews();
        String searchStr = editTextHelper.getStringLabel();
        mPresenter.getFirstReFreshData(searchStr);
        CommonUtils.hideInput(titleView);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // findLastVisibleItemPositions gives one position per span, and the entry for the
                // last span is used. For example, with 40 items loaded and a downward scroll, a
                // load starts once that position reaches 34 (40 - 6).
                StaggeredGridLayoutManager lm = (StaggeredGridLayoutManager) mRecyclerView.getLayoutManager();
                if (lm == null) return;
                int spanCount = lm.getSpanCount();
                int[] lastPositions = lm.findLastVisibleItemPositions(new int[spanCount]);
                int lastPosition = lastPositions[lastPositions.length - 1];
                if (lastPosition >=
                        mRecyclerView.getLayoutManager().getItemCount() - 6 && dy > 0) {
                    //当前可见的最后一行的view的position大于等于 总行数，增加布局的某个view可见了，才开始刷新
                    //dy > 0 //向下滑动（滑动距离），dy < 0 //向上滑动  （滑动距离）
                    if (!noMore && !isLoadingMore) {
                        // The flags block duplicate requests while one is pending and stop loading
                        // after the presenter reports no more data.
                        isLoadingMore = true;
                        getLoadMoreData();
                    }
                }
            }
        });
    }


    /**
     * The search bar starts hidden, with the title and search icon shown, and its back view hides
     * it again. The keyboard's search action refreshes with the typed text. Returning false leaves
     * the event unconsumed.
     */
    private void initViews() {
        searchLayout.setVisibility(View.GONE);
        View backView = searchLayout.findViewById(R.id.backView);
        editTextHelper = ClearEditTextHelper.getInstance(searchInputView, (ImageView) findViewById(R.id.clearTextImageView)).init();
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onHideSearchLayout();
            }
        });
        titleView.setVisibility(View.VISIBLE);
        searchImageView.setVisibility(View.VISIBLE);
        searchInputView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    goSearch();
                }
                return false;
            }
        });
        adapter.setOnItemClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(BaseQuickAdapter adapter, View view, int position) {
                onItemClick(adapter, view, position);
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(this.adapter, view, position);
        // The position is bounds-checked against the adapter's data before the item is cast to
        // NormalCJProductInfoPojo. Its id and a history record built from it open the detail
        // screen.
        if (this.adapter != null && position < this.adapter.getData().size()) {
            ProductDetailActivity.startInstanceActivity(this,
                    ((NormalCJProductInfoPojo) this.adapter.getData().get(position)).getId(),
                    new ViewProductHistoryBean((NormalCJProductInfoPojo) this.adapter.getData().get(position)));
        }
    }

    private void doCheckSelectId(String cid) {
        if (cid.equals(mPresenter.getCategoryId())) {
            return;
        }
        mPresenter.setCategoryId(cid);
        autoRefresh();
    }

    @Override
    public BaseQuickAdapter getAdapt() {
        // Starts with an empty list and keeps the instance in the field for initViews and
        // onItemClick.
        adapter = new ShoppingProductAdapter(new ArrayList<>());
        return adapter;
    }

    public void goSearch() {
        // Searching reuses the refresh path rather than querying the presenter directly.
        autoRefresh();
    }

    @Override
    public void getReFreshData() {
        // Both paging flags are reset so the new list can page again. Then the first page is
        // requested with the current search text and the keyboard is hidden.
        noMore = false;
        isLoadingMore = false;
        String searchStr = editTextHelper.getStringLabel();
        mPresenter.getReFreshData(searchStr);
        CommonUtils.hideInput(titleView);
    }

    @Override
    public void getLoadMoreData() {
        // Marks a request as pending before asking the presenter for the next page with the same
        // search text.
        isLoadingMore = true;
        String searchStr = editTextHelper.getStringLabel();
        mPresenter.getLoadMoreData(searchStr);
    }

    @Override
    public void getDataFinish() {
        super.getDataFinish();
        // Clearing the pending flag after a request finishes lets the scroll listener trigger the
        // next page.
        isLoadingMore = false;
    }

    @Override
    public void showNoMoreData() {
        super.showNoMoreData();
        // Stops scroll-triggered loading until the next refresh resets noMore.
        noMore = true;
    }

    public void onSearch() {
        // Swaps the title bar for the search bar. onHideSearchLayout reverses this.
        searchLayout.setVisibility(View.VISIBLE);
        titleView.setVisibility(View.GONE);
        searchImageView.setVisibility(View.GONE);
    }

    private void onHideSearchLayout() {
        searchLayout.setVisibility(View.GONE);
        titleView.setVisibility(View.VISIBLE);
        searchImageView.setVisibility(View.VISIBLE);
        // The text is cleared before autoRefresh, so the refreshed list uses an empty search
        // string.
        searchInputView.setText("");
        autoRefresh();
    }

    public void onBack() {
        finish();
    }

    /**
     * Both overloads put their category under the same extra key, and initEventAndData tells the
     * two types apart with instanceof.
     */
    public static void startActivityInsance(Activity activity, CategoryChildX category) {
        activity.startActivity(new Intent(activity, ProductCategorySelectActivity.class)
                .putExtra(START_ACTIVITY_INTENT, category));
    }

    public static void startActivityInsance(Activity activity, CategoryChildrenBean category) {
        activity.startActivity(new Intent(activity, ProductCategorySelectActivity.class)
                .putExtra(START_ACTIVITY_INTENT, category));
    }
}
