package moudle.cj.common.utils.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.DpPxUtils;

/**
 * Status bar and navigation bar handling for screens drawn behind a transparent status bar.
 */
public class StatusBarUtils {

    /**
     * Draws the content behind a transparent status bar.
     */
    public static void modifyStatusBarTransparent(Window window) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * A solid status bar in the color (an ARGB color, not a resource id).
     */
    public static void modifyStatusBarOrange(Window window, int color) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /**
     * Status bar height in px.
     */
    public static int getStatusHeight(Context context) {
        return CommonUtils.getStatusHeight(context);
    }

    /**
     * Navigation bar height in dp (DpPxUtils.dip2px turns it back into px).
     */
    public static int getNavigationBarHeight(Context context) {
        return DpPxUtils.px2dip(context, DpPxUtils.getBottomNavigationBarHeight(context));
    }

    /**
     * Pads the bottom of the content so it is not drawn under the navigation bar.
     */
    public static void setContentBottomPadding(Activity activity, int bottomPadding) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content != null) {
            content.setPadding(content.getPaddingLeft(), content.getPaddingTop(), content.getPaddingRight(), bottomPadding);
        }
    }
}
