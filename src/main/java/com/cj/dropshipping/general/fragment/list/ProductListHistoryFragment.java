/*
 * Shows the history list in a pull-to-refresh list that pages further as the user scrolls down. It
 * refreshes automatically on setup and opens the product detail screen when a child view of a row
 * is tapped. Two flags control paging. isLoadingMore allows only one page request at a time and is
 * cleared when the presenter calls getDataFinish. noMore stops scroll-triggered loading after
 * showNoMoreData, until the next refresh clears it. The list count from the presenter is passed on
 * to the host activity.
 */
package com.cj.dropshipping.general.fragment.list;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.adapter.ProductListHistoryAdapter;
import com.cj.dropshipping.general.activity.product.ProductDetailActivity;
import com.cj.dropshipping.general.activity.product.list.ProductListHistoryActivity;
import com.cj.dropshipping.general.mvp.contract.product.list.ProductListHistoryContract;
import com.cj.dropshipping.general.mvp.presenter.main.product.list.ProductListHistoryAppPresenter;

import java.util.ArrayList;

import moudle.cj.common.base.fragment.BaseRefreshFragment;

public class ProductListHistoryFragment extends BaseRefreshFragment<ProductListHistoryAppPresenter> implements ProductListHistoryContract.View {

    private ProductListHistoryAdapter productListHistoryAdapter;

    /**
     * noMore blocks scroll loading until getReFreshData clears it. isLoadingMore stays true from a
     * page request until getDataFinish runs.
     */
    private boolean noMore, isLoadingMore = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_normal_refresh_list;
    }

    @Override
    public BaseQuickAdapter getAdapt() {
        // The adapter field is set only here, and initEventAndData dereferences it when attaching
        // the click listener.
        productListHistoryAdapter = new ProductListHistoryAdapter(new ArrayList<>());
        return productListHistoryAdapter;
    }
    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        autoRefresh();
        productListHistoryAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // This ignores taps whose position no longer falls inside the adapter's current
                // data, such as a tap that arrives after the data shrank.
                if (productListHistoryAdapter==null||position<0||position>= productListHistoryAdapter.getData().size()){
                    return;
                }
                ProductDetailActivity.startInstanceActivity(getActivity(), productListHistoryAdapter.getItem(position).getPID(),null);
            }
        });

        // Load the next page once the list is scrolled down to within six items of its end
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                if (layoutManager == null)
                    return;
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                int totalItemCount = mRecyclerView.getLayoutManager().getItemCount();
                // With 20 items the check passes once the last visible position reaches 14, since
                // 20 - 6 = 14. The dy > 0 condition means only downward scrolls trigger it.
                if (lastVisibleItem >= totalItemCount - 6 && dy > 0) {
                    if (!noMore && !isLoadingMore) {
                        // The flag is set before the request, so the many onScrolled calls during
                        // one fling issue a single page request.
                        isLoadingMore = true;
                        getLoadMoreData();
                    }
                }
            }});
    }

    @Override
    public void getReFreshData() {
        // Clearing both flags lets scroll loading resume after a refresh, even if an earlier load
        // had reported no more data.
        noMore = false;
        isLoadingMore = false;
        mPresenter.getReFreshData();
    }

    @Override
    public void getLoadMoreData() {
        isLoadingMore = true;
        mPresenter.getLoadMoreData();
    }

    @Override
    public void showNoMoreData() {
        super.showNoMoreData();
        noMore = true;
    }

    @Override
    public void getDataFinish() {
        super.getDataFinish();
        // Clearing this allows the next scroll near the end to request another page.
        isLoadingMore = false;
    }

    @Override
    public void showListCount(int listCount) {
        // The host must be a ProductListHistoryActivity for the cast to succeed. A null activity,
        // for example when the fragment is detached, is skipped.
        ProductListHistoryActivity productListActivity = (ProductListHistoryActivity) getActivity();
        if (productListActivity != null) {
            productListActivity.showListedCount(listCount);
        }
    }
}
