/*
 * Shows the log entries of one order in a full-screen pull-to-refresh list, given an order
 * identifier string passed as the START_ACTIVITY_INTENT extra. initEventAndData reads that extra,
 * sets up the list, empty view and refresh control, then asks OrderLogPresenter for the log. The
 * presenter answers through showOmsLog, and hideLoading ends any refresh animation.
 * Pull-to-refresh queries again with false as the second argument, while the first load and reload
 * pass true. Every close goes through finish, which plays a slide-to-bottom animation.
 */
package com.cj.order.ui.activity.dropshipping;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cj.order.R;
import com.cj.order.dataCore.pojo.OrderLogNewResponse;
import com.cj.order.dataCore.pojo.OrderLogOMSResponse;
import com.cj.order.ui.adapter.dropshipping.OrderOmsLogAdapt;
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

public class OrderLogNewActivity extends BaseWithErrorViewActivity<OrderLogPresenter> implements OrderLogContract.View {

    /**
     * Order identifier from the intent extra, kept so that refresh and reload can query again;
     * both close the screen when it is empty.
     */
    private String extra;
    private RecyclerView recyclerView;
    private OrderOmsLogAdapt mAdapter;
    private SmartRefreshLayout refreshLayout;
    private View appendEmptyView;

    @Override
    protected int getLayoutId() {
        // Window styling is done here because the base class calls getLayoutId, so it runs before
        // the layout is used; the bottom padding is the navigation bar height passed through
        // dip2px.
        StatusBarUtils.modifyStatusBarTransparent(getWindow());
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));
        return R.layout.activity_order_log_oms;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        // Stretches the window to the full screen width and height in pixels.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = DpPxUtils.getScreenW(this);
        layoutParams.height = DpPxUtils.getScreenH(this);
        getWindow().setAttributes(layoutParams);
        extra = getIntent().getStringExtra(START_ACTIVITY_INTENT);
        // 订单id或者订单号为空的时候关闭页面
        if (TextUtils.isEmpty(extra)) {
            finish();
            return;
        }
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new OrderOmsLogAdapt(new ArrayList<>());
        // The adapter attaches itself to the list, which starts with an empty backing list until
        // the presenter answers.
        mAdapter.bindToRecyclerView(recyclerView);
        // The empty view and its label come from the common module; the label is set once here and
        // reused for every empty result.
        appendEmptyView = findViewById(moudle.cj.common.R.id.appendEmptyView);
        ((TextView) findViewById(moudle.cj.common.R.id.emptyLabelView))
                .setText(getString(moudle.cj.common.R.string.common_label_no_data_found));
        //刷新加载
        refreshLayout = findViewById(R.id.refreshLayout);
        // Only pull-down refresh is enabled, since the log is fetched as a whole and never paged.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (TextUtils.isEmpty(extra)) {
                    finish();
                } else {
                    mPresenter.queryOrderLogList(extra, false);
                }
            }
        });
        mPresenter.queryOrderLogList(extra, true);
        findViewById(R.id.closeView).setOnClickListener(v -> finish());
    }


    @Override
    public void reload() {
        if (TextUtils.isEmpty(extra)) {
            finish();
        } else {
            mPresenter.queryOrderLogList(extra, true);
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Stops the refresh animation as well, so a pull-to-refresh spinner ends whenever the
        // presenter hides its loading state.
        refreshLayout.finishRefresh();
    }

    /**
     * Any screen can open this page by passing the order identifier; an empty one makes the page
     * close at once.
     */
    public static void startInstanceActivity(Context context, String order) {
        context.startActivity(new Intent(context, OrderLogNewActivity.class).putExtra(START_ACTIVITY_INTENT, order));
    }

    @Override
    public void showOmsLog(List<OrderLogOMSResponse.DataDTO> dataEntityList) {
        // A null or empty list shows the empty view and clears old rows, so a refresh that returns
        // nothing does not leave earlier entries; for example 0 entries gives an empty list with
        // the label, 3 entries give 3 rows and a hidden empty view.
        if (CommonUtils.listIsEmpty(dataEntityList)) {
            appendEmptyView.setVisibility(View.VISIBLE);
            mAdapter.setNewData(new ArrayList<>());
            // In both branches the content layout is shown 250 ms later, with a null check because
            // the lookup may find no such view.
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (findViewById(R.id.contentLayout) != null) {
                        findViewById(R.id.contentLayout).setVisibility(View.VISIBLE);
                    }
                }
            }, 250);
        } else {
            mAdapter.setNewData(dataEntityList);
            appendEmptyView.setVisibility(View.GONE);
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (findViewById(R.id.contentLayout) != null) {
                        findViewById(R.id.contentLayout).setVisibility(View.VISIBLE);
                    }
                }
            }, 250);
        }
    }

    @Override
    public void showLog(List<OrderLogNewResponse.DataBean.NodesBean> nodesBeans) {

    }

    @Override
    public void finish() {
        super.finish();
        // Slide-out animation applied to every close, including the close button and the
        // empty-extra exits.
        overridePendingTransition(moudle.cj.common.R.anim.anim_enter_from_bottom,
                moudle.cj.common.R.anim.anim_out_from_bottom);
    }

    @Override
    protected boolean openDefaultPendingTransition() {
        return false;
    }
}
