/*
 * Shows the billing details of one service product, whose id arrives in the START_ACTIVITY_INTENT
 * extra set by startInstanceActivity. Each refresh passes that id to the presenter. Load-more is
 * switched off and, if triggered, simply ends the loading state. Without an id, the automatic
 * first refresh is not started.
 */
package com.cj.dropshipping.general.activity.product.service;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.adapter.ServiceProductsBillingAdapter;
import com.cj.dropshipping.general.mvp.contract.product.ServiceProductContract;
import com.cj.dropshipping.general.mvp.presenter.main.product.ServiceProductBillingDetailsPresenter;

import java.util.ArrayList;

import moudle.cj.common.base.activity.BaseRefreshActivity;
import moudle.cj.common.custom.divider.DividerDecoration;
import moudle.cj.common.utils.DpPxUtils;

@Deprecated
public class ServiceProductsBillingDetailsActivity extends BaseRefreshActivity<ServiceProductBillingDetailsPresenter> implements ServiceProductContract.ServiceProductBillingDetailsView {

    private String dbProductId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_products_billing_details;
    }

    /**
     * 获得是否需要改变状态栏
     */
    @Override
    protected boolean getIsNeedFixThemeBar() {
        // Tells the base class to leave the status bar theme unchanged.
        return false;
    }

    /**
     * 获得是否需要显示状态栏的遮罩
     */
    @Override
    protected boolean getIsNeedStatusBarShade() {
        // Tells the base class to show its status bar shade.
        return true;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        setNormalTitle(getString(R.string.label_billing_details));
        dbProductId = getIntent().getStringExtra(START_ACTIVITY_INTENT);
        // A missing or empty id skips the automatic first refresh, so the list opens empty.
        if (TextUtils.isEmpty(dbProductId)) {
            return;
        }
        autoEnforceRefresh();
    }

    @Override
    protected void initRecyclerView() {
        super.initRecyclerView();
        DividerDecoration decoration = DividerDecoration.newVerticalDividerWithMargin2(this, DpPxUtils.dip2px(this, 0), 0, R.drawable.divider_transparent_x10dp);
        decoration.setDrawFirst(true);
        decoration.setDrawLast(true);
        mRecyclerView.addItemDecoration(decoration);
        setEmptyImageView(R.mipmap.bg_no_service_product);
        // Pull-to-refresh is on and load-more is off, so the list is only reloaded, never paged.
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    public BaseQuickAdapter getAdapt() {
        return new ServiceProductsBillingAdapter(new ArrayList<>());
    }

    @Override
    protected void getReFreshData() {
        mPresenter.getBillingDetailData(dbProductId);
    }

    @Override
    public void getLoadMoreData() {
        // Ends the loading state at once, so a load-more that does fire does not keep spinning.
        getDataFinish();
    }


    public static void startInstanceActivity(Context context, String dbProductId) {
        if (context != null) {
            Intent intent = new Intent(context, ServiceProductsBillingDetailsActivity.class);
            // initEventAndData reads the id back from this same extra key.
            intent.putExtra(START_ACTIVITY_INTENT, dbProductId);
            context.startActivity(intent);
        }
    }

}
