/*
 * Paged list of a bulk order's products, driven by BaseRefreshActivity. startInstance passes the
 * order code in the START_ACTIVITY_INTENT extra. initEventAndData reads it, sets the title and
 * back button, and triggers a refresh. After that, refresh and load-more both ask the presenter
 * for data keyed by that code. showDisputeData is left empty.
 */
package com.cj.dropshipping.general.activity.order.zf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.adapter.OrderZFProductListAdapt;
import com.cj.dropshipping.general.mvp.contract.order.zf.OrderZFProductListContract;
import com.cj.dropshipping.general.mvp.presenter.order.zf.OrderZFProductListAppPresenter;
import com.cj.order.dataCore.pojo.OrderZFDetailNewResponse;

import java.util.ArrayList;

import moudle.cj.common.base.activity.BaseRefreshActivity;

/**
 * All products of a bulk/stock order, grouped by supplier. Opened from the order detail's
 * quantity row with the order code.
 */
public class OrderZFProductListActivity extends BaseRefreshActivity<OrderZFProductListAppPresenter>
        implements OrderZFProductListContract.View {

    private OrderZFProductListAdapt mAdapter;
    private String orderCode;

    public static void startInstance(Context context, String orderCode) {
        context.startActivity(new Intent(context, OrderZFProductListActivity.class).putExtra(START_ACTIVITY_INTENT, orderCode));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_zf_product_list;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        orderCode = getIntent().getStringExtra(START_ACTIVITY_INTENT);
        TextView titleView = findViewById(R.id.titleView);
        titleView.setText(R.string.label_product_list);
        View backView = findViewById(R.id.backView);
        backView.setOnClickListener(v -> onBackPressed());
        // Runs after orderCode is set, because getReFreshData passes that code to the presenter.
        autoEnforceRefresh();
    }

    @Override
    public BaseQuickAdapter getAdapt() {
        // Created on first call and then reused, so every call returns the same adapter.
        if (mAdapter == null) {
            mAdapter = new OrderZFProductListAdapt(new ArrayList<>());
        }
        return mAdapter;
    }

    @Override
    protected void getReFreshData() {
        mPresenter.getRefreshData(orderCode);
    }

    @Override
    public void getLoadMoreData() {
        // Load-more sends the same order code and no page argument, so the presenter tracks the
        // paging position.
        mPresenter.getLoadMoreData(orderCode);
    }

    @Override
    public void showDisputeData(OrderZFDetailNewResponse.DataDTO.DetailDisputeInfoVODTO data) {
    }
}
