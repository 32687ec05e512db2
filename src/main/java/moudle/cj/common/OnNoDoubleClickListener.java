package moudle.cj.common;

import android.os.SystemClock;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * An item (or item child) click listener for list adapters that ignores a second click coming
 * within MIN_CLICK_DELAY_TIME of the last one it passed on.
 */
public abstract class OnNoDoubleClickListener implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    public static final int MIN_CLICK_DELAY_TIME = 1000;
    private long lastClickTime = -MIN_CLICK_DELAY_TIME;

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        onClick(adapter, view, position);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        onClick(adapter, view, position);
    }

    private void onClick(BaseQuickAdapter adapter, View view, int position) {
        long currentTime = SystemClock.elapsedRealtime();
        if (currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onNoDoubleClick(adapter, view, position);
        }
    }

    protected abstract void onNoDoubleClick(BaseQuickAdapter adapter, View view, int position);
}
