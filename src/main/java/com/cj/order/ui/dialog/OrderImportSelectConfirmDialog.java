/*
 * Shows a centered confirmation dialog that states a message and an order quantity, with cancel
 * and confirm buttons. initDialog(content, quantity) creates the Dialog, wires both buttons and
 * writes both texts. Afterwards setTileAndContent can override the title and message,
 * setClickButtonLabel can rename either button, and show() displays the dialog. Confirm calls the
 * listener and then dismisses. Cancel dismisses and then calls onCancelClick, but only while the
 * dialog is showing.
 */
package com.cj.order.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import moudle.cj.common.R;

public class OrderImportSelectConfirmDialog {
    private TextView titleView, contentView, cancelView, confirmView, tv_order_quantity;
    private OnDialogClickLisener clickListener;
    private Context context;
    private Dialog dialog;
    private View rootView;


    public OrderImportSelectConfirmDialog(Context context) {
        this.context = context;
    }

    /**
     * Both strings are set as given, with no empty check. An empty content leaves the message view
     * with its layout visibility and blank text, whereas setTileAndContent would hide it.
     */
    public OrderImportSelectConfirmDialog initDialog(String content, String order_quantity) {
        dialog = new Dialog(context, R.style.BottomDialog);
        rootView = LayoutInflater.from(context).inflate(com.cj.order.R.layout.dialog_order_import_update_order, null);
        dialog.setContentView(rootView);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setWindowAnimations(R.style.animationAlphaEnterOutQuickly);
        cancelView = rootView.findViewById(com.cj.order.R.id.cancelView);
        tv_order_quantity = rootView.findViewById(com.cj.order.R.id.tv_order_quantity);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap while the dialog is not showing does nothing; the dialog is closed before
                // onCancelClick runs.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    if (clickListener != null) {
                        clickListener.onCancelClick();
                    }
                }
            }
        });
        confirmView = rootView.findViewById(com.cj.order.R.id.confirmView);
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs while the dialog is still on screen, and dismissal follows
                // whether or not a listener is set.
                if (clickListener != null) {
                    clickListener.onConfirmClick();
                }
                onDismissDialog();
            }
        });

        titleView = rootView.findViewById(com.cj.order.R.id.titleView);
        contentView = rootView.findViewById(com.cj.order.R.id.contentView);
        contentView.setText(content);
        tv_order_quantity.setText(order_quantity);
        return this;
    }

    public OrderImportSelectConfirmDialog setContent(String content) {
        return setTileAndContent("", content);
    }

    /**
     * A null or empty value hides its view, and a non-empty one shows the view and sets its text,
     * replacing the content from initDialog.
     */
    public OrderImportSelectConfirmDialog setTileAndContent(String tile, String content) {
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
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public OrderImportSelectConfirmDialog setClickListener(OnDialogClickLisener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    public void onDismissDialog() {
        if (dialog != null)
            dialog.dismiss();
    }

    /**
     * Each label is applied only if it is non-empty. Passing null or an empty string for one
     * button keeps that button's current text while the other button changes.
     */
    public OrderImportSelectConfirmDialog setClickButtonLabel(String cancelLabel, String confirmLabel) {
        if (cancelView != null && !TextUtils.isEmpty(cancelLabel))
            cancelView.setText(cancelLabel);

        if (confirmView != null && !TextUtils.isEmpty(confirmLabel))
            confirmView.setText(confirmLabel);

        return this;
    }

    public interface OnDialogClickLisener {
        void onConfirmClick();

        /**
         * Empty by default, so a listener only has to implement onConfirmClick.
         */
        default void onCancelClick() {
        }
    }

}
