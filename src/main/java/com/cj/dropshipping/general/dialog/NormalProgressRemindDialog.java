/*
 * Shows a centered message dialog with an optional title and a body that can be plain text or
 * HTML, and touches outside it do not close it. initDialog creates the dialog and finds its views,
 * so it must be called first. Before it runs, the setters have no views to change, and show and
 * onDismissDialog do nothing.
 */
package com.cj.dropshipping.general.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cj.dropshipping.R;

public class NormalProgressRemindDialog {
    protected Context context;
    private Dialog dialog;
    private View rootView;

    private TextView titleView, contentView;

    public NormalProgressRemindDialog(Context context) {
        this.context = context;
    }

    public NormalProgressRemindDialog initDialog(String info) {
        dialog = new Dialog(context, R.style.BottomDialog);
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_normal_progress_remind, null);
        dialog.setContentView(rootView);
        dialog.getWindow().setGravity(Gravity.CENTER); //可以设置显示的位置
        dialog.getWindow().setWindowAnimations(R.style.animationAlphaEnterOutQuickly); //添加动画
        // Only outside touches are blocked; setCancelable is not changed, so the back key can
        // still dismiss the dialog.
        dialog.setCanceledOnTouchOutside(false);
        titleView = rootView.findViewById(R.id.titleView);
        contentView = rootView.findViewById(R.id.contentView);
        // The info passed here is shown as the body even when empty, because the hide-on-empty
        // rule applies only in the setters.
        contentView.setText(info);
        return this;
    }

    /**
     * Passes an empty title, which hides the title view, so the dialog shows the body alone.
     */
    public NormalProgressRemindDialog setContent(String content) {
        setTileAndContent("", content);
        return this;
    }

    /**
     * Leaves the title untouched. An empty or null string hides the body rather than leaving blank
     * space.
     */
    public NormalProgressRemindDialog setHtmlContent(String content) {
        if (contentView != null) {
            if (!TextUtils.isEmpty(content)) {
                contentView.setVisibility(View.VISIBLE);
                contentView.setText(Html.fromHtml(content));
            } else {
                contentView.setVisibility(View.GONE);
            }
        }
        return this;
    }

    /**
     * Each part is shown only when its text is non-empty and hidden otherwise, so a single call
     * can show one part and hide the other.
     */
    public NormalProgressRemindDialog setTileAndContent(String title, String content) {
        if (titleView != null) {
            if (!TextUtils.isEmpty(title)) {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(title);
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

    public void onDismissDialog() {
        if (dialog != null) {

            dialog.dismiss();
        }
    }
}
