/*
 * Shows a fixed layout for the POD detail screen, with only its title set.
 */
package com.cj.order.ui.activity.order.impt;

import com.cj.order.R;

import moudle.cj.common.base.activity.BaseCenterActivity;

public class OrderPodBlockActivity extends BaseCenterActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_pod_block;
    }

    @Override
    protected void initEventAndData() {
        setNormalTitle(getString(R.string.title_pod_detail));
    }
}
