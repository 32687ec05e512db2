/*
 * Shows the pending listings as one unpaged list, fetched through the presenter's
 * getListingHistory, with load-more turned off. After each load, getDataFinish schedules the
 * runnable for 20 seconds later, and the runnable calls autoRefresh again. This keeps polling
 * while the view exists, and onDestroyView cancels the pending run. Tapping a child view of a row
 * opens the product detail screen. The count is forwarded to the host activity's showListCount,
 * not to the showListedCount used by the other history fragment.
 */
package com.cj.dropshipping.general.fragment.list;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.adapter.ProductListPendingAdapter;
import com.cj.dropshipping.general.activity.product.ProductDetailActivity;
import com.cj.dropshipping.general.activity.product.list.ProductListHistoryActivity;
import com.cj.dropshipping.general.mvp.contract.product.list.ProductListHistoryContract;
import com.cj.dropshipping.general.mvp.presenter.main.product.list.ProductListHistoryAppPresenter;

import java.util.ArrayList;

import moudle.cj.common.base.fragment.BaseRefreshFragment;

public class ProductListingHistoryFragment extends BaseRefreshFragment<ProductListHistoryAppPresenter> implements ProductListHistoryContract.View {

    private ProductListPendingAdapter productListHistoryAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_normal_refresh_list;
    }

    @Override
    public BaseQuickAdapter getAdapt() {
        productListHistoryAdapter = new ProductListPendingAdapter(new ArrayList<>());
        return productListHistoryAdapter;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        autoRefresh();
        productListHistoryAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (productListHistoryAdapter == null || position < 0 || position >= productListHistoryAdapter.getData().size()) {
                    return;
                }
                ProductDetailActivity.startInstanceActivity(getActivity(), productListHistoryAdapter.getItem(position).getPID(), null);
            }
        });
        // Load-more is disabled because getLoadMoreData does nothing and each refresh fetches the
        // whole list.
        mRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void getReFreshData() {
        // No paging flags are kept here, so a refresh only requests the listing history again.
        mPresenter.getListingHistory();
    }

    @Override
    public void getLoadMoreData() {
    }

    @Override
    public void getDataFinish() {
        super.getDataFinish();
        // Refresh the listing state again after 20 seconds
        mRefreshLayout.removeCallbacks(runnable);
        mRefreshLayout.postDelayed(runnable, 20000);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels any pending poll so the runnable does not fire after the view is torn down.
        mRefreshLayout.removeCallbacks(runnable);
    }

    @Override
    public void showListCount(int count) {
        ProductListHistoryActivity productListActivity = (ProductListHistoryActivity) getActivity();
        if (productListActivity != null) {
            productListActivity.showListCount(count);
        }
    }


    /**
     * Created once per fragment instance and reused for each 20-second poll.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Skips the refresh when the view's refresh layout is gone or the activity is missing,
            // finishing or destroyed.
            if (mRefreshLayout != null && getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
                autoRefresh();
            }
        }
    };
}
