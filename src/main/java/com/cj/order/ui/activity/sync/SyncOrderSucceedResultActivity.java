/*
 * Shows the counts of completed, incomplete and failed orders after a sync. startActivityInstance
 * puts the sync data in the intent under START_ACTIVITY_INTENT, and initEventAndData reads it
 * back. Without that data the screen closes at once. The confirm button and a tap on the base
 * layout both close it.
 */
package com.cj.order.ui.activity.sync;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cj.order.R;
import com.cj.order.dataCore.pojo.sync.OrderSyncProgressPojo;

import moudle.cj.common.base.activity.BaseCenterActivity;

/**
 * 订单同步完成后的结果展示view
 */

public class SyncOrderSucceedResultActivity extends BaseCenterActivity {
    private TextView confirmView;
    private OrderSyncProgressPojo.DataBean orderSyncData;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_sync_order_succeed;
    }

    @Override
    protected void initEventAndData() {
        orderSyncData = (OrderSyncProgressPojo.DataBean) getIntent().getSerializableExtra(START_ACTIVITY_INTENT);
        // Without a DataBean extra there is nothing to show, so the activity closes before any
        // view is bound.
        if (orderSyncData == null) {
            finish();
            return;
        }
        init();
        setOrderAmount(orderSyncData.getCompletedCount(),
                orderSyncData.getIncompleteCount(),
                orderSyncData.getFailedCount());
    }


    public void init() {
        confirmView = findViewById(R.id.confirmView);
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Tapping the outer layout also closes the screen, like the confirm button.
        findViewById(R.id.baseLayout).setOnClickListener(view -> onFinish());
    }

    /**
     * Each view is checked for null, so a layout without one of these ids just skips that count;
     * the ints become text through concatenation, so 3 shows as "3".
     */
    public void setOrderAmount(int completeOrderAmount,
                               int incompletedSyncOrderAmount,
                               int failedSyncOrderAmount) {
        TextView completeOrderAmountView = findViewById(R.id.completeOrderAmountView);
        TextView incompletedSyncOrderAmountView = findViewById(R.id.incompletedSyncOrderAmount);
        TextView failedSyncOrderAmountView = findViewById(R.id.failedSyncOrderAmount);
        if (completeOrderAmountView != null) {
            completeOrderAmountView.setText(completeOrderAmount + "");
        }
        if (incompletedSyncOrderAmountView != null) {
            incompletedSyncOrderAmountView.setText(incompletedSyncOrderAmount + "");
        }
        if (failedSyncOrderAmountView != null) {
            failedSyncOrderAmountView.setText(failedSyncOrderAmount + "");
        }
    }

    /**
     * The DataBean travels as a Serializable extra under the key that initEventAndData reads.
     */
    public static void startActivityInstance(Context context, OrderSyncProgressPojo.DataBean orderSyncData) {
        context.startActivity(new Intent(context, SyncOrderSucceedResultActivity.class).putExtra(START_ACTIVITY_INTENT, orderSyncData));
    }

    public void onFinish() {
        finish();
    }
}
