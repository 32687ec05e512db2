/*
 * A popup built from a layout resource, with its content measured as soon as it is built so its
 * size can be read before it shows. showAtLocation first closes whatever popup the static slot
 * holds, dims the owning activity if asked, records itself in the slot and then shows. The dismiss
 * listener undoes the dimming and empties the slot, whichever way the popup closes. Every instance
 * shares that static slot, so a newer popup always replaces an older one on screen.
 */
package moudle.cj.common.utils.view;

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
 * A popup built from a layout: newBuilder().setView(layout)...build(context). The view listener
 * gets the PopupWindow and its view right after they are made, to wire the view. With
 * backgroundDark the activity is dimmed to backgroundAlpha while the popup shows. One popup is
 * open at a time; the static dismiss() closes it.
 */
public class CommonPopupWindow {
    /**
     * Static, so it is shared by every instance: showAtLocation fills it, and the dismiss listener
     * or dismiss() clears it.
     */
    private static PopupWindow currentPopupWindow;

    private final PopupWindow popupWindow;
    private final View contentView;
    private final Activity activity;
    private final boolean backgroundDark;
    private final float backgroundAlpha;

    public interface ViewInterface {
        void getChildView(PopupWindow popupWindow, View view, int layoutResId);
    }

    private CommonPopupWindow(Context context, Builder builder) {
        // A non-Activity context, such as the application context, gives null here, and
        // setActivityAlpha then does nothing, so no dimming happens.
        this.activity = context instanceof Activity ? (Activity) context : null;
        this.backgroundDark = builder.backgroundDark;
        this.backgroundAlpha = builder.backgroundAlpha;
        // Inflated with no parent, so the root's layout params are ignored and the size comes only
        // from the builder.
        contentView = LayoutInflater.from(context).inflate(builder.layoutResId, null);
        // The last argument true makes the popup focusable.
        popupWindow = new PopupWindow(contentView, builder.width, builder.height, true);
        // Measuring now is what lets getWidth and getHeight report a real size for WRAP_CONTENT
        // before the popup has ever been shown, for example to work out x and y offsets.
        contentView.measure(measureSpec(builder.width), measureSpec(builder.height));
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(builder.outsideTouchable);
        // Runs on any close (back key, outside touch, dismiss()). It restores alpha 1, and clears
        // the static slot only if the slot still points at this popup, so a newer popup recorded
        // in between is not lost.
        popupWindow.setOnDismissListener(() -> {
            setActivityAlpha(1f);
            if (currentPopupWindow == popupWindow) {
                currentPopupWindow = null;
            }
        });
        // Called once, during construction and before any show, so listeners wired here are in
        // place on first display.
        if (builder.viewInterface != null) {
            builder.viewInterface.getChildView(popupWindow, contentView, builder.layoutResId);
        }
    }

    /**
     * Sizes of 0 or more are exact pixels. MATCH_PARENT (-1) and WRAP_CONTENT (-2) are negative
     * and both become UNSPECIFIED, so the content measures at its natural size. For example, 300
     * gives EXACTLY 300 and -2 gives UNSPECIFIED 0.
     */
    private static int measureSpec(int size) {
        return size >= 0 ? View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Closes the popup shown last, if it is still open.
     */
    public static void dismiss() {
        if (currentPopupWindow != null && currentPopupWindow.isShowing()) {
            currentPopupWindow.dismiss();
        }
        // Cleared even when the popup had already closed, so a stale reference is never kept.
        currentPopupWindow = null;
    }

    /**
     * The width in px, measured from the content when it wraps its content.
     */
    public int getWidth() {
        int width = popupWindow.getWidth();
        // PopupWindow returns the width given at construction. A negative value (WRAP_CONTENT, and
        // also MATCH_PARENT) falls back to the content's measured width, so MATCH_PARENT reports
        // the content's natural width, not the screen's.
        return width >= 0 ? width : contentView.getMeasuredWidth();
    }

    public int getHeight() {
        int height = popupWindow.getHeight();
        return height >= 0 ? height : contentView.getMeasuredHeight();
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Closing the previous popup runs its dismiss listener (alpha back to 1) before this popup
        // dims, so the two alpha writes do not clash.
        dismiss();
        if (backgroundDark) {
            setActivityAlpha(backgroundAlpha);
        }
        // Recorded before showing, so the static dismiss() can reach it at once.
        currentPopupWindow = popupWindow;
        popupWindow.showAtLocation(parent, gravity, x, y);
    }

    private void setActivityAlpha(float alpha) {
        if (activity == null || !backgroundDark) {
            return;
        }
        // The alpha only takes effect when the params are written back with setAttributes.
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }

    /**
     * Defaults are WRAP_CONTENT in both directions, not outside-touchable, no dimming, and alpha
     * 0.5. setView must be called before build, because the constructor inflates layoutResId.
     */
    public static class Builder {
        private int layoutResId;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private boolean outsideTouchable;
        private boolean backgroundDark;
        /**
         * Only used when setBackgroundDarkEnable(true) has been set.
         */
        private float backgroundAlpha = 0.5f;
        private ViewInterface viewInterface;

        public Builder setView(int layoutResId) {
            this.layoutResId = layoutResId;
            return this;
        }

        public Builder setSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setOutsideTouchable(boolean outsideTouchable) {
            this.outsideTouchable = outsideTouchable;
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

        /**
         * Each call inflates a new view and makes a new PopupWindow, so one builder can produce
         * several popups.
         */
        public CommonPopupWindow build(Context context) {
            return new CommonPopupWindow(context, this);
        }
    }
}
