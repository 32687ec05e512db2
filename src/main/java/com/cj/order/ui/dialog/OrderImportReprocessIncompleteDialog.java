/*
 * Shows a centered dialog with a title, a message, and cancel and confirm buttons. initDialog()
 * creates the Dialog and wires both buttons but sets no text. Callers then fill title and message
 * with setContent or setTileAndContent, may relabel the confirm button, and call show(). Confirm
 * calls the listener and then dismisses. Cancel dismisses and then calls the listener, but only
 * while the dialog is showing.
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

/**
 * 双按钮弹出层（普通样式）
 */
public class OrderImportReprocessIncompleteDialog {

    protected Context context;
    private Dialog dialog;
    private View rootView;
    private TextView titleView, contentView, cancelView;
    protected TextView confirmView;
    private OnDialogClickLisener clickListener;

    public OrderImportReprocessIncompleteDialog(Context context) {
        this.context = context;
    }

    public OrderImportReprocessIncompleteDialog initDialog() {
        dialog = new Dialog(context, R.style.BottomDialog);
        rootView = LayoutInflater.from(context).inflate(com.cj.order.R.layout.dialog_order_import_reprocess_incomplete, null);
        dialog.setContentView(rootView);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setWindowAnimations(R.style.animationAlphaEnterOutQuickly);

        cancelView = rootView.findViewById(com.cj.order.R.id.cancelView);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap while the dialog is not showing does nothing, so a second tap after
                // dismissal fires no callback; the dialog is closed before onCancelClick runs.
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
        return this;
    }

    public OrderImportReprocessIncompleteDialog setContent(String content) {
        return setTileAndContent("", content);
    }

    /**
     * A null or empty value hides its view, and a non-empty one shows the view and sets its text.
     * setContent passes an empty title, so it also hides the title.
     */
    public OrderImportReprocessIncompleteDialog setTileAndContent(String tile, String content) {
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
        if (dialog != null) {
            dialog.show();
        }
    }

    public OrderImportReprocessIncompleteDialog setClickListener(OnDialogClickLisener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    public void onDismissDialog() {
        if (dialog != null)
            dialog.dismiss();
    }

    /**
     * Only the confirm label can be changed; a null or empty label keeps the current text.
     */
    public OrderImportReprocessIncompleteDialog setClickButtonLabel(String confirmLabel) {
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
