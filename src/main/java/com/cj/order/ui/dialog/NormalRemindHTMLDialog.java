/*
 * Builds a centered two-button dialog whose body is an HTML page shown in a WebView, with an
 * optional plain-text title. Callers chain initDialog(html) first, then optional setters, then
 * show(). Until initDialog creates the Dialog and looks up the views, their null checks make the
 * setters and show() do nothing. The confirm button notifies the listener and dismisses, while the
 * cancel button only dismisses. Any dismissal triggers the dismiss listener, which destroys the
 * WebView and clears its field, so later content setters leave the page alone.
 */
package com.cj.order.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import moudle.cj.common.R;
import moudle.cj.common.utils.ThemeDarkUtils;

/**
 * 双按钮弹出层（HTML内容）
 */
public class NormalRemindHTMLDialog {

    protected Context context;
    private Dialog dialog;
    private View rootView;
    private TextView titleView;
    protected TextView confirmView;
    /**
     * Found in initDialog and set to null when the dialog is dismissed; callers check it for null
     * before loading content into it.
     */
    WebView descriptionWebView;
    /**
     * May stay null, in which case the confirm button only dismisses.
     */
    private OnDialogClickLisener clickListener;

    public NormalRemindHTMLDialog(Context context) {
        this.context = context;
    }

    public NormalRemindHTMLDialog initDialog(String htmlContent) {
        // Every call builds a new Dialog and inflates a fresh layout, replacing the views held in
        // the fields.
        dialog = new Dialog(context, R.style.BottomDialog);
        rootView = LayoutInflater.from(context).inflate(com.cj.order.R.layout.dialog_normal_remind_html, null);
        dialog.setContentView(rootView);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setWindowAnimations(R.style.animationAlphaEnterOutQuickly);

        confirmView = rootView.findViewById(com.cj.order.R.id.confirmView);
        rootView.findViewById(com.cj.order.R.id.cancelView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel dismisses without telling the listener.
                onDismissDialog();
            }
        });
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before the dismissal, while the dialog is still shown and the
                // WebView is still alive.
                if (clickListener != null) {
                    clickListener.onConfirmClick();
                }
                onDismissDialog();
            }
        });

        titleView = rootView.findViewById(com.cj.order.R.id.titleView);
        descriptionWebView = rootView.findViewById(com.cj.order.R.id.contentView);


        // The confirm label color is forced to white here in code, whatever the layout sets.
        confirmView.setTextColor(context.getResources().getColor(R.color.white));

        // The page is loaded before the dialog is shown; setTileAndContent can load different HTML
        // into the same WebView later.
        intWebView(htmlContent);

        // 关闭时释放 WebView
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Guards a second dismissal: after the first one the field is already null.
                if (descriptionWebView == null) return;

                descriptionWebView.clearHistory();
                descriptionWebView.clearCache(true);
                descriptionWebView.freeMemory();
                // The WebView is detached from its parent before destroy(), as the platform
                // expects of a WebView being torn down. Nulling the field afterwards stops the
                // setters from touching the destroyed view.
                ViewParent viewParent = descriptionWebView.getParent();
                if (viewParent != null) {
                    ((ViewGroup) viewParent).removeView(descriptionWebView);
                }
                descriptionWebView.removeAllViews();
                descriptionWebView.destroy();
                descriptionWebView = null;
            }
        });

        return this;
    }

    private void intWebView(String htmlContent) {
        descriptionWebView.getSettings().setSupportZoom(false);  //不支持缩放
        descriptionWebView.getSettings().setBuiltInZoomControls(true);  //支持内置缩放控件
        descriptionWebView.setClickable(false);  //禁止点击
        descriptionWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);  //屏幕画面的调整

        // The raw HTML is passed through ThemeDarkUtils.getDarkModeHtml with the context, and the
        // returned string is what gets loaded.
        htmlContent = ThemeDarkUtils.getDarkModeHtml(context, htmlContent);

        // With a null base URL and a null history URL, the string is loaded as a standalone page
        // of UTF-8 HTML.
        descriptionWebView.loadDataWithBaseURL(null, htmlContent, "text/html", "utf-8", null);
    }

    public NormalRemindHTMLDialog setContent(String htmlContent) {
        return setTileAndContent("", htmlContent);
    }

    /**
     * A null or empty title hides the title view. A null or empty HTML string hides the WebView
     * instead of loading it, while a non-empty one goes through the same dark-mode and load path
     * as initDialog. setContent passes an empty title, so it also hides the title.
     */
    public NormalRemindHTMLDialog setTileAndContent(String tile, String htmlContent) {
        if (titleView != null) {
            if (!TextUtils.isEmpty(tile)) {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(tile);
            }
            else {
                titleView.setVisibility(View.GONE);
            }
        }

        if (descriptionWebView != null) {
            if (!TextUtils.isEmpty(htmlContent)) {
                descriptionWebView.setVisibility(View.VISIBLE);
                intWebView(htmlContent);
            }
            else {
                descriptionWebView.setVisibility(View.GONE);
            }
        }

        return this;
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    public NormalRemindHTMLDialog setClickListener(OnDialogClickLisener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    public void onDismissDialog() {
        if (dialog != null)
            dialog.dismiss();
    }

    /**
     * A null or empty label keeps the current confirm text.
     */
    public NormalRemindHTMLDialog setClickButtonLabel(String confirmLabel) {
        if (confirmView != null && !TextUtils.isEmpty(confirmLabel))
            confirmView.setText(confirmLabel);

        return this;
    }

    public interface OnDialogClickLisener {
        void onConfirmClick();
    }

}
