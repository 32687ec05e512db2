/*
 * Drives order sync through the screens with an OrdersBackend that answers the sync endpoints and
 * records which paths were asked. The orders screen opened for sync starts
 * OrderSyncSingleActivity; confirming there sends startSyncOrder and closes the sync screen, and
 * progress polling then runs until SyncOrderSucceedResultActivity opens. FloatingViewManager is a
 * process-wide singleton whose syncing flag would outlive a test, so tearDown clears it before
 * stopping the backend. The remaining tests cover a refused start, a sync that is already running
 * and a custom sync with no shop chosen.
 */
package com.cj.order.ui.activity.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cj.order.OrdersBackend;
import com.cj.order.R;
import com.cj.order.ui.activity.OrderDropshipMainAllActivity;
import com.cj.order.view.floating.FloatingViewManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/**
 * Order sync as a user starts it from the orders screen: the sync screen, then the floating
 * progress on the orders screen and the result when the stand-in reports the sync done.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderSyncTest {
    /**
     * Started fresh for each test, so answers replaced by one test do not carry into the next.
     */
    private OrdersBackend backend;
    /**
     * Its shadow records activities started through the application context, which is where the
     * sync and result screens are started from, not from a known activity.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        backend = OrdersBackend.start();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // Reset first: aSyncAlreadyRunningStillShowsItsProgress ends with the flag set, and the
        // singleton would carry it into the next test.
        FloatingViewManager.get().setSyncStatus(false);
        backend.stop();
    }

    @Test
    public void syncShowsItsProgressAndThenTheResult() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        OrderDropshipMainAllActivity.startInstanceActivityForSync(host);
        OrderDropshipMainAllActivity orders = OrdersBackend.open(OrderDropshipMainAllActivity.class, shadowOf(host).getNextStartedActivity());
        // The sync screen is started asynchronously, so the looper is idled until one intent is
        // waiting; peek leaves it in place for getNextStartedActivity to take.
        OrdersBackend.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(OrderSyncSingleActivity.class.getName(), next.getComponent().getClassName());

        OrderSyncSingleActivity sync = OrdersBackend.open(OrderSyncSingleActivity.class, next);
        sync.findViewById(R.id.startSyncView).performClick();
        sync.findViewById(R.id.syncOrderConfirmView).performClick();
        // The sync screen finishes only once the start request has been answered, so the asked
        // check after it is not racing the request.
        OrdersBackend.idleUntil(sync::isFinishing);
        assertTrue(backend.asked("order/syncOrder/startSyncOrder"));

        // Polling now runs until the backend reports the sync done, which is what starts the
        // result screen.
        OrdersBackend.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent result = shadowOf(app).getNextStartedActivity();
        assertEquals(SyncOrderSucceedResultActivity.class.getName(), result.getComponent().getClassName());
        assertTrue(backend.asked("order/syncOrder/getSyncOrderProgress"));
        // Once the result is shown, the floating progress is gone both as a flag and as a view on
        // the orders screen.
        assertFalse(FloatingViewManager.get().isSyncing());
        assertTrue(orders.findViewById(R.id.syncProgressView) == null);

        SyncOrderSucceedResultActivity shown = OrdersBackend.open(SyncOrderSucceedResultActivity.class, result);
        // The counts come from the backend's default progress answer: 2 completed orders and 1 not
        // synced.
        assertEquals("2", ((TextView) shown.findViewById(R.id.completeOrderAmountView)).getText().toString());
        assertEquals("1", ((TextView) shown.findViewById(R.id.incompletedSyncOrderAmount)).getText().toString());
    }

    @Test
    public void slowProgressAnswersOpenTheResultOnlyOnce() throws InterruptedException {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        OrderDropshipMainAllActivity.startInstanceActivityForSync(host);
        OrdersBackend.open(OrderDropshipMainAllActivity.class, shadowOf(host).getNextStartedActivity());
        OrdersBackend.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        OrderSyncSingleActivity sync = OrdersBackend.open(OrderSyncSingleActivity.class, shadowOf(app).getNextStartedActivity());
        sync.findViewById(R.id.startSyncView).performClick();
        sync.findViewById(R.id.syncOrderConfirmView).performClick();
        OrdersBackend.idleUntil(sync::isFinishing);
        // the progress is asked for again every two seconds while the earlier answers are still on their way
        for (int i = 0; i < 3; i++) {
            // Three two-second ticks send three progress requests before any answer needs to be
            // handled.
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        }
        OrdersBackend.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        // the later answers land too
        for (int i = 0; i < 20; i++) {
            // Sleeping lets background answers arrive and idling the main looper delivers them: 20
            // rounds of 25 ms give about half a second for late answers to open a second result.
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        int results = 0;
        // Drains every started intent, so a duplicate result anywhere in the queue is counted.
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (SyncOrderSucceedResultActivity.class.getName().equals(next.getComponent().getClassName())) {
                results++;
            }
        }
        assertEquals(1, results);
    }

    /**
     * Starts the sync screen from a plain activity, without the orders screen or its polling, for
     * tests that only concern the start request.
     */
    private OrderSyncSingleActivity openSync() {
        Activity orders = Robolectric.buildActivity(Activity.class).setup().get();
        orders.startActivity(new Intent(orders, OrderSyncSingleActivity.class));
        return OrdersBackend.open(OrderSyncSingleActivity.class, shadowOf(orders).getNextStartedActivity());
    }

    @Test
    public void aRefusedSyncClosesWithoutProgress() {
        // Replaced before the screen opens, so the first start request already gets the failure.
        backend.server.answer("order/syncOrder/startSyncOrder", "{\"statusCode\":500,\"success\":false,\"message\":\"Sync unavailable\"}");
        OrderSyncSingleActivity sync = openSync();
        sync.findViewById(R.id.startSyncView).performClick();
        sync.findViewById(R.id.syncOrderConfirmView).performClick();
        OrdersBackend.idleUntil(sync::isFinishing);
        // A refused start still closes the sync screen, but leaves no sync marked as running.
        assertTrue(sync.isFinishing());
        assertFalse(FloatingViewManager.get().isSyncing());
    }

    @Test
    public void aSyncAlreadyRunningStillShowsItsProgress() {
        // Status 40002 is taken as a sync already in progress, so the progress is shown as if this
        // start had succeeded.
        backend.server.answer("order/syncOrder/startSyncOrder", "{\"statusCode\":40002,\"success\":false,\"message\":\"A sync is running\"}");
        OrderSyncSingleActivity sync = openSync();
        sync.findViewById(R.id.startSyncView).performClick();
        sync.findViewById(R.id.syncOrderConfirmView).performClick();
        OrdersBackend.idleUntil(sync::isFinishing);
        assertTrue(FloatingViewManager.get().isSyncing());
    }

    @Test
    public void aCustomSyncNeedsAShop() {
        OrderSyncSingleActivity sync = openSync();
        // Choosing a custom sync without picking a shop must stop the start at a toast, before the
        // description and confirm step appear.
        sync.findViewById(R.id.customSyncSelectLayout).performClick();
        sync.findViewById(R.id.startSyncView).performClick();
        assertEquals("Please select the shop", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, sync.findViewById(R.id.syncDescribeLayout).getVisibility());
    }
}
