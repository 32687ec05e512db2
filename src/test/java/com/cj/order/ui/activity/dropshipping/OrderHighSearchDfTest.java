package com.cj.order.ui.activity.dropshipping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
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
 * The dropshipping orders' advanced search, opened from the orders screen's search bar on the
 * dropshipping tab: its time type and abnormal filter go with the orders list's next request.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderHighSearchDfTest {
    private static final String LIST = "order-center/shipments/list";
    private OrdersBackend backend;
    private final List<Activity> screens = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        backend = OrdersBackend.start();
    }

    @After
    public void tearDown() {
        OrdersBackend.release(screens.toArray(new Activity[0]));
        backend.stop();
    }

    @Test
    public void paidTimeAndIncompleteOrdersGoWithTheShipmentsRequest() {
        OrderDropshipMainAllActivity orders = OrdersBackend.open(OrderDropshipMainAllActivity.class, 3);
        screens.add(orders);
        // The first list request must exist before searching, because path() looks up its recorded
        // route.
        OrdersBackend.idleUntil(() -> backend.asked(LIST));
        // The search bar starts the advanced search. Its intent is taken from the orders screen.
        orders.findViewById(R.id.closeLayout).performClick();
        OrderHighSearchDfActivity search = OrdersBackend.open(OrderHighSearchDfActivity.class, shadowOf(orders).getNextStartedActivity());
        pick(search, R.id.methodLayout, "Paid Time");
        pick(search, R.id.exceptionLayout, "Incomplete Order Information");
        search.findViewById(R.id.tv_ok).performClick();
        assertTrue(search.isFinishing());

        // String.valueOf turns a missing body into "null", so polling does not throw before the
        // filtered request is made.
        OrdersBackend.idleUntil(() -> String.valueOf(backend.server.lastBody(path())).contains("abnormalType"));
        JsonObject sent = JsonParser.parseString(backend.server.lastBody(path())).getAsJsonObject();
        // The filter may be wrapped in a data object. It is unwrapped when present.
        sent = sent.has("data") && sent.get("data").isJsonObject() ? sent.getAsJsonObject("data") : sent;
        // "Incomplete Order Information" sends abnormalType 2. "Paid Time" moves the date range to
        // the payment fields, so the creation-date field must be absent.
        assertEquals(sent.toString(), 2, sent.get("abnormalType").getAsInt());
        assertTrue(sent.toString(), sent.has("paymentDateStart") && sent.has("paymentDateEnd"));
        assertFalse(sent.toString(), sent.has("createOrderDateStart"));
        assertTrue(((TextView) orders.findViewById(R.id.searchContent)).getText().toString().endsWith("Abnormal Orders"));
    }

    @Test
    public void greaterThanHundredPercentCogsSendsOnlyALowerBound() {
        OrderDropshipMainAllActivity orders = OrdersBackend.open(OrderDropshipMainAllActivity.class, 3);
        screens.add(orders);
        OrdersBackend.idleUntil(() -> backend.asked(LIST));
        OrderHighSearchDfActivity search = openSearch(orders);
        // The entry label begins with a fullwidth greater-than sign. Picking over 100% sends
        // cogsStart 1.001 as a fraction, with no upper bound.
        pick(search, R.id.cogsLayout, "\uff1e100%");
        search.findViewById(R.id.tv_ok).performClick();

        JsonObject sent = sentOnceItHas("cogs");
        assertEquals(sent.toString(), 1.001, sent.get("cogsStart").getAsDouble(), 1e-9);
        assertFalse(sent.toString(), sent.has("cogsEnd"));
    }

    @Test
    public void anEditedCustomCogsRangeIsSentWhenTheSearchIsOpenedAgain() {
        OrderDropshipMainAllActivity orders = OrdersBackend.open(OrderDropshipMainAllActivity.class, 3);
        screens.add(orders);
        OrdersBackend.idleUntil(() -> backend.asked(LIST));
        OrderHighSearchDfActivity search = openSearch(orders);
        // Picks a custom range of 20 to 80 percent.
        pick(search, R.id.cogsLayout, "Custom range");
        ((EditText) search.findViewById(R.id.tv_start_cogs)).setText("20");
        ((EditText) search.findViewById(R.id.tv_end_cogs)).setText("80");
        search.findViewById(R.id.tv_ok).performClick();
        // Idles so the orders screen takes in the first search before the search is opened again.
        ShadowLooper.idleMainLooper();

        search = openSearch(orders);
        EditText start = search.findViewById(R.id.tv_start_cogs);
        // The reopened search shows the saved start as "20.0", a number and not the typed text.
        assertEquals("20.0", start.getText().toString());
        start.setText("30");
        search.findViewById(R.id.tv_ok).performClick();

        String shown = ((TextView) orders.findViewById(R.id.searchContent)).getText().toString();
        // Start 30 and end 80 are shown as %30.0 - %80.0 and sent as 0.3 and 0.8. Waiting for
        // "cogsStart":0.3 skips the earlier 0.2 request.
        assertTrue(shown, shown.contains("Order COGS: %30.0 - %80.0"));
        JsonObject sent = sentOnceItHas("\"cogsStart\":0.3");
        assertEquals(sent.toString(), 0.8, sent.get("cogsEnd").getAsDouble(), 1e-9);
    }

    /** Taps the orders screen's search bar and opens the advanced search it starts. */
    private OrderHighSearchDfActivity openSearch(OrderDropshipMainAllActivity orders) {
        orders.findViewById(R.id.closeLayout).performClick();
        OrderHighSearchDfActivity search = OrdersBackend.open(OrderHighSearchDfActivity.class, shadowOf(orders).getNextStartedActivity());
        screens.add(search);
        return search;
    }

    /** The last shipments request's filter, once a request carrying the text has been made. */
    private JsonObject sentOnceItHas(String text) {
        // Waits for the text in the latest body, then parses that body and unwraps data if
        // present.
        OrdersBackend.idleUntil(() -> String.valueOf(backend.server.lastBody(path())).contains(text));
        JsonObject sent = JsonParser.parseString(backend.server.lastBody(path())).getAsJsonObject();
        return sent.has("data") && sent.get("data").isJsonObject() ? sent.getAsJsonObject("data") : sent;
    }

    private String path() {
        // The text after the first space of the first matching record is its path. Before any
        // match, the bare suffix is used instead.
        return backend.server.requests().stream().filter(r -> r.endsWith(LIST)).findFirst()
                .map(r -> r.substring(r.indexOf(' ') + 1)).orElse(LIST);
    }

    /** Taps a row and submits the picker it opens on the named entry. */
    private static void pick(Activity screen, int row, String entry) {
        screen.findViewById(row).performClick();
        // Searches the picker's content view for the wheel that lists the entry. The wheel is set
        // to the entry's index, and the submit button is looked up two parents above the wheel.
        NumberPicker wheel = find(screen.findViewById(R.id.normalContentView), entry);
        wheel.setValue(Arrays.asList(wheel.getDisplayedValues()).indexOf(entry));
        ((View) wheel.getParent().getParent()).findViewById(R.id.btnSubmit).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Searches depth first and returns the first wheel whose displayed values include the entry,
     * or null if none does.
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
}
