/*
 * Shows one page of the user's service products for a given tab position. It loads through the
 * presenter, using the search condition read from
 * ServiceProductsMainActivity.getSearchCondition(). Each refresh records that condition in
 * lastSearch. On resume the list reloads when it is still empty or when the condition has changed
 * since that refresh. The position is kept in saved state, so a fragment recreated through the
 * no-argument constructor keeps requesting the same tab's data.
 */
package com.cj.dropshipping.general.activity.product.service;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cj.dropshipping.R;
import com.cj.dropshipping.app.DropShippingApplication;
import com.cj.dropshipping.dataCore.adapter.MineServiceProductAdapter;
import com.cj.dropshipping.dataCore.bean.pojo.product.services.MineServiceProductResponse;
import com.cj.dropshipping.general.mvp.contract.product.ServiceProductContract;
import com.cj.dropshipping.general.mvp.presenter.main.product.MineServiceProductPresenter;
import com.cj.dropshipping.utils.CommonUtils;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;

import moudle.cj.common.OnNoDoubleClickListener;
import moudle.cj.common.base.fragment.BaseRefreshFragment;
import moudle.cj.common.custom.divider.DividerDecoration;
import moudle.cj.common.utils.DpPxUtils;

@Deprecated
public class MineServiceProductFragment extends BaseRefreshFragment<MineServiceProductPresenter> implements ServiceProductContract.ServiceProductFragmentView {

    // 上一次的搜索状态
    private String lastSearch = null;

    private MineServiceProductAdapter mAdapter;

    /**
     * 保存状态时存放位置的键
     */
    private static final String SAVE_STATE_KEY_POSITION = "SAVE_STATE_KEY_POSITION";
    /**
     * Tab index sent with every refresh and load-more request; it is 0 unless given to the
     * constructor or restored from saved state.
     */
    private int position;

    /**
     * Used when the system recreates the fragment; position is then filled from the saved state in
     * onCreateView.
     */
    public MineServiceProductFragment() {
    }

    public MineServiceProductFragment(int position) {
        this.position = position;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_service_product;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
    }

    @Override
    protected void initRecyclerView() {
        super.initRecyclerView();
        // Transparent 10dp divider drawable, also drawn above the first item and below the last
        // one.
        DividerDecoration decoration = DividerDecoration.newVerticalDividerWithMargin2(_mActivity, DpPxUtils.dip2px(_mActivity, 0), 0, R.drawable.divider_transparent_x10dp);
        decoration.setDrawFirst(true);
        decoration.setDrawLast(true);
        mRecyclerView.addItemDecoration(decoration);
    }

    public void doSearch() {
        autoEnforceRefresh();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logger.d("MineServiceProductFragment onViewCreated:" + position);
    }

    @Override
    protected void onViewResume() {
        super.onViewResume();
        Logger.d("MineServiceProductFragment onViewResume:" + position + "/lastSearch:" + lastSearch + "/search:" + ServiceProductsMainActivity.getSearchCondition());
        // lastSearch is null until the first refresh, so only a fragment that has already loaded
        // compares conditions; for example, lastSearch "shoes" with a current condition "bags"
        // triggers a reload.
        if (mAdapter == null || CommonUtils.listIsEmpty(mAdapter.getData())
                || (lastSearch != null && !TextUtils.equals(lastSearch, ServiceProductsMainActivity.getSearchCondition()))) {
            doSearch();
        }
    }

    /**
     * 设置适配器
     */
    @Override
    public BaseQuickAdapter getAdapt() {
        mAdapter = new MineServiceProductAdapter(new ArrayList<>());
        // Rapid repeat taps on item children are filtered out before they reach onItemChildClick.
        mAdapter.setOnItemChildClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(BaseQuickAdapter adapter, View view, int position) {
                MineServiceProductFragment.this.onItemChildClick(adapter, view, position);
            }
        });
        return mAdapter;
    }

    @Override
    public void showEmptyView() {
        // Switches off the adapter's own empty view so only appendEmptyView is shown.
        if (adapter.getEmptyViewCount() > 0) {
            adapter.isUseEmpty(false);
        }
        // The tag marks appendEmptyView as styled, so the margin, background and image are set
        // only once however often the list turns out empty.
        if (appendEmptyView != null && appendEmptyView.getTag() == null) {
            if (appendEmptyView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) appendEmptyView.getLayoutParams();
                params.topMargin = DpPxUtils.dip2px(_mActivity, 10f);
                appendEmptyView.setLayoutParams(params);
            }
            if (appendEmptyView.findViewById(R.id.empty_usual_view_content) != null) {
                appendEmptyView.findViewById(R.id.empty_usual_view_content).setBackgroundColor(ContextCompat.getColor(DropShippingApplication.getInstance(), R.color.bg_theme));
            }
            ImageView emptyImg = appendEmptyView.findViewById(R.id.emptyImageView);
            if (emptyImg != null) {
                emptyImg.setImageResource(R.mipmap.bg_no_service_product);
            }
            appendEmptyView.setTag(true);
        }
        super.showEmptyView();
    }

    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        MineServiceProductResponse.ResultBean.DPPointListBean itemData = mAdapter.getItem(position);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (savedInstanceState != null) {
            // A missing key falls back to position 0.
            position = savedInstanceState.getInt(SAVE_STATE_KEY_POSITION, 0);
        }
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        savedInstanceState.putInt(SAVE_STATE_KEY_POSITION, position);
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void getReFreshData() {
        // Stores the condition this refresh uses, which onViewResume later compares against the
        // current one.
        if (!TextUtils.equals(lastSearch, ServiceProductsMainActivity.getSearchCondition())) {
            lastSearch = ServiceProductsMainActivity.getSearchCondition();
        }
        mPresenter.getRefreshData(ServiceProductsMainActivity.getSearchCondition(), position);
    }

    @Override
    public void getLoadMoreData() {
        // Load-more reads the current condition, not lastSearch.
        mPresenter.getLoadMore(ServiceProductsMainActivity.getSearchCondition(), position);
    }

}
