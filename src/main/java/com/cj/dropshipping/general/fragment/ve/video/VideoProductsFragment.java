/*
 * Shows a two-column grid of products tied to a video and opens a product's detail screen when one
 * is tapped. Refresh and load-more requests go straight to the presenter. getAdapt is the only
 * place the adapter field is set, so it must have run before initEventAndData attaches the click
 * listener.
 */
package com.cj.dropshipping.general.fragment.ve.video;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.adapter.product.ProductWarehourseProductAdapter;
import com.cj.dropshipping.dataCore.bean.pojo.product.ViewProductHistoryBean;
import com.cj.dropshipping.general.activity.product.ProductDetailActivity;
import com.cj.dropshipping.general.mvp.contract.video.VideoProductContract;
import com.cj.dropshipping.general.mvp.presenter.video.VideoProductAppPresenter;

import java.util.ArrayList;

import moudle.cj.common.OnNoDoubleClickListener;
import moudle.cj.common.base.fragment.BaseRefreshFragment;

/**
 * @desc:视频相关商品
 */
@Deprecated
public class VideoProductsFragment extends BaseRefreshFragment<VideoProductAppPresenter> implements VideoProductContract.View {

    /**
     * Assigned only in getAdapt, which both creates the adapter and returns it.
     */
    private BaseQuickAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_products;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        // The layout manager is set after autoRefresh is requested, so the grid layout is expected
        // to be in place before the first data arrives.
        autoRefresh();
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // Taps go through OnNoDoubleClickListener and are then forwarded to onItemClick with the
        // same adapter, view and position.
        adapter.setOnItemClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(BaseQuickAdapter adapter, View view, int position) {
                VideoProductsFragment.this.onItemClick(adapter, view, position);
            }
        });
    }

    @Override
    public BaseQuickAdapter getAdapt() {
        return adapter = new ProductWarehourseProductAdapter(new ArrayList<>());
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The product id and the history bean both come from the item at the tapped position of
        // the adapter's data list.
        ProductDetailActivity.startInstanceActivity(getActivity(),
                ((ProductWarehourseProductAdapter) adapter).getData().get(position).getId(),
                new ViewProductHistoryBean(((ProductWarehourseProductAdapter) adapter).getData().get(position))
        );
    }

    @Override
    public void getReFreshData() {
        // Pull-to-refresh is delegated to the presenter, which owns paging.
        mPresenter.getReFreshData();
    }

    @Override
    public void getLoadMoreData() {
        // Loading the next page is also delegated to the presenter.
        mPresenter.getLoadMoreData();
    }
}
