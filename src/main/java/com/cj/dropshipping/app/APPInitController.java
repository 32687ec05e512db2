package com.cj.dropshipping.app;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;

import moudle.cj.common.utils.MineLogUtils;

/**
 * Set-up that needs a started screen rather than the Application.
 */
public class APPInitController {
    private static volatile APPInitController instance;
    private boolean badTokenFixed;

    public static APPInitController getInstance() {
        if (instance == null) {
            synchronized (APPInitController.class) {
                if (instance == null) {
                    instance = new APPInitController();
                }
            }
        }
        return instance;
    }

    /**
     * On Android 7.1 a toast whose window token is gone throws BadTokenException out of the main
     * looper and ends the process. There the main looper is run again inside a loop that logs and
     * drops that one exception; every other exception still ends the process.
     */
    public void fixAndroid7BadToken() {
        if (badTokenFixed || Build.VERSION.SDK_INT != Build.VERSION_CODES.N_MR1) {
            return;
        }
        badTokenFixed = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    try {
                        Looper.loop();
                    } catch (WindowManager.BadTokenException e) {
                        MineLogUtils.e("APPInitController", "BadTokenException: " + e.getMessage());
                    }
                }
            }
        });
    }
}
