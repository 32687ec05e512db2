/*
 * Lists freight quotes for the shipping cost calculator. startInstance serializes the response's
 * data list to JSON in the START_ACTIVITY_INTENT extra, along with an isCN flag. initEventAndData
 * parses the JSON back into TranslateFreeBean rows and hands them, with the flag, to
 * OrderCalcResultAdapt. Tapping a row's info icon opens a one-button dialog that explains it.
 */
package com.cj.dropshipping.general.activity.order.calc;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.adapter.OrderCalcResultAdapt;
import com.cj.dropshipping.dataCore.bean.pojo.product.GetFreightResponse;
import com.cj.dropshipping.dataCore.bean.pojo.product.logistic.TranslateFreeBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.base.activity.BaseCenterActivity;
import moudle.cj.common.ui.dialog.NormalSingleRemindDialog;

/**
 * The freight quotes of the shipping cost calculator, one row per shipping method. Shipped from
 * China (isCN) a row shows one fee, else first and last leg costs.
 */
public class OrderPostageCalcResultActivity extends BaseCenterActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_postage_calc_result;
    }

    @Override
    protected void initEventAndData() {
        setTitle(R.string.title_shipping_cost_calculation);
        // A missing extra makes Gson return null, which is replaced by an empty list below.
        List<TranslateFreeBean> data = new Gson().fromJson(getIntent().getStringExtra(START_ACTIVITY_INTENT),
                new TypeToken<List<TranslateFreeBean>>() {}.getType());
        OrderCalcResultAdapt adapter = new OrderCalcResultAdapt(data == null ? new ArrayList<>() : data);
        adapter.setaBooleanCN(getIntent().getBooleanExtra("isCN", false));
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnItemChildClickListener((a, view, position) -> {
            // The child id picks the text: icon_cost gives the note that remote and extra fees are
            // not included, icon_serve the China-to-overseas-warehouse leg, and any other child id
            // falls through to the warehouse-to-recipient leg.
            int text = view.getId() == R.id.icon_cost ? R.string.label_remote_fee_and_additional_fee_not_included
                    : view.getId() == R.id.icon_serve ? R.string.label_from_cn_to_overseas_warehouse
                    : R.string.label_from_overseas_warehouse_to_recipient;
            new NormalSingleRemindDialog(this).initDialog(getString(text))
                    .setClickButtonLabel(getString(R.string.label_ok)).show();
        });
    }

    public static void startInstance(Activity activity, GetFreightResponse response, boolean isCN) {
        // response must be non-null, because getData() is called on it directly.
        activity.startActivity(new Intent(activity, OrderPostageCalcResultActivity.class)
                .putExtra(START_ACTIVITY_INTENT, new Gson().toJson(response.getData()))
                .putExtra("isCN", isCN));
    }
}
