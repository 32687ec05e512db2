/*
 * Multi-select picker for attribute names in the shipping cost calculator. startInstance sends the
 * full list and the current choice as extras and starts the picker for a result. initEventAndData
 * builds a SelectAdapter over them. Either confirm control returns the adapter's choice under
 * "selected" with RESULT_OK. The shipping-method picker reuses SelectAdapter in single mode.
 */
package com.cj.dropshipping.general.activity.order.calc;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.dropshipping.R;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.base.activity.BaseCenterActivity;

/**
 * Picks the goods attributes for the shipping cost calculator. Gets the attribute names and the
 * current choice; returns the choice, in list order, as the "selected" extra.
 */
public class OrderPostageCalcAttributeSelectorActivity extends BaseCenterActivity {
    TextView enterView;
    Button btn_confirm;
    RecyclerView recyclerView;
    private SelectAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_postage_calc_selector;
    }

    @Override
    protected void initEventAndData() {
        setTitle(R.string.label_attribute);
        enterView = findViewById(R.id.enterView);
        btn_confirm = findViewById(R.id.btn_confirm);
        recyclerView = findViewById(R.id.recyclerView);
        ArrayList<String> data = getIntent().getStringArrayListExtra(START_ACTIVITY_INTENT);
        ArrayList<String> selected = getIntent().getStringArrayListExtra("selected");
        // Null extras become empty lists. The incoming selection is copied into a new list, so
        // taps never change the list the caller passed in.
        adapter = new SelectAdapter(data == null ? new ArrayList<>() : data,
                selected == null ? new ArrayList<>() : new ArrayList<>(selected), false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter.bindToRecyclerView(recyclerView);
        // The enter view and the bottom button confirm the same way.
        enterView.setOnClickListener(v -> onConfirmClick());
        btn_confirm.setOnClickListener(v -> onConfirmClick());
    }

    void onConfirmClick() {
        // The choice goes back in list order, not tap order. Leaving with back sets no result, so
        // the caller receives RESULT_CANCELED.
        setResult(RESULT_OK, new Intent().putStringArrayListExtra("selected", adapter.getSelected()));
        finish();
    }

    public static void startInstance(Activity activity, int requestCode, ArrayList<String> data, ArrayList<String> selected) {
        activity.startActivityForResult(new Intent(activity, OrderPostageCalcAttributeSelectorActivity.class)
                .putStringArrayListExtra(START_ACTIVITY_INTENT, data)
                .putStringArrayListExtra("selected", selected), requestCode);
    }

    /**
     * Rows of names with a check box; a tap toggles the row, or in single mode picks only it.
     */
    static class SelectAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        private final List<String> selected;
        private final boolean single;

        /**
         * The adapter keeps this selected list and changes it on each tap; data holds the rows.
         */
        SelectAdapter(List<String> data, List<String> selected, boolean single) {
            super(R.layout.recycler_item_order_calc_selector, data);
            this.selected = selected;
            this.single = single;
            setOnItemClickListener((adapter, view, position) -> {
                String item = getData().get(position);
                // Example: in single mode with selected [A], tapping B clears the list and leaves
                // [B], and tapping B again empties it, so single mode still allows no choice. In
                // multi mode a tap only adds or removes that row.
                if (selected.contains(item)) {
                    selected.remove(item);
                } else {
                    if (single) {
                        selected.clear();
                    }
                    selected.add(item);
                }
                // The whole list is redrawn, because in single mode another row's check box may
                // change too.
                notifyDataSetChanged();
            });
        }

        /**
         * Walks getData so the result follows row order. Selected names that are not in data are
         * dropped, and a name repeated in data appears once per row.
         */
        ArrayList<String> getSelected() {
            ArrayList<String> result = new ArrayList<>();
            for (String item : getData()) {
                if (selected.contains(item)) {
                    result.add(item);
                }
            }
            return result;
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.tv_name, item);
            helper.setImageResource(R.id.iv_check, selected.contains(item)
                    ? R.mipmap.ic_check_box_select : R.mipmap.ic_check_box_un_select);
        }
    }
}
