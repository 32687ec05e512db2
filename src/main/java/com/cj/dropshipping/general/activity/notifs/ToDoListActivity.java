/*
 * Shows counts of pending work and routes each row to its screen. The counts arrive as a JSON
 * ResultBean in the START_ACTIVITY_INTENT_BUNDLE extra. initEventAndData parses that JSON with
 * Gson and writes each count that is present into its TextView. Each click method starts the
 * matching list screen.
 */
package com.cj.dropshipping.general.activity.notifs;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.pojo.notify.ToDoResponse;
import com.cj.order.ui.activity.OrderDropshipMainAllActivity;
import com.google.gson.Gson;

import moudle.cj.common.base.activity.BaseCenterActivity;

/**
 * The to-do list: counts handed over by the notifications tab (as JSON in the bundle extra), one
 * row per kind, each opening its list.
 */
public class ToDoListActivity extends BaseCenterActivity {

    TextView tv_orverdue_num;
    TextView tv_unsynced_num;
    TextView tv_wait_to_response_num;
    TextView undeliverOrderCountView;
    TextView holdOrderCountView;
    TextView ticketOrderCountView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_to_do_list;
    }

    @Override
    protected void initEventAndData() {
        setTitle(R.string.label_to_do_list);
        String json = getIntent().getStringExtra(START_ACTIVITY_INTENT_BUNDLE);
        // An empty or missing extra skips Gson. With no bean the method returns early and every
        // count keeps its layout text.
        ToDoResponse.ResultBean resultBean = TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, ToDoResponse.ResultBean.class);
        if (resultBean == null) {
            return;
        }
        // Each section is optional: a null sub-object leaves its count view unchanged instead of
        // showing 0.
        if (resultBean.getDispose() != null) {
            tv_wait_to_response_num.setText(String.valueOf(resultBean.getDispose().getCount()));
        }
        if (resultBean.getFulfillFail() != null) {
            tv_unsynced_num.setText(String.valueOf(resultBean.getFulfillFail().getCount()));
        }
        if (resultBean.getObserver() != null) {
            tv_orverdue_num.setText(String.valueOf(resultBean.getObserver().getCount()));
        }
        if (resultBean.getOrderResend() != null) {
            undeliverOrderCountView.setText(String.valueOf(resultBean.getOrderResend().getCount()));
        }
        if (resultBean.getOrderShelving() != null) {
            holdOrderCountView.setText(String.valueOf(resultBean.getOrderShelving().getCount()));
        }
        // The ticket row reads getPendingNum, not getCount like the other five.
        if (resultBean.getPendingIssue() != null) {
            ticketOrderCountView.setText(String.valueOf(resultBean.getPendingIssue().getPendingNum()));
        }
    }

    void onWaitToRsponseClick() {
        startActivity(new Intent(this, ToDoWaitToResponseActivity.class));
    }

    void onuUnsyncedClick() {
        OrderDropshipMainAllActivity.startInstanceActivityForSync(this);
    }

    void onuOverdueClick() {
        // The overdue and hold rows open the same order screen, passing 0 and 1 respectively. The
        // unsynced row uses its own starter.
        OrderDropshipMainAllActivity.startInstanceActivity(this, 0);
    }

    void onUndeliverOrderLayoutClicked() {
        // The screen is started by a class-name string, so the class is resolved only at run time;
        // a renamed or missing class fails only when the row is tapped.
        startActivity(new Intent().setClassName(this, "com.cj.order.ui.activity.order.deliver.UndeliverOrderProductActivity"));
    }

    void onHoldOrdersClick() {
        OrderDropshipMainAllActivity.startInstanceActivity(this, 1);
    }

    void onTicketOrdersClick() {
        startActivity(new Intent().setClassName(this, "com.cj.dropshipping.general.activity.main.ticket.TicketActivity"));
    }
}
