/*
 * Displays a fixed layout with an empty title; it reads no intent data and returns no result, and
 * startInstance opens it without extras.
 */
package com.cj.order.ui.activity.order.as;

import android.app.Activity;
import android.content.Intent;

import com.cj.order.R;

import moudle.cj.common.base.activity.BaseCenterActivity;

public class OrderSSServiceResendBlockActivity extends BaseCenterActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_as_service_resend_block;
    }

    @Override
    protected void initEventAndData() {
        setNormalTitle("");
    }


    public static void startInstance(Activity activity) {
        Intent intent = new Intent(activity, OrderSSServiceResendBlockActivity.class);
        activity.startActivity(intent);
    }
}
