/*
 * Builds a centered dialog with a text box, a cancel view and a confirm view, configured through
 * chained setters. The instance does nothing until initDialog inflates the layout. setBigEdit must
 * come before initDialog, because only initDialog reads the flag. setTileAndContent, setContent
 * and setClickButtonLabel must come after it, since they skip views that are still null. Confirm
 * passes the trimmed input to the listener and then dismisses; cancel dismisses and then notifies
 * the listener.
 */
package com.cj.dropshipping.general.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cj.dropshipping.R;
import com.cj.dropshipping.utils.CommonUtils;

import moudle.cj.common.utils.DpPxUtils;

/**
 * 含有输入框的dialog
 */
public class TextInputDialog {
    private Dialog dialog;
    private Context context;
    private View rootView;

    private TextView cancelView, confirmView, titleView;
    private EditText et_input;

    /**
     * Read only inside initDialog, so changing it afterwards does not affect a dialog already
     * built.
     */
    private boolean bigEdit;

    private OnDialogClickLisener clickListener;

    public TextInputDialog(Context context) {
        this.context = context;
    }

    /**
     * The argument becomes the input box's initial text, not the title view's text. The title view
     * keeps its layout-defined visibility until setTileAndContent runs. Calling this again
     * replaces the dialog and every view reference with a fresh inflation.
     */
    public TextInputDialog initDialog(String title) {
        dialog = new Dialog(context, R.style.BottomDialog);
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_text_input, null);
        dialog.setContentView(rootView);
        dialog.getWindow().setGravity(Gravity.CENTER);
        //pop out dialog animation
        dialog.getWindow().setWindowAnimations(R.style.animationAlphaEnterOutQuickly);
        cancelView = rootView.findViewById(R.id.cancelView);
        et_input = rootView.findViewById(R.id.et_input);
        // Cancel acts only on a showing dialog, and the listener receives onCancelClick after the
        // dismissal.
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                        if (clickListener != null) {
                            clickListener.onCancelClick();
                        }
                    }
                }
            }
        });
        confirmView = rootView.findViewById(R.id.confirmView);
        // The listener gets the trimmed text and the keyboard is hidden only when a listener is
        // set; the dialog is dismissed in every case.
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null && et_input != null) {
                    clickListener.onConfirmClick(et_input.getText().toString().trim());
                    CommonUtils.hideInput(et_input);
                }

                onDismissDialog();
            }
        });

        titleView = rootView.findViewById(R.id.titleView);

        et_input.setText(title);
        if (bigEdit) {
            // A minimum height of 101 dp, converted to pixels, combined with a WRAP_CONTENT height
            // lets the box start tall and grow with its text.
            et_input.setMinHeight(DpPxUtils.dip2px(context, 101));
            ViewGroup.LayoutParams layoutParams = et_input.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            et_input.setLayoutParams(layoutParams);
        }
        return this;
    }

    public TextInputDialog setBigEdit(boolean big) {
        bigEdit = big;
        return this;
    }

    /**
     * Passes an empty title, so the title view is hidden.
     */
    public TextInputDialog setContent(String content) {
        setTileAndContent("", content);
        return this;
    }

    /**
     * An empty title hides the title view. Empty content hides the input box entirely instead of
     * showing it blank. Non-empty content is set with the cursor moved to its end.
     */
    public TextInputDialog setTileAndContent(String title, String content) {
        if (titleView != null) {
            if (!TextUtils.isEmpty(title)) {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(title);
            } else {
                titleView.setVisibility(View.GONE);
            }
        }
        if (et_input != null) {
            if (!TextUtils.isEmpty(content)) {
                et_input.setVisibility(View.VISIBLE);
                et_input.setText(content);
                et_input.setSelection(et_input.getText().length());
            } else {
                et_input.setVisibility(View.GONE);
            }
        }

        return this;
    }

    public void show() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public TextInputDialog setClickListener(OnDialogClickLisener li) {
        clickListener = li;
        return this;
    }

    public EditText getInputView(){
        return et_input;
    }

    public void onDismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * An empty or null label keeps that button's current text.
     */
    public TextInputDialog setClickButtonLabel(String cancel, String confirm) {

        if (cancelView != null) {
            if (!TextUtils.isEmpty(cancel)) {
                cancelView.setText(cancel);
            }
        }

        if (confirmView != null) {
            if (!TextUtils.isEmpty(confirm)) {
                confirmView.setText(confirm);
            }
        }
        return this;
    }

    /**
     * onCancelClick has an empty default, so an implementation only has to supply onConfirmClick.
     */
    public interface OnDialogClickLisener {
        // confirm click
        boolean onConfirmClick(String content);

        default void onCancelClick() {
        }
    }

}
