/*
 * Shows short messages either through Toasty or through a custom centered Toast, always using the
 * application context from CommonModule. The four icon variants and makeSystemToast all end in
 * normal. normal drops blocked-user messages, swaps messages containing Chinese for a generic
 * string in non-debug builds, and retries on the main thread when the caller's thread has no
 * looper. makeSystemToast throttles through the static lastToastTime.
 */
package moudle.cj.common.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import es.dmoral.toasty.Toasty;

import moudle.cj.common.R;
import moudle.cj.common.app.APPController;
import moudle.cj.common.app.CommonModule;

/**
 * Toast显示
 */
public class ToastHelper {

    /**
     * No icon or style is applied; this and the three methods below behave exactly like normal.
     */
    public static void errorWithicon(String msg) {
        normal(msg);
    }

    public static void successWithicon(String msg) {
        normal(msg);
    }

    public static void infoWithicon(String msg) {
        normal(msg);
    }

    public static void warningWithicon(String msg) {
        normal(msg);
    }

    public static void normal(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        try {
            // Any message containing this text is dropped silently.
            if (msg.contains("User have have been blocked")) {
                return;
            }
            // In a release build a message with Chinese text becomes the generic request-error
            // string, while a debug build shows the raw message.
            if (CommonUtils.isContainChinese(msg) && !APPController.getInstance().isDebugVersion()) {
                Toasty.normal(CommonModule.getCommonApplication(),
                        CommonModule.getCommonApplication().getString(R.string.toast_request_error)).show();
            } else {
                Toasty.normal(CommonModule.getCommonApplication(), msg).show();
            }
        } catch (RuntimeException e) {
            //从异步任务调用Toast报错；
            // A thread without a looper cannot show a toast: the main thread shows it instead.
            if (Looper.myLooper() == null) {
                // The main thread has a looper, so a retry that fails there is swallowed instead
                // of being posted again; a failure on any thread that has a looper likewise shows
                // nothing.
                new Handler(Looper.getMainLooper()).post(() -> normal(msg));
            }
        }
    }

    public static void normalRectBg(int resId) {
        normalRectBg(CommonModule.getCommonApplication().getString(resId));
    }

    /**
     * Unlike normal, this does no empty check and no filtering, so an empty message still shows an
     * empty styled toast.
     */
    public static void normalRectBg(String msg) {
        Toast toast = new Toast(CommonModule.getCommonApplication());
        TextView view = new TextView(CommonModule.getCommonApplication());
        view.setText(msg);
        view.setBackgroundResource(R.drawable.bg_toast_x14);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        view.setTextColor(0xFFEFEFEF);
        // For example, if the screen is 1080 px wide and dip2px returns 504 for 168, the text
        // wraps beyond 576 px.
        int maxWidth = DpPxUtils.getScreenW(CommonModule
                .getCommonApplication()) - DpPxUtils.dip2px(CommonModule.getCommonApplication(), 168);
        // maxWidth is already in pixels
        view.setMaxWidth(maxWidth);
        view.setPadding(DpPxUtils.dip2px(CommonModule.getCommonApplication(), 10),
                DpPxUtils.dip2px(CommonModule.getCommonApplication(), 10),
                DpPxUtils.dip2px(CommonModule.getCommonApplication(), 10),
                DpPxUtils.dip2px(CommonModule.getCommonApplication(), 10));
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Starts at 0, so the first makeSystemToast call always passes the interval check; only
     * makeSystemToast reads or writes it.
     */
    private static long lastToastTime = 0;

    public static void makeSystemToast(String msg) {
        long current = System.currentTimeMillis();
        long EXIT_TIMEINTERVER = 3000;
        // The comparison is strict and blocked calls are dropped, not queued: after a toast at
        // time t, a call at t+2999 ms is ignored, while one at t+3001 ms shows and resets the
        // timer.
        if (current - lastToastTime > EXIT_TIMEINTERVER) {
            lastToastTime = current;
            warningWithicon(msg);
        }
    }

}
