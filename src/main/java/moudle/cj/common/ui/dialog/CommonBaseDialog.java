/*
 * Inflates the layout at construction, collects size, gravity, margins and cancel behaviour
 * through chained setters, and builds the platform Dialog only on the first showDialog. On that
 * call the content is set and convert fills the views once. Each later showDialog reuses the same
 * dialog and views but applies the current size, gravity, cancel flags and animation again.
 */
package moudle.cj.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int gravity = Gravity.CENTER;
    private boolean cancelable = true;
    private boolean canceledOnTouchOutside = true;
    /**
     * Left, top, right, bottom in px; null means the layout is set as content directly, with no
     * wrapping frame.
     */
    private int[] rootViewMargins;

    public CommonBaseDialog(Context context, int layoutId) {
        this.context = context;
        // A throwaway FrameLayout parent with attachToRoot false lets the layout's own root layout
        // params be read without attaching it anywhere.
        this.rootView = LayoutInflater.from(context).inflate(layoutId, new FrameLayout(context), false);
        this.viewHolder = new BaseDialogViewHolder(rootView);
    }

    public abstract void convert(BaseDialogViewHolder holder);

    public CommonBaseDialog fullWidth() {
        width = ViewGroup.LayoutParams.MATCH_PARENT;
        return this;
    }

    /**
     * With full set, the dialog takes that share of the screen height; else it wraps its content.
     */
    public CommonBaseDialog full80Height(boolean full, double heightRatio) {
        // The height is computed now: a 2000 px screen with ratio 0.8 gives 1600, and a later
        // rotation does not update it.
        height = full ? (int) (context.getResources().getDisplayMetrics().heightPixels * heightRatio)
                : ViewGroup.LayoutParams.WRAP_CONTENT;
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

    /**
     * Builds the dialog on the first call (convert runs once then) and shows it.
     *
     * @param animationStyle window animation style, 0 for none
     */
    public CommonBaseDialog showDialog(int animationStyle) {
        // Margins set after the first show have no effect, because the wrapping frame is built
        // only here.
        if (dialog == null) {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View content = rootView;
            if (rootViewMargins != null) {
                FrameLayout frame = new FrameLayout(context);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(rootViewMargins[0], rootViewMargins[1], rootViewMargins[2], rootViewMargins[3]);
                // The frame is match_parent wide, so the margins inset the layout inside the
                // window.
                frame.addView(rootView, params);
                content = frame;
            }
            dialog.setContentView(content);
            // convert runs after setContentView so every view is in place, and it runs only on
            // this first build.
            convert(viewHolder);
        }
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        Window window = dialog.getWindow();
        if (window != null) {
            // Clears the default window background so only the layout's own background shows
            // around its margins.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(gravity);
            window.setLayout(width, height);
            // With 0, a reshow keeps whatever animation an earlier call set.
            if (animationStyle != 0) {
                window.setWindowAnimations(animationStyle);
            }
        }
        dialog.show();
        return this;
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void cancelDialog() {
        // Unlike dismiss, cancel goes through the dialog's cancel path, so a cancel listener runs;
        // before the first showDialog there is no dialog and nothing happens.
        if (dialog != null) {
            dialog.cancel();
        }
    }
}
