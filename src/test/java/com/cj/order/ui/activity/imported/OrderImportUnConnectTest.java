/*
 * Checks the unconnected-products screen of an incomplete imported order in two ways. In one, it
 * is reached from the Connect button of the only row in the orders screen's incomplete tab. In the
 * other, it is started directly with an order code while the products answer is empty. The first
 * test follows a product tap on to the connect screen and reads the product carried by that
 * intent. The orders screen it opens is kept in screens so tearDown releases it before the backend
 * stops.
 */
package com.cj.order.ui.activity.imported;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cj.dropshipping.general.activity.main.connect.CJProductActivity;
import com.cj.order.OrdersBackend;
import com.cj.order.R;
import com.cj.order.ui.activity.OrderDropshipMainAllActivity;
import com.cj.order.ui.fragment.improted.ImportedInCompletedOrderFragment;

import moudle.cj.common.dataCore.pojo.GetUnConnectProductResponse;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * An incomplete imported order's unconnected products, opened from the order's Connect button on
 * the orders screen's Incomplete Order tab; a product goes on to be connected.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderImportUnConnectTest {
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
    public void anIncompleteOrdersProductsGoOnToBeConnected() {
        // Tab index 1 opens the orders screen on the Incomplete Order tab.
        OrderDropshipMainAllActivity orders = OrdersBackend.open(OrderDropshipMainAllActivity.class, 1);
        screens.add(orders);
        ImportedInCompletedOrderFragment incomplete = OrdersBackend.fragment(orders, ImportedInCompletedOrderFragment.class);
        // The fragment's recycler field is read directly, so its list is checked without a view
        // lookup.
        RecyclerView list = incomplete.mRecyclerView;
        OrdersBackend.idleUntil(() -> list.getAdapter().getItemCount() == 1);
        // Called for its effect before getChildAt; the texts it returns are not used.
        OrdersBackend.shownTexts(list);
        list.getChildAt(0).findViewById(R.id.btn_manage_process).performClick();
        Intent next = shadowOf(orders).getNextStartedActivity();
        // The order code travels as a string extra under START_ACTIVITY_INTENT.
        assertEquals("IM2405020003", next.getStringExtra("START_ACTIVITY_INTENT"));

        OrderImportUnConnectActivity unconnected = OrdersBackend.open(OrderImportUnConnectActivity.class, next);
        RecyclerView products = unconnected.findViewById(R.id.recyclerView);
        OrdersBackend.idleUntil(() -> products.getAdapter().getItemCount() == 1);
        assertTrue(OrdersBackend.shownTexts(products).contains("DRESS-BL-S"));
        assertTrue(backend.asked("order/importOrder/unConnectProducts"));

        products.getChildAt(0).performClick();
        // The connect screen is started through the application, so its intent comes from the
        // application's shadow and not from the unconnected screen's.
        Intent connect = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CJProductActivity.class.getName(), connect.getComponent().getClassName());
        // The tapped product travels as a Serializable extra under START_ACTIVITY_INTENT_BUNDLE,
        // and its variant id must match the default answer's V-771.
        GetUnConnectProductResponse.DataBean product = (GetUnConnectProductResponse.DataBean) connect.getSerializableExtra("START_ACTIVITY_INTENT_BUNDLE");
        assertEquals("V-771", product.getVariantId());
    }

    @Test
    public void anOrderWithoutUnconnectedProductsShowsTheEmptyView() {
        // An empty data list makes the screen have no products to show.
        backend.server.answer("order/importOrder/unConnectProducts", "{\"statusCode\":200,\"success\":true,\"data\":[]}");
        // A bare activity is enough as the caller of the static starter.
        Activity incompleteTab = Robolectric.buildActivity(Activity.class).setup().get();
        OrderImportUnConnectActivity.startInstanceActivity(incompleteTab, "IM2405020003");
        OrderImportUnConnectActivity unconnected = OrdersBackend.open(OrderImportUnConnectActivity.class,
                shadowOf(incompleteTab).getNextStartedActivity());
        View empty = unconnected.findViewById(moudle.cj.common.R.id.appendEmptyView);
        // The empty view may appear only after the answer is handled, so the looper runs until it
        // is visible.
        OrdersBackend.idleUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, empty.getVisibility());
        // The empty label must read the shared no-products string from the common module's
        // resources.
        assertEquals(unconnected.getString(moudle.cj.common.R.string.label_no_products),
                ((TextView) unconnected.findViewById(moudle.cj.common.R.id.emptyLabelView)).getText().toString());
    }
}
