/*
 * Follows the purchase list while it is stopped under the search and modify screens and resumed
 * after each. It checks that a product picked in search and a quantity raised in modify both reach
 * its count. The list is held as an ActivityController, so the test can stop it once each screen
 * opens and restart and resume it after that screen finishes. The skuList answer is set before the
 * list opens, so the search for "lamp" returns the product P2 with its one variant. The count goes
 * from 5 to 6 units after the pick and to 7 after one add.
 */
package com.cj.dropshipping.general.activity.order.createorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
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
import org.robolectric.android.controller.ActivityController;

/**
 * The purchase list lies stopped under the search and modify screens: a product picked in the
 * search and a quantity changed reach it when it shows again.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateOrderPickAndModifyTest {
    @Rule
    public StandInBackend backend = new StandInBackend();
    /**
     * A controller rather than the activity, so the test can drive pause, stop, restart and
     * resume; the After method reaches the activity through get().
     */
    private ActivityController<OrderListActivity> list;

    @After
    public void release() {
        OrdersBackend.release(list.get());
    }

    /**
     * Reads countView as drawn; it stays empty until the list's answer has been handled.
     */
    private String count() {
        return ((TextView) list.get().findViewById(R.id.countView)).getText().toString();
    }

    @Test
    public void pickedProductIsListedAndItsQuantityCounted() {
        // The picked product's single variant has count "1", and the list's count rises by exactly
        // one after the pick, from 5 to 6 units.
        backend.server.answer("product-api/product/skuList", "{\"statusCode\":200,\"success\":\"true\",\"result\":{\"list\":[{\"ID\":\"P2\","
                + "\"pSku\":\"CJLM002\",\"NAMEEN\":\"Desk Lamp\",\"SELLPRICE\":\"4.00\",\"isFirst\":0,\"variants\":[{\"ID\":\"V3\","
                + "\"name\":\"CJLM002\",\"SKU\":\"CJLM002-White\",\"SELLPRICE\":\"4.00\",\"count\":\"1\",\"isSelected\":\"1\"}]}]}}");
        AppCompatActivity start = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        OrderListActivity.startInstance(start);
        // setup() without get() keeps the controller.
        list = Robolectric.buildActivity(OrderListActivity.class, shadowOf(start).getNextStartedActivity()).setup();
        // the count is drawn once the list's answer is handled, which takes longer under load
        StandInBackend.waitFor(() -> !count().isEmpty());
        backend.settle();
        assertEquals("5 units", count());

        list.get().findViewById(R.id.ib_action_sync).performClick();
        CreateOrderSearchActivity search = Robolectric.buildActivity(CreateOrderSearchActivity.class,
                shadowOf(list.get()).getNextStartedActivity()).setup().get();
        // The list is stopped only after the search screen is built, following the order in which
        // the system stops an activity covered by a new one.
        list.pause().stop();
        EditText input = search.findViewById(R.id.searchInputView);
        input.setText("lamp");
        // Sends the search as the keyboard's search key would, without a button.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        StandInBackend.waitFor(() -> backend.asked("product/skuList"));
        backend.settle();
        RecyclerView found = search.findViewById(R.id.recyclerView);
        assertTrue(OrdersBackend.shownTexts(found).contains("Desk Lamp"));
        found.getChildAt(0).findViewById(R.id.contentLayout).performClick();
        search.findViewById(R.id.btn_manage_cart_confirm).performClick();
        assertTrue(search.isFinishing());
        // Restarting and resuming show the list again; the pick made while it was stopped must
        // appear only after this, and settle then lets any request that follows be answered.
        list.restart().resume();
        backend.settle();
        RecyclerView rows = list.get().findViewById(R.id.recyclerView);
        assertTrue(OrdersBackend.shownTexts(rows).contains("Desk Lamp"));
        assertEquals("6 units", count());

        rows.getChildAt(0).findViewById(R.id.modifyLayout).performClick();
        CreateOrderModifyActivity modify = Robolectric.buildActivity(CreateOrderModifyActivity.class,
                shadowOf(list.get()).getNextStartedActivity()).setup().get();
        list.pause().stop();
        RecyclerView variants = modify.findViewById(R.id.recyclerView);
        OrdersBackend.shownTexts(variants);
        // One more unit of the first row's first variant raises the count from 6 to 7 units.
        variants.getChildAt(0).findViewById(R.id.addAmountView).performClick();
        modify.findViewById(R.id.enterView).performClick();
        assertTrue(modify.isFinishing());
        list.restart().resume();
        backend.settle();
        assertEquals("7 units", count());
    }
}
