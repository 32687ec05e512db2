/*
 * Starts the order track screen through its static starter with an order code and checks the three
 * totals, the request body and the list of product names built from getOrderTrackInfo. With an
 * empty code, the screen must finish itself without any track request being recorded.
 */
package com.cj.order.ui.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cj.order.OrdersBackend;
import com.cj.order.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * An order's product status table, opened as an order's detail opens it with the order code.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderTrackActivityTest {
    private OrdersBackend backend;
    private Activity host;

    @Before
    public void setUp() throws Exception {
        backend = OrdersBackend.start();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void productRowsAndTheirTotalsForTheOrder() {
        OrderTrackActivity.startActivityInstance(host, "SH2405050001");
        OrderTrackActivity track = OrdersBackend.open(OrderTrackActivity.class, shadowOf(host).getNextStartedActivity());
        TextView purchased = track.findViewById(R.id.totalPurchasedView);
        // The purchased total is the signal that the data arrived; the stocked and shipped totals
        // are read without a wait, so all three must be filled in one pass.
        OrdersBackend.idleUntil(() -> "5".equals(purchased.getText().toString()));
        assertEquals("5", purchased.getText().toString());
        assertEquals("4", ((TextView) track.findViewById(R.id.totalStockedView)).getText().toString());
        assertEquals("1", ((TextView) track.findViewById(R.id.totalShippedView)).getText().toString());
        // The order code passed to the starter must appear in the body sent for the track info.
        assertTrue(backend.server.lastBody("order-center/orderLog/getOrderTrackInfo").contains("SH2405050001"));
        RecyclerView names = track.findViewById(R.id.trackLeftRecyclerView);
        // Product names sit in the left-hand list, and Phone Case Black must be among its shown
        // rows.
        assertTrue(OrdersBackend.shownTexts(names).contains("Phone Case Black"));
    }

    @Test
    public void withoutAnOrderCodeTheScreenClosesBeforeAnyRequest() {
        // An empty string is used as the order code.
        OrderTrackActivity.startActivityInstance(host, "");
        OrderTrackActivity track = OrdersBackend.open(OrderTrackActivity.class, shadowOf(host).getNextStartedActivity());
        // The screen must already be finishing once opened, and the next line checks no track
        // request was recorded.
        assertTrue(track.isFinishing());
        assertFalse(backend.asked("getOrderTrackInfo"));
    }
}
