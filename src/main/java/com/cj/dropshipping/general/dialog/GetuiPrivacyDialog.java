/*
 * Shows a full-screen, non-cancelable consent dialog with an HTML permissions notice and a line
 * ending in a tappable privacy-policy link. The constructor only stores the activity, and
 * initDialog builds the views. Until initDialog runs, show and setClickButtonLabel do nothing and
 * bShowing returns false. Each button calls its listener method and then dismisses, so the dialog
 * closes only through a choice. The setters return this for chaining.
 */
package com.cj.dropshipping.general.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.cj.dropshipping.R;
import com.cj.dropshipping.general.activity.web.WebViewActivity;

import moudle.cj.common.Constants;

public class GetuiPrivacyDialog {
    protected Activity context;
    private Dialog dialog;
    private View rootView;
    protected TextView confirmView;

    private OnDialogClickLisener clickListener;


    private final String tips = "Welcome to CJdropshipping. CJdropshipping is a professional e-commerce application. " +
            "In the process of using, the application need to access the following permissions: network, local storage, phone, location, camera and other permissions. " +
            "And the application also needs to collect and use the following information:<br>" +
            "\u25cf Application operation:In order to get user statistics and optimize operations, we may need to collect the following user information: device identifier (such as IMEI, Android ID, device serial number), and device manufacturer, device " +
            "brand, device model, Android version.<br>" +
            "\u25cf Personalized service:In order to provide users with personalized push notification, we may need to collect the following user information: GPS coordinates.<br>" +
            "\u25cf Share service:Privacy service of social media sharing interface of this application is provided by MobTech" +
            " for better and safer sharing experience, to see privacy policy, please visit: https://www.mob.com/about/policy/en<br>" +
            "If you do not agree with the above information collection, or do not agree to grant the relevant mobile phone permissions/features," +
            " some message push features may not work properly.<br>";


    public GetuiPrivacyDialog(Activity context) {
        this.context = context;
    }

    /**
     * Sizes the window to the full display width and height with a transparent background, so only
     * the inflated layout's own drawables are visible.
     */
    public GetuiPrivacyDialog initDialog() {
        dialog = new Dialog(context, R.style.BottomDialog);
        rootView = LayoutInflater.from(context).inflate(
                R.layout.dialog_getui_privacy, null);
        dialog.setContentView(rootView);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setWindowAnimations(R.style.animationAlphaEnterOutQuickly);
        DisplayMetrics outMetrics = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        // Holds the display height in pixels, which becomes the window height.
        int statusBarHeight = outMetrics.heightPixels;
        int dialogWidth = outMetrics.widthPixels;
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = dialogWidth;
        lp.height = statusBarHeight;
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Back and outside taps are ignored, so the user must pick one of the two buttons.
        dialog.setCancelable(false);

        confirmView = rootView.findViewById(R.id.confirmView);
        TextView cancelView = rootView.findViewById(R.id.cancelView);
        TextView tipsView = rootView.findViewById(R.id.agreeTipsView);
        tipsView.setText(Html.fromHtml(tips));
        // Dismisses even when no listener is set.
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onDenyClick();
                }
                onDismissDialog();
            }
        });

        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onConfirmClick();
                }
                onDismissDialog();
            }
        });

        String label1 = context.getString(R.string.label_by_clicking_agree_you_agree_to_the_above);
        String label2 = context.getString(R.string.label_cjdropshipping_user_privacy_policy);
        SpannableString ss = new SpannableString(label1 + label2);
        // The empty URL is never opened because onClick is overridden to open the privacy policy
        // page in the in-app web view. The span covers exactly label2: with a 40-character label1
        // and a 20-character label2, characters 40 to 59 are tappable.
        ss.setSpan(new URLSpan("") {
            @Override
            public void onClick(View view) {
                WebViewActivity.startActivityInstance(context, context.getString(R.string.label_privacy_policy), Constants.REGISTER_PRIVATE_POLICY);
            }
        }, label1.length(), label1.length() + label2.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        TextView agreeView = rootView.findViewById(R.id.agreeTv);
        agreeView.setText(ss);
        agreeView.setPadding(25, 15, 25, 10);
        // 设置TextView可点击
        agreeView.setMovementMethod(LinkMovementMethod.getInstance());
       return this;
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * Returns false before initDialog, since no dialog exists yet.
     */
    public boolean bShowing() {
        if (dialog != null) {
            return dialog.isShowing();
        }
        return false;
    }

    public interface OnDialogClickLisener {
        void onConfirmClick();
        void onDenyClick();
    }

    public GetuiPrivacyDialog setClickListener(OnDialogClickLisener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    public void onDismissDialog() {
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
    }

    /**
     * Ignored before initDialog, while confirmView is still null, and for empty labels, which keep
     * the layout's text.
     */
    public GetuiPrivacyDialog setClickButtonLabel(String label) {
        if (confirmView != null && !TextUtils.isEmpty(label)) {
            confirmView.setText(label);
        }
        return this;
    }
}
