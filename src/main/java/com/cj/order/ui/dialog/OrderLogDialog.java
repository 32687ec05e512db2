/*
 * Shows a centered, read-only dialog that lists order log entries in a height-capped list, with a
 * close button. initDialog(list) builds the Dialog, sets up the list and binds an OrderLogAdapt
 * holding the entries. show() displays the dialog, and the close button dismisses it. There is no
 * click listener, and getInstance simply constructs a new instance.
 */
package com.cj.order.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.cj.order.dataCore.pojo.OrderLog;
import com.cj.order.ui.adapter.order.OrderLogAdapt;

import java.util.List;

import moudle.cj.common.R;
import moudle.cj.common.custom.view.MaxHeightRecyclerView;

public class OrderLogDialog {
    protected Context context;
    private Dialog dialog;
    private View rootView;

    public static OrderLogDialog getInstance(Context context) {
        return new OrderLogDialog(context);
    }

    public OrderLogDialog(Context context) {
        this.context = context;
    }

    /**
     * Must run before show(), which does nothing while the dialog is null. Each call builds a new
     * Dialog and a new adapter.
     */
    public OrderLogDialog initDialog(List<OrderLog.ResultBean> dataList) {
        dialog = new Dialog(context, R.style.BottomDialog);
        rootView = LayoutInflater.from(context).inflate(com.cj.order.R.layout.dialog_order_log, null);
        dialog.setContentView(rootView);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setWindowAnimations(R.style.animationAlphaEnterOutQuickly);

        MaxHeightRecyclerView recyclerView = rootView.findViewById(com.cj.order.R.id.orderLogRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The cap is read from the dimen350dp resource and converted to whole pixels by
        // getDimensionPixelOffset.
        recyclerView.setmMaxHeight(context.getResources().getDimensionPixelOffset(R.dimen.dimen350dp));
        OrderLogAdapt adapter = new OrderLogAdapt(dataList);
        // The entries passed to initDialog go straight to the adapter's constructor, and
        // bindToRecyclerView attaches that adapter to the list.
        adapter.bindToRecyclerView(recyclerView);

        rootView.findViewById(com.cj.order.R.id.closeView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDismissDialog();
            }
        });

        return this;
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    public void onDismissDialog() {
        if (dialog != null)
            dialog.dismiss();
    }
}
