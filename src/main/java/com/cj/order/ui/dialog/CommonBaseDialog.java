/*
 * Builds a Dialog around one inflated layout: the constructor inflates it and wraps it in a
 * BaseDialogViewHolder, the chained setters only record size, gravity, margins, cancel behaviour
 * and a dismiss listener, and show applies them. The Dialog is created and convert runs only on
 * the first show, so margins set later have no effect and convert's bindings are made once. Cancel
 * flags, listener, gravity, size, animation and keyboard mode are applied again on every show.
 * dismiss and cancelDialog do nothing before the first show.
 */
package com.cj.order.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * A dialog made from one layout: a subclass fills its views in convert, the caller sets size,
 * position and behaviour in a chain and ends it with showDialog.
 */
public abstract class CommonBaseDialog {
    private final Context context;
    private final View rootView;
    private final BaseDialogViewHolder viewHolder;
    private Dialog dialog;
    /**
     * Sizes are pixels or the LayoutParams MATCH_PARENT and WRAP_CONTENT constants, handed to
     * Window.setLayout as they are.
     */
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int gravity = Gravity.CENTER;
    private boolean cancelable = true;
    private boolean canceledOnTouchOutside = true;
    /**
     * Null means the root goes into the dialog unwrapped; otherwise it holds left, top, right and
     * bottom in pixels.
     */
    private int[] rootViewMargins;
    private DialogInterface.OnDismissListener dismissListener;

    public CommonBaseDialog(Context context, int layoutId) {
        this.context = context;
        // Inflating against a throwaway FrameLayout without attaching lets the layout's root keep
        // the layout params from its XML while staying free to be added to the dialog or a
        // wrapping frame.
        this.rootView = LayoutInflater.from(context).inflate(layoutId, new FrameLayout(context), false);
        this.viewHolder = new BaseDialogViewHolder(rootView);
    }

    public abstract void convert(BaseDialogViewHolder holder);

    public CommonBaseDialog fullWidth() {
        width = ViewGroup.LayoutParams.MATCH_PARENT;
        return this;
    }

    public CommonBaseDialog full80Width() {
        // The share is of the display width in pixels, truncated: 1080 px gives 864.
        width = (int) (getDisplayMetrics().widthPixels * 0.8);
        return this;
    }

    /**
     * With full set, the dialog takes that share of the screen height; else it wraps its content.
     */
    public CommonBaseDialog full80Height(boolean full, double heightRatio) {
        // With heightRatio 0.6 on a 2000 px display the height is 1200 px; a fractional result is
        // truncated.
        height = full ? (int) (getDisplayMetrics().heightPixels * heightRatio) : ViewGroup.LayoutParams.WRAP_CONTENT;
        return this;
    }

    public CommonBaseDialog setWidthAndHeight(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public CommonBaseDialog setRootViewMargins(int left, int top, int right, int bottom) {
        rootViewMargins = new int[]{left, top, right, bottom};
        return this;
    }

    public CommonBaseDialog setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public CommonBaseDialog setCancelAble(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public CommonBaseDialog setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        return this;
    }

    public CommonBaseDialog setDialogDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
        return this;
    }

    public CommonBaseDialog showDialog() {
        // An animation style of 0 leaves the window's default animations in place.
        return show(0, false);
    }

    public CommonBaseDialog showDialog(int animationStyle) {
        return show(animationStyle, false);
    }

    /**
     * @param showSoftInput whether the keyboard opens with the dialog, for dialogs made to type in
     */
    public CommonBaseDialog showDialog(boolean showSoftInput) {
        return show(0, showSoftInput);
    }

    private CommonBaseDialog show(int animationStyle, boolean showSoftInput) {
        if (dialog == null) {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View content = rootView;
            // Margins need a parent, so the root is wrapped in a frame that fills the window and
            // is placed inside it with the margins.
            if (rootViewMargins != null) {
                FrameLayout frame = new FrameLayout(context);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                params.setMargins(rootViewMargins[0], rootViewMargins[1], rootViewMargins[2], rootViewMargins[3]);
                frame.addView(rootView, params);
                content = frame;
            }
            dialog.setContentView(content);
            // convert runs after setContentView, so the subclass binds views already placed in the
            // dialog.
            convert(viewHolder);
        }
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.setOnDismissListener(dismissListener);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background lets the layout draw its own background and leaves
            // the margins empty.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(gravity);
            window.setLayout(width, height);
            if (animationStyle != 0) {
                window.setWindowAnimations(animationStyle);
            }
            if (showSoftInput) {
                // Asks for the keyboard to be shown when the window takes focus.
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            }
        }
        dialog.show();
        return this;
    }

    public View getViewById(int viewId) {
        // Works before the first show, since the views come from the root inflated in the
        // constructor.
        return viewHolder.getView(viewId);
    }

    public void dismiss() {
        // Dismissing is skipped while the dialog is not showing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void cancelDialog() {
        if (dialog != null) {
            // Cancelling also dismisses the dialog, so the dismiss listener fires here as well.
            dialog.cancel();
        }
    }

    private DisplayMetrics getDisplayMetrics() {
        return context.getResources().getDisplayMetrics();
    }
}
