/*
 * Wraps an empty RecyclerView in a SmartRefreshLayout inside a Robolectric activity and runs one
 * sequence: a drag gesture, then calls to autoRefresh and autoLoadMore. The test checks the state
 * after each step and the order in which the listeners fire. Each listener appends to calls, so
 * list equality checks both count and order. Listener calls are checked only after the main looper
 * is idled.
 */
package com.scwang.smartrefresh.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmartRefreshLayoutTest {
    /**
     * Sends one event at x 100 with down time and event time both now; recycle returns the event
     * that obtain handed out.
     */
    private static void touch(View v, int action, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(now, now, action, 100, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    @Test
    public void pullAndAutoRefreshFireListenersAndStateFollowsFinish() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SmartRefreshLayout layout = new SmartRefreshLayout(activity);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        layout.addView(list);
        activity.setContentView(layout);
        List<String> calls = new ArrayList<>();
        layout.setOnRefreshListener(r -> calls.add("refresh"));
        layout.setOnLoadMoreListener(r -> calls.add("more"));

        // Drags 800 px downward, from y 100 to 900, and releases at 900; the test expects this to
        // leave the layout Refreshing.
        touch(layout, MotionEvent.ACTION_DOWN, 100);
        touch(layout, MotionEvent.ACTION_MOVE, 200);
        touch(layout, MotionEvent.ACTION_MOVE, 900);
        touch(layout, MotionEvent.ACTION_UP, 900);
        assertEquals(RefreshState.Refreshing, layout.getState());
        // While the layout is already refreshing, autoRefresh returns false and adds no second
        // call.
        assertFalse(layout.autoRefresh());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("refresh"), calls);
        layout.finishRefresh();
        // The state is back to None right after finishRefresh, with no idling.
        assertEquals(RefreshState.None, layout.getState());

        // From None, autoLoadMore returns true; the Loading state and the more call are seen only
        // after idling.
        assertTrue(layout.autoLoadMore());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(RefreshState.Loading, layout.getState());
        layout.finishLoadMore();
        layout.setNoMoreData(true);
        // Once setNoMoreData(true) is set, autoLoadMore returns false and adds no call, while
        // autoRefresh still returns true.
        assertFalse(layout.autoLoadMore());
        assertTrue(layout.autoRefresh());
        shadowOf(Looper.getMainLooper()).idle();
        // The calls are refresh from the drag, more from autoLoadMore, and refresh again from the
        // final autoRefresh.
        assertEquals(List.of("refresh", "more", "refresh"), calls);
    }
}
