/*
 * Shows a centered dialog reporting a failure that needs authorisation, with a title, plain-text
 * content and an optional icon. Its confirm button notifies the listener and dismisses; its
 * go-auth button notifies the listener but leaves the dialog open. Callers must call initDialog
 * before setTileAndContent and the other chained setters, because each setter skips views that are
 * still null. After setTileAndContent, a spacer view is shown when the go-auth button is hidden,
 * and the two always have opposite visibility.
 */
package com.cj.dropshipping.general.dialog.list;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.cj.dropshipping.R;

public class ListFailedAuthorizeDialog {

    private OnDialogClickListener clickListener;
    protected Context context;
    private Dialog dialog;
    private View rootView;
    protected TextView confirmView;
    private TextView contentView;
    private TextView titleView;
    private ImageView iconView;
    private View spaceView;


    public static ListFailedAuthorizeDialog getInstance(Context context) {
        return new ListFailedAuthorizeDialog(context);
    }

    public ListFailedAuthorizeDialog(Context context) {
        this.context = context;
    }


    /**
     * Creates a fresh Dialog and fresh view references on every call. The listener is read at
     * click time, so setClickListener may be called later.
     */
    public ListFailedAuthorizeDialog initDialog(String content) {
        dialog = new Dialog(context, R.style.BottomDialog);
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_list_failed_authorize, null);
        dialog.setContentView(rootView);
        if (null != dialog.getWindow()) {
            WindowManager.LayoutParams layoutParams= dialog.getWindow().getAttributes();
            layoutParams.height=WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.width=WindowManager.LayoutParams.MATCH_PARENT;
            dialog.onWindowAttributesChanged(layoutParams);
            dialog.getWindow().setGravity(Gravity.CENTER);
            dialog.getWindow().setWindowAnimations(R.style.animationAlphaEnterOutQuickly);
        }
        confirmView = rootView.findViewById(R.id.confirmView);
        iconView = rootView.findViewById(moudle.cj.common.R.id.iconView);
        // Both ids come from the common module's R class. spaceView may be missing from the
        // layout, and setTileAndContent allows for that.
        spaceView = rootView.findViewById(moudle.cj.common.R.id.spaceView);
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
     * A null or empty title or content hides that view. For example, showGoAuth false hides
     * goAuthView and shows spaceView, and true does the reverse.
     */
    public ListFailedAuthorizeDialog setTileAndContent(String title, String content, boolean showGoAuth) {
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
                // Unlike EbayListFailedDialog, the content here is set as plain text, so HTML tags
                // appear literally.
                contentView.setText(content);
            } else {
                contentView.setVisibility(View.GONE);
            }

        }
        if (null != rootView) {
            rootView.findViewById(R.id.goAuthView).setVisibility(showGoAuth ? View.VISIBLE : View.GONE);
            // Checked on its own because the spacer lookup can return null even when rootView
            // exists.
            if (null != spaceView) {
                spaceView.setVisibility(showGoAuth ? View.GONE : View.VISIBLE);
            }

        }
        return this;
    }

    /**
     * Only sets the icon visible; no call in this class hides it again.
     */
    public ListFailedAuthorizeDialog setIconView(int iconId) {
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

    public ListFailedAuthorizeDialog setClickListener(OnDialogClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }


    public void onDismissDialog() {
        if (null != dialog) {
            dialog.dismiss();
        }
    }


    /**
     * onConfirmClick has an empty default, so only onGoAuth must be implemented.
     */
    public interface OnDialogClickListener {
        void onGoAuth();

        default void onConfirmClick() {

        }
    }


    public ListFailedAuthorizeDialog setClickButtonLabel(String labelText) {
        // Empty or null labels are ignored, and the button keeps whatever text it already has.
        if (null != confirmView && !TextUtils.isEmpty(labelText)) {
            confirmView.setText(labelText);
        }
        return this;
    }


}
