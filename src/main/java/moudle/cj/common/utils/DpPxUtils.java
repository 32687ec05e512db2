package moudle.cj.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import moudle.cj.common.app.CommonModule;

/**
 * dp/px conversion and screen sizes.
 */
public class DpPxUtils {

    private static DisplayMetrics metrics(Context context) {
        Resources resources = context != null ? context.getResources()
                : CommonModule.getCommonApplication() != null ? CommonModule.getCommonApplication().getResources()
                : Resources.getSystem();
        return resources.getDisplayMetrics();
    }

    /**
     * dp to px, rounded, with the application's density.
     */
    public static int dip2px(float dpValue) {
        return dip2px(null, dpValue);
    }

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * metrics(context).density + 0.5f);
    }

    public static int px2dip(Context context, float pxValue) {
        return (int) (pxValue / metrics(context).density + 0.5f);
    }

    /**
     * Screen width in px.
     */
    public static int getScreenW(Context context) {
        return metrics(context).widthPixels;
    }

    /**
     * Screen height in px.
     */
    public static int getScreenH(Context context) {
        return metrics(context).heightPixels;
    }

    public static int getWidth(Context context) {
        return getScreenW(context);
    }

    public static int getHeith(Context context) {
        return getScreenH(context);
    }

    /**
     * The height of the system navigation bar in px, 0 when there is none.
     */
    public static int getBottomNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * The usable height: the window's display height, which leaves out the navigation bar.
     */
    public static int getScreenHeightWithoutNavigationBar(Context context) {
        if (context instanceof Activity) {
            DisplayMetrics outMetrics = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
            return outMetrics.heightPixels;
        }
        return getScreenH(context);
    }
}
