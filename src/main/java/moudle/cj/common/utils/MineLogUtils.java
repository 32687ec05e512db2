package moudle.cj.common.utils;

import android.util.Log;

/**
 * Error log lines of the app, under the tag given or "MineLog".
 */
public class MineLogUtils {
    private static final String TAG = "MineLog";

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
