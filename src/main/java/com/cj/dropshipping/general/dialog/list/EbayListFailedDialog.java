/*
 * Shows a centered failure dialog for a listing with a title, HTML content, a tips line, an
 * optional icon and two buttons. The confirm button notifies the listener and dismisses; the
 * go-auth button notifies the listener but leaves the dialog open. Callers build it with
 * getInstance or the constructor and call initDialog. They may then chain
 * setTileAndContentAndTips, setIconView, setClickButtonLabel and setClickListener before show; the
 * setters check their views for null, so before initDialog they do nothing. Links in the content
 * open WebViewActivity, so the context must be an Activity for the cast to succeed.
 */
package com.cj.dropshipping.general.dialog.list;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.cj.dropshipping.R;
import com.cj.dropshipping.general.activity.web.WebViewActivity;
import com.cj.dropshipping.general.helper.text.LinkMovementMethodEx;
import com.cj.dropshipping.view.chat.LinkClickHelper;

public class EbayListFailedDialog {

    private OnDialogClickLisener clickListener;
    protected Context context;
    private Dialog dialog;
    private View rootView;
    protected TextView confirmView;
    private TextView contentView;
    private TextView titleView;
    private TextView tipsView;
    private ImageView iconView;
    private LinkClickHelper linkClickHelper = LinkClickHelper.getInstance().setOnUrlClickListener(new LinkClickHelper.OnUrlClickListener() {
        @Override
        public void onClick(String href) {
            WebViewActivity.startActivityInstance((Activity) context, "", href);
        }
    });

    public static EbayListFailedDialog getInstance(Context context) {
        return new EbayListFailedDialog(context);
    }

    public EbayListFailedDialog(Context context) {
        this.context = context;
    }


    /**
     * Starts the content as plain text; a later setTileAndContentAndTips call with non-empty
     * content replaces it with parsed HTML. Each call makes a new Dialog and replaces the view
     * fields.
     */
    public EbayListFailedDialog initDialog(String content) {
        dialog = new Dialog(context, R.style.BottomDialog);
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_eaby_list_failed, null);
        dialog.setContentView(rootView);
        if (null != dialog.getWindow()) {
            WindowManager.LayoutParams layoutParams= dialog.getWindow().getAttributes();
            layoutParams.height=WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.width=WindowManager.LayoutParams.MATCH_PARENT;
            // Hands the edited attributes back through onWindowAttributesChanged so the full width
            // and wrapped height are applied to the window.
            dialog.onWindowAttributesChanged(layoutParams);
            dialog.getWindow().setGravity(Gravity.CENTER);
            dialog.getWindow().setWindowAnimations(R.style.animationAlphaEnterOutQuickly);
        }
        confirmView = rootView.findViewById(R.id.confirmView);
        // The icon view id comes from the common module's R class, not this app's. setIconView is
        // the call that sets it visible.
        iconView = rootView.findViewById(moudle.cj.common.R.id.iconView);
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != clickListener) {
                    clickListener.onConfirmClick();
                }
                onDismissDialog();
            }
        });
        titleView = rootView.findViewById(R.id.titleView);
        contentView = rootView.findViewById(R.id.contentView);
        tipsView = rootView.findViewById(R.id.tipsView);
        // A go-auth tap leaves the dialog open; the caller closes it with onDismissDialog if
        // needed.
        rootView.findViewById(R.id.goAuthView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != clickListener) {
                    clickListener.onGoAuth();
                }

            }
        });
        contentView.setText(content);
        return this;
    }

    /**
     * The arguments come in the order title, tips, content, which differs from the order in the
     * method name. Each text view is shown only for non-empty text and hidden otherwise, so
     * passing null or an empty string removes that line from the layout.
     */
    public EbayListFailedDialog setTileAndContentAndTips(String title, String tips, String content, boolean showGoAuth) {
        if (null != titleView) {
            if (!TextUtils.isEmpty(title)) {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(title);
            } else {
                titleView.setVisibility(View.GONE);
            }

        }
        if (null != contentView) {
            if (!TextUtils.isEmpty(content)) {
                contentView.setVisibility(View.VISIBLE);
                // Content is parsed as HTML and its links get a custom movement method. A tapped
                // link opens WebViewActivity with an empty title and the link's href, and the
                // handler then returns true.
                contentView.setText(Html.fromHtml(content));
                contentView.setMovementMethod(new LinkMovementMethodEx(new LinkMovementMethodEx.LinkClickListener() {
                    @Override
                    public boolean onLinkClick(String href) {
                        WebViewActivity.startActivityInstance((Activity) context, "", href);
                        return true;
                    }
                }));
            } else {
                contentView.setVisibility(View.GONE);
            }

        }
        if (null != tipsView) {
            if (!TextUtils.isEmpty(tips)) {
                tipsView.setVisibility(View.VISIBLE);
                tipsView.setText(tips);
            } else {
                tipsView.setVisibility(View.GONE);
            }
        }
        if (null != rootView) {
            // The go-auth button's visibility is set from showGoAuth on each call.
            rootView.findViewById(R.id.goAuthView).setVisibility(showGoAuth ? View.VISIBLE : View.GONE);
        }

        return this;
    }

    public EbayListFailedDialog setIconView(int iconId) {
        if (null != iconView) {
            iconView.setVisibility(View.VISIBLE);
            iconView.setImageResource(iconId);
        }
        return this;
    }

    public void show() {
        if (null != dialog) {
            dialog.show();
        }
    }

    public EbayListFailedDialog setClickListener(OnDialogClickLisener clickListener) {
        this.clickListener = clickListener;
        return this;
    }


    public void onDismissDialog() {
        if (null != dialog) {
            dialog.dismiss();
        }
    }


    public interface OnDialogClickLisener {
        void onGoAuth();

        /**
         * Has an empty default; confirm still dismisses the dialog when callers implement only
         * onGoAuth.
         */
        default void onConfirmClick() {

        }
    }


    public EbayListFailedDialog setClickButtonLabel(String labelText) {
        // A null or empty label keeps the button's current text.
        if (null != confirmView && !TextUtils.isEmpty(labelText)) {
            confirmView.setText(labelText);
        }
        return this;
    }
}
