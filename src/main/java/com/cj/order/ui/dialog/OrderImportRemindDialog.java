/*
 * Shows a centered single-button notice with a lead text and a list of rule lines built at
 * runtime. initDialog(title, rules...) creates the Dialog, wires the confirm button and adds one
 * TextView per rule to the container. The setters can then adjust title and content, and show()
 * displays the dialog. The confirm button calls the optional listener and then dismisses.
 * getInstance is only a shorthand for the constructor.
 */
package com.cj.order.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import moudle.cj.common.R;
import moudle.cj.common.utils.DpPxUtils;

public class OrderImportRemindDialog {

    private Context context;
    private Dialog dialog;
    private View rootView;
    private TextView titleView, contentView, confirmView;
    private LinearLayout ll_container;
    private OnDialogClickLisener clickListener;

    public static OrderImportRemindDialog getInstance(Context context) {
        return new OrderImportRemindDialog(context);
    }

    public OrderImportRemindDialog(Context context) {
        this.context = context;
    }

    /**
     * Must run before the setters or show(), which skip their work while the views or the dialog
     * are null. Each call makes a new Dialog and a new set of rule rows; with no rules the
     * container gets no rows.
     */
    public OrderImportRemindDialog initDialog(String title, String... rules) {
        dialog = new Dialog(context, R.style.BottomDialog);
        rootView = LayoutInflater.from(context).inflate(com.cj.order.R.layout.dialog_order_import_remind, null);
        dialog.setContentView(rootView);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setWindowAnimations(R.style.animationAlphaEnterOutQuickly);

        confirmView = rootView.findViewById(com.cj.order.R.id.confirmView);
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onConfirmClick();
                }
                onDismissDialog();
            }
        });

        titleView = rootView.findViewById(com.cj.order.R.id.titleView);
        ll_container = rootView.findViewById(com.cj.order.R.id.ll_container);
        contentView = rootView.findViewById(com.cj.order.R.id.contentView);

        // The title argument is written into contentView, not titleView; if it is null or empty,
        // contentView keeps whatever visibility the layout gives it.
        if (!TextUtils.isEmpty(title)) {
            contentView.setText(title);
            contentView.setVisibility(View.VISIBLE);
        }

        for (String rule : rules) {
            TextView textView = new TextView(context);
            // Each row gets the indicator drawable on its left, 14sp text in the label color and
            // 10dp between drawable and text.
            textView.setCompoundDrawablesWithIntrinsicBounds(com.cj.order.R.drawable.ic_dialog_order_import_remind_item_indicator, 0, 0, 0);
            textView.setTextColor(context.getResources().getColor(R.color.text_label_black));
            textView.setTextSize(14);
            textView.setText(rule);
            textView.setCompoundDrawablePadding(DpPxUtils.dip2px(context, 10));
            // The row is added before its margin is set. addView gives it
            // LinearLayout.LayoutParams from the container, which the cast relies on to set the
            // 16dp top margin.
            ll_container.addView(textView);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
            layoutParams.topMargin = DpPxUtils.dip2px(context, 16);
            textView.setLayoutParams(layoutParams);
        }

        return this;
    }

    public OrderImportRemindDialog setContent(String content) {
        return setTileAndContent("", content);
    }

    /**
     * A null or empty value hides its view, and a non-empty one shows the view and sets its text.
     * setContent passes an empty title, so it also hides the title.
     */
    public OrderImportRemindDialog setTileAndContent(String tile, String content) {
        if (titleView != null) {
            if (!TextUtils.isEmpty(tile)) {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(tile);
            } else {
                titleView.setVisibility(View.GONE);
            }
        }
        if (contentView != null) {
            if (!TextUtils.isEmpty(content)) {
                contentView.setVisibility(View.VISIBLE);
                contentView.setText(content);
            } else {
                contentView.setVisibility(View.GONE);
            }
        }

        return this;
    }

    public void show() {
        // The isShowing check keeps repeated calls from showing the same dialog again.
        if (dialog != null && !dialog.isShowing())
            dialog.show();
    }

    public OrderImportRemindDialog setClickListener(OnDialogClickLisener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    public void onDismissDialog() {
        if (dialog != null)
            dialog.dismiss();
    }

    public interface OnDialogClickLisener {
        void onConfirmClick();
    }

}
