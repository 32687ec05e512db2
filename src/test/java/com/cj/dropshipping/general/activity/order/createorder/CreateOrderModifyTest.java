/*
 * Opens the purchase list and waits for and settles its order/createOrder/products request. It
 * then opens the modify screen from the first product's modify layout. A tap on the first
 * variant's add control and a confirm close the modify screen. After the list handles the change,
 * its count shows "6 units". The list is released after the test.
 */
package com.cj.dropshipping.general.activity.order.createorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cj.dropshipping.R;
import com.cj.order.OrdersBackend;
import com.cj.order.StandInBackend;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * A product's variant quantities changed in the modify screen opened from its row in the purchase
 * list; the list counts them on return.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateOrderModifyTest {
    @Rule
    public StandInBackend backend = new StandInBackend();
    /**
     * Held in a field so that the After method can release it even when an assertion fails.
     */
    private OrderListActivity list;

    @After
    public void release() {
        OrdersBackend.release(list);
    }

    @Test
    public void oneMoreOfAVariantIsCountedInTheList() {
        AppCompatActivity start = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        OrderListActivity.startInstance(start);
        list = Robolectric.buildActivity(OrderListActivity.class,
                shadowOf(start).getNextStartedActivity()).setup().get();
        StandInBackend.waitFor(() -> backend.asked("order/createOrder/products"));
        backend.settle();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // The texts returned here are not checked.
        OrdersBackend.shownTexts(rows);
        rows.getChildAt(0).findViewById(R.id.modifyLayout).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();

        CreateOrderModifyActivity modify = Robolectric.buildActivity(CreateOrderModifyActivity.class, next).setup().get();
        RecyclerView variants = modify.findViewById(R.id.recyclerView);
        // The second text drawn in the variant list reads 3, which is the quantity before the add.
        assertEquals("3", OrdersBackend.shownTexts(variants).get(1));
        // One tap on the first row's add control raises that variant's quantity by one.
        variants.getChildAt(0).findViewById(R.id.addAmountView).performClick();
        modify.findViewById(R.id.enterView).performClick();
        assertTrue(modify.isFinishing());
        // Idling and then settling let the list handle the returned change, and any request that
        // follows, before countView is read.
        ShadowLooper.idleMainLooper();
        backend.settle();
        assertEquals("6 units", ((TextView) list.findViewById(R.id.countView)).getText().toString());
    }
}
