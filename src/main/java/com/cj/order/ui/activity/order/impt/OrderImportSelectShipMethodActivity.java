/*
 * Lets the user pick a shipping method for one imported order and saves it. The order list arrives
 * as JSON in the "order" extra. Tapping a row writes that option's logistic name into the
 * in-memory order. Save sends the order ID, the chosen name and the type extra to the presenter,
 * and updateSucceed then closes the screen.
 */
package com.cj.order.ui.activity.order.impt;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cj.order.R;
import com.cj.order.dataCore.pojo.OrderImportQueryOrderResponse;
import com.cj.order.ui.adapter.order.impt.OrderImportSelectShipMethodAdapt;
import com.cj.order.ui.mvp.contract.order.impt.OrderImportUpdateShippingMethodContract;
import com.cj.order.ui.mvp.presenter.order.impt.OrderImportUpdateShippingMethodAppPresenter;
import com.google.gson.Gson;

import moudle.cj.common.base.activity.BaseActivity;
import moudle.cj.common.utils.ToastHelper;

public class OrderImportSelectShipMethodActivity extends BaseActivity<OrderImportUpdateShippingMethodAppPresenter> implements OrderImportUpdateShippingMethodContract.View {

    RecyclerView recyclerView;

    private OrderImportSelectShipMethodAdapt mAdapter;

    OrderImportQueryOrderResponse.ResultBean.OrderList orderList;

    int type = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_import_select_ship_method;
    }

    @Override
    protected void initEventAndData() {
        try {
            orderList = new Gson().fromJson(getIntent().getStringExtra("order"), OrderImportQueryOrderResponse.ResultBean.OrderList.class);
            // type defaults to -1 when the extra is absent and is passed to the presenter
            // unchanged.
            type = getIntent().getIntExtra("type", -1);
        } catch (Exception e) {
            e.printStackTrace();
            ToastHelper.errorWithicon(getString(R.string.toast_failed_to_parse_shop_data));
            finish();
            return;
        }
        initView();
    }

    private void initView() {
        setNormalTitle(getString(R.string.title_shipping_method));
        recyclerView = findViewById(R.id.recyclerView);

        mAdapter = new OrderImportSelectShipMethodAdapt(orderList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The row position indexes getLocalParseLogisticList directly. The choice lives only
            // on the order object until Save, and every row is redrawn after it changes.
            orderList.getOrder().setLOGISTIC_NAME(orderList.getOrder().getLocalParseLogisticList().get(position).getLogisticName());
            mAdapter.notifyDataSetChanged();
        });

        findViewById(R.id.tv_save).setOnClickListener(this::onSaveClick);
    }

    public void onSaveClick(View view) {
        // If no row was tapped, the order's original logistic name is sent.
        mPresenter.update(orderList.getOrder().getID(), orderList.getOrder().getLOGISTIC_NAME(), type);
    }

    @Override
    public void updateSucceed() {
        finish();
    }

    /**
     * Launched with startActivity, so the chosen method is not returned to the caller; it only
     * reaches the presenter.
     */
    public static void startInstance(Activity context, OrderImportQueryOrderResponse.ResultBean.OrderList order, int type) {
        context.startActivity(new Intent(context, OrderImportSelectShipMethodActivity.class)
                .putExtra("type", type)
                .putExtra("order", new Gson().toJson(order)));
    }

    @Override
    protected boolean getIsNeedFixThemeBar() {
        return false;
    }

    @Override
    protected boolean getIsNeedStatusBarShade() {
        return true;
    }
}
