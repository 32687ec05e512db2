/*
 * Single-choice picker of shipping method names. It reuses the attribute picker's layout and its
 * SelectAdapter in single mode. The incoming choice is one string, wrapped in a list for the
 * adapter. onConfirmClick returns the first selected name under "selected", or null when nothing
 * is picked.
 */
package com.cj.dropshipping.general.activity.order.calc;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cj.dropshipping.R;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.base.activity.BaseCenterActivity;

/**
 * Picks one shipping method for the shipping cost calculator; returns it as the "selected" extra
 * (none when nothing is picked, which means all methods).
 */
public class OrderPostageCalcShippingMethodSelectorActivity extends BaseCenterActivity {
    TextView enterView;
    Button btn_confirm;
    RecyclerView recyclerView;
    private OrderPostageCalcAttributeSelectorActivity.SelectAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_postage_calc_selector;
    }

    @Override
    protected void initEventAndData() {
        setTitle(R.string.label_shipping_method);
        ArrayList<String> data = getIntent().getStringArrayListExtra(START_ACTIVITY_INTENT);
        String selected = getIntent().getStringExtra("selected");
        // An empty or missing choice starts with nothing checked.
        List<String> selectedList = new ArrayList<>();
        if (!TextUtils.isEmpty(selected)) {
            selectedList.add(selected);
        }
        adapter = new OrderPostageCalcAttributeSelectorActivity.SelectAdapter(data == null ? new ArrayList<>() : data, selectedList, true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter.bindToRecyclerView(recyclerView);
    }

    public void onConfirmClick() {
        ArrayList<String> selected = adapter.getSelected();
        // Single mode keeps at most one entry, so get(0) is the whole choice. Tapping the checked
        // row empties the list, and null is then returned.
        setResult(RESULT_OK, new Intent().putExtra("selected", selected.isEmpty() ? null : selected.get(0)));
        finish();
    }

    public static void startInstance(Activity activity, int requestCode, ArrayList<String> data, String selected) {
        activity.startActivityForResult(new Intent(activity, OrderPostageCalcShippingMethodSelectorActivity.class)
                .putStringArrayListExtra(START_ACTIVITY_INTENT, data)
                .putExtra("selected", selected), requestCode);
    }
}
