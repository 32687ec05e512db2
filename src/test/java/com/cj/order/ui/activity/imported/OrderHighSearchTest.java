/*
 * Opens the orders screen, waits for its first completed-order list request, then opens the
 * advanced search from the closeLayout view and submits filters. Each check reads the body sent
 * most recently to the list path. That body's data field is itself a JSON string, which sent()
 * parses a second time. The orders screens opened here are collected in screens and released in
 * tearDown before the backend stops.
 */
package com.cj.order.ui.activity.imported;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.EditText;
import android.widget.TextView;

import com.cj.order.OrdersBackend;
import com.cj.order.R;
import com.cj.order.ui.activity.OrderDropshipMainAllActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The imported orders' advanced search, opened from the orders screen's search bar: the filters
 * chosen there go with the orders list's next request.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderHighSearchTest {
    /**
     * The list path's ending; findPath looks up the full recorded path by it and falls back to it
     * while nothing has been recorded.
     */
    private static final String LIST = "order/importOrder/getCompletedOrderList";
    private OrdersBackend backend;
    /**
     * Holds the orders screens each test opens, so tearDown can release them.
     */
    private final List<Activity> screens = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        backend = OrdersBackend.start();
    }

    @After
    public void tearDown() {
        // The screens are released before the backend stops.
        OrdersBackend.release(screens.toArray(new Activity[0]));
        backend.stop();
    }

    @Test
    public void customerNameGoesWithTheOrdersRequest() {
        OrderDropshipMainAllActivity orders = OrdersBackend.open(OrderDropshipMainAllActivity.class, 0);
        screens.add(orders);
        // findPath takes the full path from the first recorded list request, so one request must
        // exist before filters are submitted and their bodies are read.
        OrdersBackend.idleUntil(() -> backend.asked(LIST));
        orders.findViewById(R.id.closeLayout).performClick();
        Intent next = shadowOf(orders).getNextStartedActivity();
        OrderHighSearchActivity search = OrdersBackend.open(OrderHighSearchActivity.class, next);
        ((EditText) search.findViewById(R.id.et_username)).setText("Jane Doe");
        search.findViewById(R.id.tv_ok).performClick();
        // The OK tap must finish the search screen within the click.
        assertTrue(search.isFinishing());

        // String.valueOf turns a missing body into "null", so the wait keeps running instead of
        // throwing until a body holding the name arrives.
        OrdersBackend.idleUntil(() -> String.valueOf(backend.server.lastBody(findPath())).contains("Jane Doe"));
        assertEquals("Jane Doe", sent().get("customerName").getAsString());
        // Besides going with the request, the name must appear in the orders screen's search bar.
        assertTrue(((TextView) orders.findViewById(R.id.searchContent)).getText().toString().contains("Jane Doe"));
    }

    @Test
    public void aClearedCustomerNameNoLongerGoesWithTheOrdersRequest() {
        OrderDropshipMainAllActivity orders = OrdersBackend.open(OrderDropshipMainAllActivity.class, 0);
        screens.add(orders);
        OrdersBackend.idleUntil(() -> backend.asked(LIST));
        orders.findViewById(R.id.closeLayout).performClick();
        OrderHighSearchActivity search = OrdersBackend.open(OrderHighSearchActivity.class, shadowOf(orders).getNextStartedActivity());
        ((EditText) search.findViewById(R.id.et_username)).setText("Jane Doe");
        search.findViewById(R.id.tv_ok).performClick();
        OrdersBackend.idleUntil(() -> String.valueOf(backend.server.lastBody(findPath())).contains("Jane Doe"));
        // the finished screen is gone, as in the app
        OrdersBackend.release(search);

        // Reopening must prefill the name from the earlier submit, so the filter outlives the
        // closed search screen.
        orders.findViewById(R.id.closeLayout).performClick();
        OrderHighSearchActivity again = OrdersBackend.open(OrderHighSearchActivity.class, shadowOf(orders).getNextStartedActivity());
        EditText name = again.findViewById(R.id.et_username);
        assertEquals("Jane Doe", name.getText().toString());
        name.setText("");
        again.findViewById(R.id.tv_ok).performClick();
        // Waits for a newer list body that no longer holds the name.
        OrdersBackend.idleUntil(() -> !String.valueOf(backend.server.lastBody(findPath())).contains("Jane Doe"));
        // A cleared field must drop customerName from the filter altogether, not send it empty.
        assertFalse(sent().toString(), sent().has("customerName"));
    }

    @Test
    public void aReversedCustomCogsRangeIsSentInOrderAsFractions() {
        OrderDropshipMainAllActivity orders = OrdersBackend.open(OrderDropshipMainAllActivity.class, 0);
        screens.add(orders);
        OrdersBackend.idleUntil(() -> backend.asked(LIST));
        orders.findViewById(R.id.closeLayout).performClick();
        OrderHighSearchActivity search = OrdersBackend.open(OrderHighSearchActivity.class, shadowOf(orders).getNextStartedActivity());
        // Choosing Custom range must reveal the two cost inputs.
        pick(search, R.id.cogsLayout, "Custom range");
        assertEquals(View.VISIBLE, search.findViewById(R.id.cogsInputLayout).getVisibility());
        ((EditText) search.findViewById(R.id.tv_start_cogs)).setText("80");
        ((EditText) search.findViewById(R.id.tv_end_cogs)).setText("20");
        search.findViewById(R.id.tv_ok).performClick();

        // Waits until the filter carrying cogsEnd has been sent.
        OrdersBackend.idleUntil(() -> String.valueOf(backend.server.lastBody(findPath())).contains("cogsEnd"));
        JsonObject sent = sent();
        // The start of 80 and end of 20 are swapped and divided by 100: the request carries
        // cogsStart 0.2 and cogsEnd 0.8, compared with a 1e-9 tolerance.
        assertEquals(0.2, sent.get("cogsStart").getAsDouble(), 1e-9);
        assertEquals(0.8, sent.get("cogsEnd").getAsDouble(), 1e-9);
    }

    /** The filter the orders list sent last (its body carries it as a JSON string). */
    private JsonObject sent() {
        JsonObject body = JsonParser.parseString(backend.server.lastBody(findPath())).getAsJsonObject();
        // The outer body holds the filter as a string under data, so it is parsed again into an
        // object.
        return JsonParser.parseString(body.get("data").getAsString()).getAsJsonObject();
    }

    /** Taps a row and submits the picker it opens on the named entry. */
    private static void pick(Activity screen, int row, String entry) {
        screen.findViewById(row).performClick();
        // Searches the picker's content view for the wheel whose displayed values include the
        // entry.
        NumberPicker wheel = find(screen.findViewById(R.id.normalContentView), entry);
        // Sets the wheel to the entry's position in its displayed values; this selects it when the
        // picker's values start at 0.
        wheel.setValue(Arrays.asList(wheel.getDisplayedValues()).indexOf(entry));
        ((View) wheel.getParent().getParent()).findViewById(R.id.btnSubmit).performClick();
        // Runs the main looper so the chosen entry takes effect before the caller checks the
        // screen.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Depth-first search that returns the first NumberPicker listing the entry, or null when no
     * picker in the tree does.
     */
    private static NumberPicker find(View view, String entry) {
        if (view instanceof NumberPicker && Arrays.asList(((NumberPicker) view).getDisplayedValues()).contains(entry)) {
            return (NumberPicker) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                NumberPicker found = find(((ViewGroup) view).getChildAt(i), entry);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Cuts the method and space off the first list request, for example "POST
     * /a/order/importOrder/getCompletedOrderList" gives
     * "/a/order/importOrder/getCompletedOrderList"; it returns LIST itself while none has been
     * recorded.
     */
    private String findPath() {
        return backend.server.requests().stream().filter(r -> r.endsWith(LIST)).findFirst()
                .map(r -> r.substring(r.indexOf(' ') + 1)).orElse(LIST);
    }
}
