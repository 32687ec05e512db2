/*
 * Shows the log nodes of one order in a list, loading them through OrderLogPresenter with the
 * order id passed in the START_ACTIVITY_INTENT extra. The first load, pull-to-refresh and reload
 * all request data for that id and close the screen if the id is empty. The presenter answers
 * through showLog, which fills the adapter or shows the empty view, and hideLoading also ends the
 * refresh animation.
 */
package com.cj.order.ui.activity.dropshipping;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cj.order.R;
import com.cj.order.dataCore.pojo.OrderLogNewResponse;
import com.cj.order.dataCore.pojo.OrderLogOMSResponse;
import com.cj.order.ui.adapter.dropshipping.DropshippingOrderLogAdapt;
import com.cj.order.ui.mvp.contract.dropshipping.OrderLogContract;
import com.cj.order.ui.mvp.presenter.dropshipping.OrderLogPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.base.activity.BaseWithErrorViewActivity;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.view.StatusBarUtils;

public class OrderLogActivity extends BaseWithErrorViewActivity<OrderLogPresenter> implements OrderLogContract.View {

    private String extra;
    private DropshippingOrderLogAdapt mAdapter;
    private View appendEmptyView;
    private SmartRefreshLayout refreshLayout;
    @Override
    protected int getLayoutId() {
        // Makes the status bar transparent and pads the content bottom by the navigation bar
        // height, converted from dp to px.
        StatusBarUtils.modifyStatusBarTransparent(getWindow());
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));
        return R.layout.activity_order_log;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        setNormalTitle(getString(R.string.label_order_logs));
        findViewById(R.id.backView).setOnClickListener(v -> onBackPressed());
        extra = getIntent().getStringExtra(START_ACTIVITY_INTENT);
        if (TextUtils.isEmpty(extra)) {
            finish();
        } else {
            // The first load and reload pass true, while pull-to-refresh passes false.
            mPresenter.getDetailData(extra, true);
        }
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new DropshippingOrderLogAdapt(new ArrayList<>());
        mAdapter.bindToRecyclerView(recyclerView);

        appendEmptyView = findViewById(R.id.appendEmptyView);
        refreshLayout = findViewById(R.id.refreshLayout);
        // Only pull-to-refresh is enabled; each refresh reloads the whole log, as there is no
        // paging.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (TextUtils.isEmpty(extra)) {
                    finish();
                    return;
                }
                mPresenter.getDetailData(extra, false);
            }
        });
    }

    @Override
    public void reload() {
        if (TextUtils.isEmpty(extra)) {
            finish();
            return;
        }
        mPresenter.getDetailData(extra, true);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Also ends the pull-to-refresh animation, so the spinner stops once a request finishes.
        refreshLayout.finishRefresh();
    }

    @Override
    protected void setNormalTitle(String title) {
        // Writes to this layout's own titleView and skips a null view or null title.
        TextView titleView = findViewById(R.id.titleView);
        if (titleView != null && title != null) {
            titleView.setText(title);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * The order id travels as the START_ACTIVITY_INTENT extra that initEventAndData reads.
     */
    public static void startInstanceActivity(Context context, String order_id) {
        context.startActivity(new Intent(context, OrderLogActivity.class)
                .putExtra(START_ACTIVITY_INTENT, order_id));
    }

    @Override
    protected boolean getIsNeedStatusBarShade() {
        return false;
    }

    @Override
    public void showLog(List<OrderLogNewResponse.DataBean.NodesBean> list) {
        // A null or empty list shows the empty view and replaces the adapter data with an empty
        // list, so rows from an earlier load are removed.
        if (CommonUtils.listIsEmpty(list)) {
            appendEmptyView.setVisibility(View.VISIBLE);
            mAdapter.setNewData(new ArrayList<>());
        } else {
            mAdapter.setNewData(list);
            appendEmptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showOmsLog(List<OrderLogOMSResponse.DataDTO> data) {
    }
}
