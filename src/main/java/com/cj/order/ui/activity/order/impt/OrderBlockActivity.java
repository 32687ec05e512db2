/*
 * Opens a fixed screen for the order block layout with an empty normal title. It loads no data,
 * and startInstance launches it from any activity.
 */
package com.cj.order.ui.activity.order.impt;

import android.app.Activity;
import android.content.Intent;

import com.cj.order.R;

import moudle.cj.common.base.activity.BaseCenterActivity;

public class OrderBlockActivity extends BaseCenterActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_block;
    }

    @Override
    protected void initEventAndData() {
        setNormalTitle("");
    }

    public static void startInstance(Activity activity) {
        activity.startActivity(new Intent(activity, OrderBlockActivity.class));
    }
}
