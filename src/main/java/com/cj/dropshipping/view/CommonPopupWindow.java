/*
 * Wraps PopupWindow so one builder call inflates a layout, sets its size and touch behaviour, and
 * measures the content up front, so its size is known before it is shown. Both show methods dim
 * the host first when enabled, and every dismissal restores full opacity. Only an Activity context
 * can be dimmed.
 */
package com.cj.dropshipping.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A PopupWindow built from a layout: newBuilder().setView(layout)...build(context). The view
 * listener gets this popup and its view right after they are made, to wire the view. With
 * backgroundDark the activity is dimmed to backgroundAlpha while the popup shows.
 */
public class CommonPopupWindow extends PopupWindow {
    /**
     * The inflated layout, kept so getWidth and getHeight can read its measured size.
     */
    private final View contentView;
    private final Activity activity;
    private final boolean backgroundDark;
    private final float backgroundAlpha;

    public interface ViewInterface {
        void getChildView(CommonPopupWindow popupWindow, View view, int layoutResId);
    }

    private CommonPopupWindow(Context context, Builder builder) {
        super(LayoutInflater.from(context).inflate(builder.layoutResId, null), builder.width, builder.height, builder.focusable);
        this.contentView = getContentView();
        // Null for a non-activity context, which makes setActivityAlpha do nothing.
        this.activity = context instanceof Activity ? (Activity) context : null;
        this.backgroundDark = builder.backgroundDark;
        this.backgroundAlpha = builder.backgroundAlpha;
        // Measuring here lets getWidth and getHeight report real pixel sizes for WRAP_CONTENT
        // before the popup is ever shown, so a caller can place it by its own size.
        contentView.measure(measureSpec(builder.width), measureSpec(builder.height));
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(builder.outsideTouchable);
        // Restores full opacity however the popup was closed.
        setOnDismissListener(() -> setActivityAlpha(1f));
        if (builder.viewInterface != null) {
            // Runs last, after the popup is fully set up, so the callback can wire clicks that
            // call dismiss or read the size.
            builder.viewInterface.getChildView(this, contentView, builder.layoutResId);
        }
    }

    private static int measureSpec(int size) {
        // A non-negative size is measured exactly. MATCH_PARENT (-1) and WRAP_CONTENT (-2) are
        // negative and are measured without bounds, so match-parent content gets its wrapped size
        // here.
        return size >= 0 ? View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * The width in px, measured from the content when it wraps its content.
     */
    @Override
    public int getWidth() {
        int width = super.getWidth();
        return width >= 0 ? width : contentView.getMeasuredWidth();
    }

    @Override
    public int getHeight() {
        int height = super.getHeight();
        // Same rule as getWidth, for the height.
        return height >= 0 ? height : contentView.getMeasuredHeight();
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        setActivityAlpha(backgroundAlpha);
        super.showAtLocation(parent, gravity, x, y);
    }

    /**
     * Shows the popup below anchor, moved by x and y px.
     */
    public void showAsDown(View anchor, int x, int y) {
        setActivityAlpha(backgroundAlpha);
        // Calling showAsDropDown directly skips the dimming; only this method and showAtLocation
        // dim.
        showAsDropDown(anchor, x, y);
    }

    private void setActivityAlpha(float alpha) {
        if (activity == null || !backgroundDark) {
            return;
        }
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // This is the alpha of the whole activity window: at the default 0.5, half of the activity
        // shows through.
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }

    public static class Builder {
        private int layoutResId;
        /**
         * Defaults: wrap-content in both directions, focusable, outside touches off, no dimming,
         * and alpha 0.5 once dimming is enabled.
         */
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private boolean outsideTouchable;
        private boolean focusable = true;
        private boolean backgroundDark;
        private float backgroundAlpha = 0.5f;
        private ViewInterface viewInterface;

        /**
         * Must be set before build. The layout is inflated without a parent, so the layout_
         * attributes of its root are not applied.
         */
        public Builder setView(int layoutResId) {
            this.layoutResId = layoutResId;
            return this;
        }

        /**
         * Sizes are in px or the LayoutParams constants; they feed both the window and the
         * up-front measure.
         */
        public Builder setSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setOutsideTouchable(boolean outsideTouchable) {
            this.outsideTouchable = outsideTouchable;
            return this;
        }

        public Builder setFocusable(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        public Builder setBackgroundDarkEnable(boolean backgroundDark) {
            this.backgroundDark = backgroundDark;
            return this;
        }

        /**
         * Alpha of the dimmed activity, 0 (black) to 1 (not dimmed).
         */
        public Builder setBackgroundAlpha(float backgroundAlpha) {
            this.backgroundAlpha = backgroundAlpha;
            return this;
        }

        public Builder setViewOnClickListener(ViewInterface viewInterface) {
            this.viewInterface = viewInterface;
            return this;
        }

        public CommonPopupWindow build(Context context) {
            return new CommonPopupWindow(context, this);
        }
    }
}
