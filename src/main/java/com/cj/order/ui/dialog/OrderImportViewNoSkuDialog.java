/*
 * Shows a centered dialog with a title, a message and two action buttons, connect and source
 * request. initDialog() creates the Dialog and wires the buttons without setting any text. Callers
 * then fill title and message with setContent or setTileAndContent and call show(). Each button
 * first calls its own listener method and then dismisses the dialog, which still happens when no
 * listener is set.
 */
package com.cj.order.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import moudle.cj.common.R;

/**
 * 双按钮弹出层（普通样式）
 */
public class OrderImportViewNoSkuDialog {

    protected Context context;
    private Dialog dialog;
    private View rootView;
    private TextView titleView, contentView;
    /**
     * Protected, so subclasses can reach them; they stay null until initDialog runs.
     */
    protected Button btn_connect, btn_source_request;
    private OnDialogClickLisener clickListener;

    public OrderImportViewNoSkuDialog(Context context) {
        this.context = context;
    }

    public OrderImportViewNoSkuDialog initDialog() {
        dialog = new Dialog(context, R.style.BottomDialog);
        rootView = LayoutInflater.from(context).inflate(com.cj.order.R.layout.dialog_order_import_view_no_sku, null);
        dialog.setContentView(rootView);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setWindowAnimations(R.style.animationAlphaEnterOutQuickly);

        titleView = rootView.findViewById(com.cj.order.R.id.titleView);
        btn_connect = rootView.findViewById(com.cj.order.R.id.btn_connect);
        btn_connect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is told before the dialog is dismissed.
                if (clickListener != null) {
                    clickListener.onConnectClick();
                }
                onDismissDialog();
            }
        });
        btn_source_request = rootView.findViewById(com.cj.order.R.id.btn_source_request);
        btn_source_request.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onSourceRequestClick();
                }
                onDismissDialog();
            }
        });
        contentView = rootView.findViewById(com.cj.order.R.id.contentView);
        return this;
    }

    public OrderImportViewNoSkuDialog setContent(String content) {
        return setTileAndContent("", content);
    }

    /**
     * A null or empty value hides its view, and a non-empty one shows the view and sets its text.
     * setContent passes an empty title, so it also hides the title.
     */
    public OrderImportViewNoSkuDialog setTileAndContent(String tile, String content) {
        if (titleView != null) {
            if (!TextUtils.isEmpty(tile)) {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(tile);
            }
            else {
                titleView.setVisibility(View.GONE);
            }
        }
        if (contentView != null) {
            if (!TextUtils.isEmpty(content)) {
                contentView.setVisibility(View.VISIBLE);
                contentView.setText(content);
            }
            else {
                contentView.setVisibility(View.GONE);
            }
        }

        return this;
    }

    /**
     * Does nothing until initDialog has created the dialog.
     */
    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    public OrderImportViewNoSkuDialog setClickListener(OnDialogClickLisener clickListener) {
        this.clickListener = clickListener;
        return this;
    }
    public void onDismissDialog() {
        if (dialog != null)
            dialog.dismiss();
    }



    /**
     * None of the three methods has a default body, so every listener must implement all of them.
     */
    public interface OnDialogClickLisener {
        void onConfirmClick();
        void  onConnectClick();
        void  onSourceRequestClick();
    }
}
