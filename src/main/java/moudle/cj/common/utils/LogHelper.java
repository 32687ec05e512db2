package moudle.cj.common.utils;

import android.util.Log;

/**
 * Error log lines of the payment and web screens, under the tag given or "LogHelper".
 */
public class LogHelper {
    private static final String TAG = "LogHelper";

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
