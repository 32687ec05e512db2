/*
 * Lists US-warehouse products in a two-column staggered grid, with sort tabs, a filter screen and
 * a search screen. The sort choice is kept in productSearchHelper and selectSort, and the filter
 * in searchFilterRequest; both are passed to the presenter on every refresh and load-more.
 * EventBus delivers filter results, sort changes from other screens and per-product detail
 * requests, between the register call in initEventAndData and the unregister call in onDestroy.
 * Paging uses the same isLoadingMore and noMore flags, set and cleared by the presenter callbacks.
 * showProductDetail merges fetched details into the matching grid item and redraws only that item.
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

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.adapter.product.USProductAdapter;
import com.cj.dropshipping.dataCore.bean.events.USFilterSortEvent;
import com.cj.dropshipping.dataCore.bean.pojo.product.NormalCJProductInfoPojo;
import com.cj.dropshipping.dataCore.bean.pojo.product.ProductDetailBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.ViewProductHistoryBean;
import com.cj.dropshipping.dataCore.bean.request.product.ViewMoreFilterRequest;
import com.cj.dropshipping.general.activity.product.ProductDetailActivity;
import com.cj.dropshipping.general.helper.search.ProductSearchUSHelper;
import com.cj.dropshipping.general.mvp.contract.product.search.ProductUSWarehouseContract;
import com.cj.dropshipping.general.mvp.presenter.main.product.search.ProductUSWarehousePresenter;
import com.cj.dropshipping.utils.CommonUtils;
import com.cj.dropshipping.utils.StatusBarUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import moudle.cj.common.app.APPController;
import moudle.cj.common.base.activity.BaseCenterActivity;
import moudle.cj.common.base.activity.BaseRefreshActivity;
import moudle.cj.common.custom.divider.GridDividerDecoration;
import moudle.cj.common.dataCore.event.ProductSearchUSEvent;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.OnNoDoubleViewClickListener;
import moudle.cj.common.utils.ToastHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/app/main/product/ProductUSWarehouseActivity")
public class ProductUSWarehouseActivity extends BaseRefreshActivity<ProductUSWarehousePresenter> implements ProductUSWarehouseContract.View {
    /**
     * The views are listed in the order of sort positions 0 to 4 used by setSortTypePosition: best
     * match, list, price, newest, inventory.
     */
    private List<TextView> sortTypeTextViewList;
    TextView sortBestMatchView;
    TextView sortInventoryView;
    TextView sortListView;
    TextView sortPriceView;
    TextView newestView;
    ImageView searchFilterView;
    private USProductAdapter adapter;
    private ProductSearchUSHelper productSearchHelper;
    private boolean isLoadingMore = false;
    /**
     * The current filter. onFilterResult replaces it as a whole, and the search screen receives it
     * serialized to JSON.
     */
    private ViewMoreFilterRequest searchFilterRequest;
    private boolean noMore;
    /**
     * The sort position last chosen, 0 to 4, set in onChangeSortType and onUSFilterSortEvent; it
     * is passed on only to the search screen.
     */
    private int selectSort;

    @Override
    protected int getLayoutId() {
        StatusBarUtils.modifyStatusBarTransparent(getWindow());
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));
        return R.layout.activity_product_us_warehouse;
    }

    @Override
    protected void initRecyclerView() {
        super.initRecyclerView();

        mRecyclerView.setPadding(DpPxUtils.dip2px(11), DpPxUtils.dip2px(9), DpPxUtils.dip2px(11), DpPxUtils.dip2px(2));
        // With clipping off, items scroll through the padding area instead of being cut off at its
        // edge.
        mRecyclerView.setClipToPadding(false);
        super.initRecyclerView();
        // The layout manager is replaced with a two-column vertical staggered grid; the scroll
        // listener casts to StaggeredGridLayoutManager and relies on this.
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));

        // The divider color is transparent, so the decoration only adds 6dp gaps between cells.
        RecyclerView.ItemDecoration itemDecoration = new GridDividerDecoration.Builder(this)
                .setColor(ContextCompat.getColor(this, R.color.transparent))
                .setHorizontalSpan(R.dimen.dimen6dp)
                .setVerticalSpan(R.dimen.dimen6dp)
                .setShowLastLine(true)
                .build();


        mRecyclerView.addItemDecoration(itemDecoration);
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();

        setTitle(("US Warehouse"));

        sortBestMatchView = findViewById(R.id.sortBestMatchView);
        sortInventoryView = findViewById(R.id.sortInventoryView);
        sortListView = findViewById(R.id.sortListView);
        sortPriceView = findViewById(R.id.sortPriceView);
        newestView = findViewById(R.id.newestView);
        searchFilterView = findViewById(R.id.searchFilterView);

        sortBestMatchView.setOnClickListener(this::onChangeSortType);
        sortListView.setOnClickListener(this::onChangeSortType);
        sortPriceView.setOnClickListener(this::onChangeSortType);
        newestView.setOnClickListener(this::onChangeSortType);
        sortInventoryView.setOnClickListener(this::onChangeSortType);

        // Paired with the unregister in onDestroy; the three @Subscribe methods receive events
        // only between these two calls.
        EventBus.getDefault().register(this);

        productSearchHelper = ProductSearchUSHelper.getProductSearchHelperInstance(this);
        // The screen starts with an empty filter. It must exist before initViews, whose reload
        // path and the presenter requests read it.
        searchFilterRequest = new ViewMoreFilterRequest();
        initViews();
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) mRecyclerView
                        .getLayoutManager();
                if (layoutManager == null) {
                    return;
                }
                // With two spans, the array holds the last visible position of each column, and
                // the code uses the last entry. Example: with 30 items loaded, a value of 24 or
                // more while scrolling down requests the next page.
                int[] lastVisibleItems = layoutManager.findLastVisibleItemPositions(new int[layoutManager.getSpanCount()]);
                //当前屏幕所看到的子项的最后一个的Position
                int visibleLastIndex = lastVisibleItems[lastVisibleItems.length - 1];
                if (visibleLastIndex >= mRecyclerView.getLayoutManager().getItemCount() - 6 && dy > 0) {
                    if (!noMore) {
                        if (!isLoadingMore) {
                            isLoadingMore = true;
                            getLoadMoreData();
                        }
                    }
                }

            }
        });

        // Guests tapping the search icon are sent to login. Logged-in users open the search screen
        // with the current sort position and the filter as JSON.
        findViewById(R.id.rightImageView).setVisibility(View.VISIBLE);
        findViewById(R.id.rightImageView).setOnClickListener(new OnNoDoubleViewClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (!UserDataManager.instance().bUserLogin()) {
                    UserDataManager.instance().startLoginActivity(ProductUSWarehouseActivity.this);
                    return;
                }
                Intent intent=new Intent(ProductUSWarehouseActivity.this,ProductUSWarehouseSearchActivity.class);
                intent.putExtra(BaseCenterActivity.START_ACTIVITY_INTENT,selectSort);
                intent.putExtra(BaseCenterActivity.START_ACTIVITY_INTENT_BUNDLE,new Gson().toJson(searchFilterRequest));
                startActivity(intent);
            }
        });
    }

    @Override
    public void showWebSkip() {
        // The error layout is shown first and then relabelled as a redirect prompt. Each view
        // lookup is null-checked, so any view that is missing is skipped.
        showError();

        final TextView textView = findViewById(R.id.error_reload_tv);
        if (textView != null) {
            textView.setText(getString(R.string.common_label_direct_now));
            textView.setOnClickListener(new OnNoDoubleViewClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    // The link is built from the current filter's search text.
                    String url = CommonUtils.getQKProductSearchUrl(searchFilterRequest.getSearchContent());

                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.setData(Uri.parse(url));
                    // startActivity throws when no activity can handle the view intent. In that
                    // case the link is copied to the clipboard and a toast explains this.
                    try {
                        startActivity(intent);
                    } catch (Exception ex) {
                        ToastHelper.normal("Browser failed to open, copied link, please go to PC to check");
                        moudle.cj.common.utils.CommonUtils.copyClipBoardText(url);
                    }


                }
            });
        }

        final TextView textTip = findViewById(R.id.error_tv);
        if (textTip != null) {
            textTip.setText(getString(R.string.common_label_unsafe_skip_hint));
        }
        final ImageView netWorkErrorImageView = findViewById(R.id.netWorkErrorImageView);
        if (netWorkErrorImageView != null) {
            netWorkErrorImageView.setImageResource(R.mipmap.bg_no_data);
        }
    }

    /**
     * 初始化View
     */
    private void initViews() {
        sortTypeTextViewList = new ArrayList<>();
        sortTypeTextViewList.add(sortBestMatchView);
        sortTypeTextViewList.add(sortListView);
        sortTypeTextViewList.add(sortPriceView);
        sortTypeTextViewList.add(newestView);
        sortTypeTextViewList.add(sortInventoryView);
        // Position 0 is highlighted before the first load, which matches selectSort's default of
        // 0.
        productSearchHelper.setSortTypePosition(0, sortTypeTextViewList);

        reload();

        /**筛选*/
        searchFilterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon turns yellow when the filter screen opens; onUSFilterSortEvent with
                // position 99 turns it gray again.
                searchFilterView.setImageResource(R.mipmap.ic_product_us_filter_yellow);
                ProductUSFilterActivity.startActivityInstance(ProductUSWarehouseActivity.this, searchFilterRequest);
            }
        });

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The base class receives this screen's adapter, not the adapter argument.
        super.onItemClick(this.adapter, view, position);
        // Positions outside the current data, for example a click delivered after a refresh shrank
        // the list, are ignored.
        if (position >= this.adapter.getData().size() || position < 0) {
            return;
        }

        final NormalCJProductInfoPojo product = (NormalCJProductInfoPojo) this.adapter.getData().get(position);
        // The category is saved through the presenter only when the controller flag is false. The
        // same flag is passed to the detail screen as the fifth argument.
        if (!APPController.getInstance().bRecordProductDetailByPersonalizedRecommendation()) {
            mPresenter.saveCategoryToPersonalRecommend(product.getCategoryId());
        }

        ProductDetailActivity.startInstanceActivity2(this, product.getId(), new ViewProductHistoryBean(product), false, APPController.getInstance().bRecordProductDetailByPersonalizedRecommendation(), null);

    }

    @Override
    public BaseQuickAdapter getAdapt() {
        adapter = new USProductAdapter(new ArrayList<>());
        adapter.setShowWarehouseNum(true);
        adapter.setNeedOssDiscount(true);

        return adapter;
    }

    /**
     * 改变排序方式
     *
     * @param view
     */
    public void onChangeSortType(View view) {
        // The checks are separate ifs, so at most one branch matches a given id. Every click, even
        // one that matches none, still forces a refresh. Example: sortPriceView sets position 2
        // and selectSort 2.
        if (view.getId() == R.id.sortBestMatchView) {
            productSearchHelper.setSortTypePosition(0, sortTypeTextViewList);
            selectSort=0;
        }
        if (view.getId() == R.id.sortInventoryView) {
            productSearchHelper.setSortTypePosition(4, sortTypeTextViewList);
            selectSort=4;
        }
        if (view.getId() == R.id.sortListView) {
            productSearchHelper.setSortTypePosition(1, sortTypeTextViewList);
            selectSort=1;
        }
        if (view.getId() == R.id.sortPriceView) {
            productSearchHelper.setSortTypePosition(2, sortTypeTextViewList);
            selectSort=2;
        }
        if (view.getId() == R.id.newestView) {
            productSearchHelper.setSortTypePosition(3, sortTypeTextViewList);
            selectSort=3;
        }
        autoEnforceRefresh();
    }

    /**
     * 精选筛选条件
     *
     * @param searchFilterRequest
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFilterResult(ViewMoreFilterRequest searchFilterRequest) {
        // Null events are ignored. Otherwise the received request replaces the filter, and a
        // forced refresh loads page one with it.
        if (searchFilterRequest != null) {
            this.searchFilterRequest=searchFilterRequest;
            autoEnforceRefresh();
        }
    }

    /**
     * 取消
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUSFilterSortEvent(USFilterSortEvent event) {
        if (event != null) {
            // Position 99 only resets the filter icon to gray, with no sort change or refresh. Any
            // other value becomes the new sort and triggers a refresh.
            if (event.getSortPosition() == 99) {
                searchFilterView.setImageResource(R.mipmap.ic_product_us_filter_gray);
            } else {
                productSearchHelper.setSortTypePosition(event.getSortPosition(), sortTypeTextViewList);
                selectSort = event.getSortPosition();
                autoEnforceRefresh();
            }
        }
    }

    @Override
    public void showRefreshData(List data) {
        super.showRefreshData(data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void getReFreshData() {
        // A refresh restarts paging, so both flags are cleared and the scroll listener can load
        // again after a previous end of list.
        noMore = false;
        isLoadingMore = false;
        mPresenter.getReFreshData(searchFilterRequest, productSearchHelper);
    }

    @Override
    public void getLoadMoreData() {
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
     * True between onResume and onPause. ProductSearchUSEvent is acted on only while this screen
     * is in the foreground.
     */
    private boolean bResume;

    @Override
    protected void onPause() {
        super.onPause();
        bResume = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        bResume = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFilterResult(ProductSearchUSEvent event) {
        // The guards run in order: a finishing or destroyed activity, a missing id, then not in
        // the foreground. Only after all three does the presenter fetch details with the event's
        // id, ovk and ov.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (event == null || TextUtils.isEmpty(event.getId())) {
            return;
        }
        if (!bResume) {
            return;
        }

        mPresenter.getProductDetailOss(event.getId(), event.getOvk(), event.getOv());
    }

    @Override
    public void showProductDetail(ProductDetailBean.ResultBean result) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // Nothing is merged when the grid is empty or the result has no id, since no item could
        // match.
        if (null == adapter || CommonUtils.listIsEmpty(adapter.getData())) {
            return;
        }
        if (null == result) {
            return;
        }
        if (TextUtils.isEmpty(result.getID())) {
            return;
        }

        // A linear scan finds the first item whose id matches and that still reports needGetOss;
        // items that no longer report it are skipped.
        for (int i = 0; i < adapter.getData().size(); i++) {
            NormalCJProductInfoPojo product = (NormalCJProductInfoPojo) adapter.getData().get(i);
            if (product == null) {
                continue;
            }

            if (TextUtils.equals(product.getId(), result.getID()) && product.needGetOss()) {
                // Each field is copied only when it is non-empty, so blank fields in the response
                // keep the item's existing values.
                if (!TextUtils.isEmpty(result.getNAMEEN())) {
                    product.setNameEn(result.getNAMEEN());
                }
                if (!TextUtils.isEmpty(result.getListed())) {
                    product.setNum(result.getListed());
                }
                if (!TextUtils.isEmpty(result.getBIGIMG()) && result.getBIGIMG().toLowerCase(Locale.ROOT).startsWith("http")) {
                    product.setBigImg(result.getBIGIMG());
                }
                if (!TextUtils.isEmpty(result.getIsHaveVideo())) {
                    // "HAVE_VIDEO" maps to "1"; any other non-empty value maps to "0".
                    product.setIsHaveVideo(("HAVE_VIDEO".equals(result.getIsHaveVideo())) ? "1" : "0");
                }
                if (!TextUtils.isEmpty(result.getSELLPRICE())) {
                    product.setSELLPRICE(result.getSELLPRICE());
                }
                if (!TextUtils.isEmpty(result.getNowPrice())) {
                    product.setNowPrice(result.getNowPrice());
                }

                // Only a positive mark status overwrites the item's value.
                if(result.getAddMarkStatus()>0){
                    product.setAddMarkStatus(result.getAddMarkStatus());
                }

                if (!TextUtils.isEmpty(result.getIsAut())) {
                    product.setIsAut(result.getIsAut());
                }

                // The item is marked completed and only that row is redrawn; break stops after the
                // first match.
                product.setIsCompleted(1);
                adapter.notifyItemChanged(i);
                break;
            }
        }
    }
}
