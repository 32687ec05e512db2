/*
 * Drives the order screens under Robolectric against an orders backend that setUp starts for each
 * test. The screens covered are the order list, reached through an ARouter route, its detail page,
 * and the confirm screen that creates an order and starts payment. Each test opens a screen from
 * the intent the route recorded and uses idleUntil to wait until the backend's data is drawn. It
 * then clicks, and checks the shown texts, the paths the backend was asked for, and the next
 * started activity. Two tests replace one backend answer before opening the screen, to reach the
 * empty-address and refused-order paths.
 */
package com.cj.dropshipping.general.activity.order.zf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cj.dropshipping.R;
import com.cj.order.OrdersBackend;
import com.cj.payment.ui.activity.OrderPayMainActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import moudle.cj.common.dataCore.pojo.pay.OrderPayInfo;

@RunWith(RobolectricTestRunner.class)
public class BulkOrdersTest {
    /**
     * Started in setUp and stopped in tearDown. Tests ask it which paths were requested, and reach
     * its server field to override an answer for one test.
     */
    private OrdersBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = OrdersBackend.start();
        OrdersBackend.pointRouterAtThisApplication();
    }

    @After
    public void tearDown() {
        // JUnit runs this even when a test fails, so a backend from one test is always stopped
        // before the next test's setUp starts its own.
        backend.stop();
    }

    /**
     * Navigates the route with the given int under START_ACTIVITY_INTENT, then takes the intent
     * the application recorded, so the screen is built from what the route produced.
     * getNextStartedActivity removes that intent, so it is read once per navigation. The tests
     * pass 1 for the list and 0 for the cart check-out.
     */
    private Intent routed(String path, int type) {
        ARouter.getInstance().build(path).withInt("START_ACTIVITY_INTENT", type).navigation(RuntimeEnvironment.getApplication());
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void sampleOrdersFromTheMineTabOpenTheirDetail() {
        OrderZFMainTypeActivity list = OrdersBackend.open(OrderZFMainTypeActivity.class, routed("/zf/order/OrderZFMainTypeActivity", 1));
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // The rows come from the backend, so the count is polled until both sample orders are in
        // the adapter rather than checked at once.
        OrdersBackend.idleUntil(() -> rows.getAdapter().getItemCount() == 2);
        List<String> texts = OrdersBackend.shownTexts(list.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("ZF2405030001", "$125.50", "Awaiting Payment", "ZF2405030002", "Completed")));
        // the status tabs come from the filter
        assertTrue(texts.toString(), texts.contains("Awaiting Payment (1)"));

        // The click is made on the detail area of row 0. The detail intent is then read from the
        // list activity's shadow, because the list starts it.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.detailLayout).performClick();
        OrderZFDetailNewActivity detail = OrdersBackend.open(OrderZFDetailNewActivity.class, shadowOf(list).getNextStartedActivity());
        OrdersBackend.idleUntil(() -> OrdersBackend.texts(detail.getWindow().getDecorView()).contains("Jane Doe"));
        List<String> shown = OrdersBackend.shownTexts(detail.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("ZF2405030001") && shown.contains("Jane Doe") && shown.contains("$125.50"));
        // The detail screen must have fetched its data from the detail path, not only reused what
        // the list row held.
        assertTrue(backend.asked("cjorder-web/zf/detail"));
    }

    private OrderZFConfirmNewActivity openConfirmFromTheCart() {
        // as the cart tab's check-out opens it
        OrderZFConfirmNewActivity confirm = OrdersBackend.open(OrderZFConfirmNewActivity.class, routed("/zf/order/OrderZFConfirmNewActivity", 0));
        // The total is the product sum plus postage (75.34 + 12.50 = 87.84). Waiting for it to be
        // drawn marks that the confirm screen has finished loading.
        OrdersBackend.idleUntil(() -> OrdersBackend.texts(confirm.getWindow().getDecorView()).contains("$87.84"));
        return confirm;
    }

    @Test
    public void anOrderIsCreatedFromTheCartAndGoesToPayment() {
        OrderZFConfirmNewActivity confirm = openConfirmFromTheCart();
        List<String> texts = OrdersBackend.shownTexts(confirm.getWindow().getDecorView());
        // the default address, the warehouse and method of the order, products plus postage
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Jane Doe", "China Warehouse", "CJPacket", "$75.34", "$12.50", "$87.84")));
        assertTrue(texts.toString(), texts.contains("1 Main St, 73301, jane@example.com, Austin, Texas, Jane Doe, United States"));

        confirm.findViewById(R.id.btn_confirm).performClick();
        // Payment starts only after the create request returns. peek polls without removing the
        // intent, so getNextStartedActivity below can still read it.
        OrdersBackend.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertTrue(backend.asked("cjorder-web/zf/createV3"));
        Intent pay = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OrderPayMainActivity.class.getName(), pay.getComponent().getClassName());
        // The payment screen gets an OrderPayInfo parcelable under START_ACTIVITY_INTENT, and its
        // order number comes from the create answer.
        assertEquals("PAYZF2405030001", pay.<OrderPayInfo>getParcelableExtra("START_ACTIVITY_INTENT").getOrderNo());
        // The confirm screen finishes itself once it has handed the order to payment.
        assertTrue(confirm.isFinishing());
    }

    @Test
    public void withoutAnAddressNoOrderIsSent() {
        // An empty address list opens the confirm screen with no default address to send.
        backend.server.answer("cjorder-web/address/list", "{\"statusCode\":200,\"success\":true,\"data\":[]}");
        OrderZFConfirmNewActivity confirm = openConfirmFromTheCart();
        confirm.findViewById(R.id.btn_confirm).performClick();
        // the address is checked before any request
        assertEquals("Please enter the shipping address.", ShadowToast.getTextOfLatestToast());
        assertFalse(backend.asked("cjorder-web/zf/createV3"));
    }

    @Test
    public void aRefusedOrderSaysWhyAndStays() {
        // A failed create answer carries a message, which the screen is expected to toast as it
        // is.
        backend.server.answer("cjorder-web/zf/createV3", "{\"statusCode\":500,\"success\":false,\"message\":\"Stock has changed\"}");
        OrderZFConfirmNewActivity confirm = openConfirmFromTheCart();
        confirm.findViewById(R.id.btn_confirm).performClick();
        OrdersBackend.idleUntil(() -> "Stock has changed".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Stock has changed", ShadowToast.getTextOfLatestToast());
        assertFalse(confirm.isFinishing());
        // A refused order leaves the confirm screen open and starts no other screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
