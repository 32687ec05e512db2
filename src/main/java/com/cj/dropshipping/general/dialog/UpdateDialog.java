/*
 * Builds and controls an app-update prompt whose close button is hidden for a forced update, which
 * leaves the confirm button as the only way out. Callers construct it, call initDialog to create
 * the window and wire both buttons, optionally set a listener, and then call show. Until
 * initDialog has run, show and onDismissDialog do nothing and bShowing returns false. The listener
 * is read at click time, so it can be set before or after initDialog.
 */
package com.cj.dropshipping.general.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cj.dropshipping.R;

public class UpdateDialog {

    private OnDialogClickLisener clickListener;
    private Context context;
    private Dialog dialog;
    private View rootView;

    private TextView contentView;
    private ImageView confirmView;

    public UpdateDialog(Context context) {
        this.context = context;
    }

    /**
     * Each call builds a fresh Dialog and replaces the one held in the fields. When content is
     * null or empty, the text falls back to a string resource chosen by isForcedUpdate. In every
     * case two CRLF pairs are appended to the text.
     */
    public UpdateDialog initDialog(boolean isForcedUpdate, String content) {
        dialog = new Dialog(context, R.style.BottomDialog);
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_update, null);
        dialog.setContentView(rootView);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setWindowAnimations(R.style.animationAlphaEnterOutQuickly);
        contentView = rootView.findViewById(R.id.contentView);
        // Makes long update notes scroll inside the text view instead of growing the dialog.
        contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
        rootView.findViewById(R.id.close).setOnClickListener(view -> {
            // The cancel callback fires only when a showing dialog is actually dismissed here, and
            // it runs after the dismissal.
            if (null != dialog)
                if (dialog.isShowing()) {
                    dialog.dismiss();
                    if (null != clickListener) {
                        clickListener.onCancelClick();
                    }
                }
        });
        if (isForcedUpdate) {
            if (!TextUtils.isEmpty(content)) {
                contentView.setText(content + "\r\n\r\n");
            } else {
                contentView.setText(context.getString(R.string.label_sorry_the_current_version_is_not_supported_please_update) + "\r\n\r\n");
            }
            rootView.findViewById(R.id.close).setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(content)) {
                contentView.setText(content + "\r\n\r\n");
            } else {
                contentView.setText(context.getString(R.string.label_a_new_version_is_available_now_please_update_for_better_experience) + "\r\n\r\n");
            }
            rootView.findViewById(R.id.close).setVisibility(View.VISIBLE);
        }

        confirmView = rootView.findViewById(R.id.confirmView);
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != clickListener) {
                    clickListener.onConfirmClick();
                }
                onDismissDialog();
            }
        });
        // With both cancel paths turned off, back presses and outside taps do nothing, so in the
        // forced case only the confirm button closes the dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        return this;
    }

    public void show() {
        if (null != dialog && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public boolean bShowing() {
        if (null != dialog) {
            return dialog.isShowing();
        } else {
            return false;
        }
    }

    public UpdateDialog setClickListener(OnDialogClickLisener clickListener) {
        this.clickListener = clickListener;
        return this;
    }


    public void onDismissDialog() {
        if (null != dialog) {
            dialog.dismiss();
        }
    }

    public interface OnDialogClickLisener {
        void onConfirmClick();

        default void onCancelClick() {
        }
    }

}
