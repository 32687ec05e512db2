/*
 * Shows one page of a pull-to-refresh list of shipment service entries; the page is identified by
 * the position given at construction, which is kept across recreation. Refresh and load-more pass
 * the activity's shared query and this position to the presenter, and refresh also records the
 * query in lastSearch. On resume, the list is kept if it has data and the query has not changed
 * since the last refresh; otherwise a forced refresh runs. Tapping an entry's records area opens
 * the detail screen for that entry's id.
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
import com.cj.dropshipping.dataCore.adapter.ShipmentServiceProductAdapter;
import com.cj.dropshipping.dataCore.bean.pojo.product.services.ShipmentServiceProductResponse;
import com.cj.dropshipping.general.mvp.contract.product.ServiceProductContract;
import com.cj.dropshipping.general.mvp.presenter.main.product.ShipmentServiceProductPresenter;
import com.cj.dropshipping.utils.CommonUtils;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;

import moudle.cj.common.base.fragment.BaseRefreshFragment;
import moudle.cj.common.custom.divider.DividerDecoration;
import moudle.cj.common.utils.DpPxUtils;

@Deprecated
public class ShipmentServiceProductFragment extends BaseRefreshFragment<ShipmentServiceProductPresenter> implements ServiceProductContract.ServiceProductFragmentView {
    private static final String SAVE_STATE_KEY_POSITION = "SAVE_STATE_KEY_POSITION";
    private ShipmentServiceProductAdapter mAdapter;
    /**
     * Tells the presenter which tab's data to fetch. It is 0 when built through the no-argument
     * constructor until the saved value is restored.
     */
    private int position;   //第一个和第二个tab的不同
    /**
     * Query used by the last refresh; it is null before the first refresh.
     */
    private String lastSearch = null;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_service_product;
    }

    /**
     * Leaves position at 0; a re-created fragment gets its position back from the bundle in
     * onCreateView.
     */
    public ShipmentServiceProductFragment() {
        super();
    }

    public ShipmentServiceProductFragment(int position) {
        super();
        this.position = position;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
    }

    @Override
    protected void initRecyclerView() {
        super.initRecyclerView();
        // A transparent divider, also drawn before the first and after the last item, spaces the
        // rows.
        DividerDecoration dividerDecoration = DividerDecoration.newVerticalDividerWithMargin2(_mActivity, DpPxUtils.dip2px(_mActivity, 0f), 0, R.drawable.divider_transparent_x10dp);
        dividerDecoration.setDrawFirst(true);
        dividerDecoration.setDrawLast(true);
        mRecyclerView.addItemDecoration(dividerDecoration);
    }

    public void doSearch() {
        // Forces a refresh, which ends in getReFreshData.
        autoEnforceRefresh();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        //恢复数据
        if (savedInstanceState != null) {
            // Restores the position saved in onSaveInstanceState before any refresh reads it.
            position = savedInstanceState.getInt(SAVE_STATE_KEY_POSITION, 0);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logger.d("ShipmentServiceProductFragment onViewCreated:" + position);
    }

    @Override
    protected void onViewResume() {
        super.onViewResume();
        Logger.d("ShipmentServiceProductFragment onViewResume :" + position + "/lastSearch:" + lastSearch + "/search:" + ServiceProductsMainActivity.getSearchCondition());
        // The refresh is skipped when the list has items and either no refresh has recorded a
        // query or the query is unchanged. For example, with lastSearch "bag" and query "bag" it
        // returns. After the field is cleared the query is "", so it refreshes.
        if (mAdapter != null && !CommonUtils.listIsEmpty(mAdapter.getData())
                && (lastSearch == null || TextUtils.equals(lastSearch, ServiceProductsMainActivity.getSearchCondition()))) {
            return;
        }
        doSearch();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(SAVE_STATE_KEY_POSITION, position);
        super.onSaveInstanceState(outState);
    }


    @Override
    public BaseQuickAdapter getAdapt() {
        //item定制
        mAdapter = new ShipmentServiceProductAdapter(new ArrayList<>());
        mAdapter.setOnItemChildClickListener(this::onItemChildClick);
        return mAdapter;
    }

    /**
     * This position parameter is the row index and hides the tab position field.
     */
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        ShipmentServiceProductResponse.ResultBean.DPPointListBean data = mAdapter.getItem(position);
        // Rows with no item are ignored.
        if (data == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.recordsLayout:    //进入record详情
                ShipmentServiceProductRecordsDetailActivity.startInstanceActivity(_mActivity, data.getId());
                break;
        }
    }

    @Override
    public void showEmptyView() {
        // The tag marks the empty view as styled, so later calls only show it.
        if (appendEmptyView != null && appendEmptyView.getTag() == null) {
            appendEmptyView.setTag(true);
            // The top margin is set only when the layout params are RelativeLayout params.
            if (appendEmptyView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) appendEmptyView.getLayoutParams();
                params.topMargin = DpPxUtils.dip2px(_mActivity, 10f);
                appendEmptyView.setLayoutParams(params);
            }
            if (appendEmptyView.findViewById(R.id.empty_usual_view_content) != null) {
                appendEmptyView.findViewById(R.id.empty_usual_view_content).setBackgroundColor(ContextCompat.getColor(DropShippingApplication.getInstance(), R.color.bg_theme));
            }
            ImageView emptyImageView = appendEmptyView.findViewById(R.id.emptyImageView);
            if (emptyImageView != null) {
                emptyImageView.setImageResource(R.mipmap.bg_no_service_product);
            }
            appendEmptyView.setTag(true);
        }
        super.showEmptyView();
    }

    @Override
    public void getReFreshData() {
        // Records the query used by this refresh; TextUtils.equals treats two nulls as equal.
        if (!TextUtils.equals(lastSearch, ServiceProductsMainActivity.getSearchCondition())) {
            lastSearch = ServiceProductsMainActivity.getSearchCondition();
        }
        mPresenter.getRefreshData(ServiceProductsMainActivity.getSearchCondition(), position);
    }

    @Override
    public void getLoadMoreData() {
        // Reads the shared query again on each call rather than reusing lastSearch.
        mPresenter.getLoadMore(ServiceProductsMainActivity.getSearchCondition(), position);
    }

}
