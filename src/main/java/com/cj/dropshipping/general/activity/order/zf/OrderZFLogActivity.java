/*
 * Shows the log entries of one order, identified by the string passed under START_ACTIVITY_INTENT.
 * The presenter is asked for the data with getDetailData on start, on reload from the error view
 * and on pull-to-refresh. Results return through showOrderLogDialogView, which converts each
 * OrderLog result into the node type that the shared log adapter displays. hideLoading also ends
 * the pull-to-refresh animation. Without an id, any of these paths closes the screen.
 */
package com.cj.dropshipping.general.activity.order.zf;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cj.dropshipping.general.mvp.contract.order.zf.OrderZfLogContract;
import com.cj.dropshipping.general.mvp.presenter.order.zf.OrderZFLogPresenter;
import com.cj.order.R;
import com.cj.order.dataCore.pojo.OrderLog;
import com.cj.order.dataCore.pojo.OrderLogNewResponse;
import com.cj.order.ui.adapter.dropshipping.DropshippingOrderLogAdapt;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.base.activity.BaseWithErrorViewActivity;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.view.StatusBarUtils;

public class OrderZFLogActivity extends BaseWithErrorViewActivity<OrderZFLogPresenter> implements OrderZfLogContract.View {

    private DropshippingOrderLogAdapt mAdapter;
    private SmartRefreshLayout refreshLayout;
    private String extra;
    private View appendEmptyView;

    @Override
    protected int getLayoutId() {
        StatusBarUtils.modifyStatusBarTransparent(getWindow());
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));
        return R.layout.activity_order_log;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        setNormalTitle(getString(R.string.label_order_logs));
        findViewById(R.id.backView).setOnClickListener(v -> onBackPressed());
        // The saleOrderId from startInstanceActivity is read back here; an empty value closes the
        // screen before any request is made.
        extra = getIntent().getStringExtra(START_ACTIVITY_INTENT);
        if (TextUtils.isEmpty(extra)) {
            finish();
        } else {
            mPresenter.getDetailData(extra, true);
        }
        //log列表
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new DropshippingOrderLogAdapt(new ArrayList<OrderLogNewResponse.DataBean.NodesBean>());
        //绑定adapter
        mAdapter.bindToRecyclerView(recyclerView);
        //log列表空视图容器
        appendEmptyView = findViewById(R.id.appendEmptyView);
        //下拉刷新
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        //是否开启上拉加载
        refreshLayout.setEnableLoadMore(false);
        //是否开启下拉刷新
        refreshLayout.setEnableRefresh(true);
        //主动刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (TextUtils.isEmpty(extra)) {
                    finish();
                } else {
                    // Pull-to-refresh passes false as the second argument, while the first load
                    // and reload pass true.
                    mPresenter.getDetailData(extra, false);
                }
            }
        });
    }

    @Override
    protected boolean getIsNeedStatusBarShade() {
        return false;
    }

    @Override
    public void reload() {
        // Called from the error view and repeats the first load with the same id and flag.
        if (TextUtils.isEmpty(extra)) {
            finish();
        } else {
            mPresenter.getDetailData(extra, true);
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // The refresh indicator is stopped whenever loading ends, so a pull-to-refresh spinner
        // does not keep running after the request finishes.
        refreshLayout.finishRefresh();
    }

    @Override
    protected void setNormalTitle(String title) {
        // The title is written straight into titleView, and nothing happens if that view or the
        // title is null.
        TextView titleView = findViewById(R.id.titleView);
        if (null != titleView && null != title)
            titleView.setText(title);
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
     * Started without a request code, so no result is returned to the caller.
     */
    public static void startInstanceActivity(Context context,String saleOrderId){
        context.startActivity(new Intent(context, OrderZFLogActivity.class).putExtra(START_ACTIVITY_INTENT, saleOrderId));
    }

    @Override
    public void showOrderLogDialogView(List<OrderLog.ResultBean> resultBeans) {
        // With no results, the empty container is shown and the adapter gets an empty list, which
        // also clears rows from an earlier load.
        if (CommonUtils.listIsEmpty(resultBeans)) {
            appendEmptyView.setVisibility(View.VISIBLE);
            mAdapter.setNewData(new ArrayList<OrderLogNewResponse.DataBean.NodesBean>());
        } else {
            List<OrderLogNewResponse.DataBean.NodesBean> nodesBeans = new ArrayList<>();
            for(OrderLog.ResultBean result: resultBeans) {
                // Each result is mapped field by field: createDate goes to createdate, logContent
                // to translation, and params is copied. Two results therefore become two nodes in
                // the same order.
                OrderLogNewResponse.DataBean.NodesBean addItem = new OrderLogNewResponse.DataBean.NodesBean();
                addItem.setCreatedate(result.getCreateDate());
                addItem.setTranslation(result.getLogContent());
                addItem.setParams(result.getParams());
                nodesBeans.add(addItem);
            }
            mAdapter.setNewData(nodesBeans);
            // The empty container is hidden only after the adapter has the new rows.
            appendEmptyView.setVisibility(View.GONE);
        }
    }
}
