package moudle.cj.common.utils;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that ignores a second click coming within MIN_CLICK_DELAY_TIME of the last
 * one it passed on.
 */
public abstract class OnNoDoubleViewClickListener implements View.OnClickListener {
    public static final int MIN_CLICK_DELAY_TIME = 1000;
    private long lastClickTime = -MIN_CLICK_DELAY_TIME;

    @Override
    public void onClick(View v) {
        long currentTime = SystemClock.elapsedRealtime();
        if (currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onNoDoubleClick(v);
        }
    }

    protected abstract void onNoDoubleClick(View v);
}
