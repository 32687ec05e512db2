package com.cj.order.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.order.OrdersBackend;
import com.cj.order.R;
import com.cj.order.ui.activity.cart.CartOrderConfirmActivity;
import com.cj.order.ui.fragment.dropshipping.DropshippingAllOrderFragment;
import com.cj.order.ui.fragment.dropshipping.DropshippingOtherOrderFragment;
import com.cj.order.ui.fragment.improted.ImportedCompletedOrderFragment;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The orders screen, opened as the Mine tab opens it, on the stand-in's orders.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderDropshipMainAllActivityTest {
    private OrdersBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = OrdersBackend.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Reads the label from the tab's custom view. A tab built without that view would make
     * getCustomView() return null and throw here.
     */
    static String tabText(TabLayout tabs, int i) {
        return ((TextView) tabs.getTabAt(i).getCustomView().findViewById(moudle.cj.common.R.id.tabLabelView)).getText().toString();
    }

    @Test
    public void importedOrdersListWithTheTabCounts() {
        // In these tests, index 0 opens on the imported orders and index 3 on the dropshipping
        // orders, as the fragments fetched afterwards show.
        OrderDropshipMainAllActivity activity = OrdersBackend.open(OrderDropshipMainAllActivity.class, 0);
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        // The counts arrive asynchronously. Waiting for "(2)" on the first tab makes sure the
        // count answer was applied before any label is compared. Index 11 is the last of the
        // twelve tabs.
        OrdersBackend.idleUntil(() -> tabText(tabs, 0).endsWith("(2)"));
        assertEquals("Orders(2)", tabText(tabs, 0));
        assertEquals("Incomplete Order(1)", tabText(tabs, 1));
        assertEquals("Trash(1)", tabText(tabs, 11));

        ImportedCompletedOrderFragment orders = OrdersBackend.fragment(activity, ImportedCompletedOrderFragment.class);
        RecyclerView list = orders.mRecyclerView;
        // Rows are bound only after the list answer arrives, so the count is polled before it is
        // asserted.
        OrdersBackend.idleUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(OrdersBackend.shownTexts(list).contains("#1001"));
    }

    @Test
    public void dropshippingOrdersOfAllStatusesAndOfOneStatus() {
        OrderDropshipMainAllActivity activity = OrdersBackend.open(OrderDropshipMainAllActivity.class, 3);
        DropshippingAllOrderFragment all = OrdersBackend.fragment(activity, DropshippingAllOrderFragment.class);
        OrdersBackend.idleUntil(() -> all.mRecyclerView.getAdapter().getItemCount() == 2);
        assertTrue(OrdersBackend.shownTexts(all.mRecyclerView).contains("SP2405030001"));

        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        // Selecting index 5 switches to a single-status tab, which is served by
        // DropshippingOtherOrderFragment. The listByStatus check below proves that tab made its
        // own per-status request.
        tabs.getTabAt(5).select();
        DropshippingOtherOrderFragment processing = OrdersBackend.fragment(activity, DropshippingOtherOrderFragment.class);
        OrdersBackend.idleUntil(() -> processing.mRecyclerView.getAdapter().getItemCount() == 1);
        assertTrue(OrdersBackend.shownTexts(processing.mRecyclerView).contains("CD2405030001"));
        assertTrue(backend.asked("order-center/shipments/listByStatus"));
    }

    @Test
    public void checkedImportedOrdersAreSubmittedToTheCart() {
        OrderDropshipMainAllActivity activity = OrdersBackend.open(OrderDropshipMainAllActivity.class, 0);
        ImportedCompletedOrderFragment orders = OrdersBackend.fragment(activity, ImportedCompletedOrderFragment.class);
        RecyclerView list = orders.mRecyclerView;
        OrdersBackend.idleUntil(() -> list.getAdapter().getItemCount() == 2);
        OrdersBackend.shownTexts(list);

        // With nothing checked, the add-to-cart button must answer with the "select at least 1
        // order" toast.
        activity.findViewById(R.id.btn_manage_process_add_to_cart).performClick();
        assertEquals("Please select at least 1 order", ShadowToast.getTextOfLatestToast());

        // Checks the first row, then adds to the cart. The success toast only comes after the
        // addCart4App answer, so the test waits for it.
        list.getChildAt(0).findViewById(R.id.checkbox).performClick();
        activity.findViewById(R.id.btn_manage_process_add_to_cart).performClick();
        OrdersBackend.idleUntil(() -> "Add Successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(backend.asked("cjorder-web/shoppingCart/addCart4App"));
        assertEquals("Add Successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anUnpaidShipmentGoesToPayment() {
        OrderDropshipMainAllActivity activity = OrdersBackend.open(OrderDropshipMainAllActivity.class, 3);
        DropshippingAllOrderFragment all = OrdersBackend.fragment(activity, DropshippingAllOrderFragment.class);
        OrdersBackend.idleUntil(() -> all.mRecyclerView.getAdapter().getItemCount() == 2);
        OrdersBackend.shownTexts(all.mRecyclerView);
        // Row 1 is the second shipment. Its third option button must fetch the pre-pay info and
        // then start the confirmation with SP2405040002 in START_ACTIVITY_INTENT.
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity can still
        // read it below.
        all.mRecyclerView.getChildAt(1).findViewById(R.id.optionBtn03).performClick();
        OrdersBackend.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertTrue(backend.asked("order-center/shipments/getPrePayOrderInfo"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CartOrderConfirmActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("SP2405040002", next.getStringExtra("START_ACTIVITY_INTENT"));
    }

    @Test
    public void aSignedOutUserLeavesTheScreenBeforeAnyRequest() {
        // Clearing the user info stands for a signed-out user. The screen must be finishing right
        // after it opens. The request log is checked without idling, so only a request sent while
        // opening could fail the test.
        UserDataManager.instance().setUserInfoBean(null);
        OrderDropshipMainAllActivity activity = OrdersBackend.open(OrderDropshipMainAllActivity.class, 0);
        assertTrue(activity.isFinishing());
        assertFalse(backend.asked("statisticListCountAll"));
    }

    @Test
    public void failedCountsLeaveThePlainTitles() {
        // The error answer is registered before the screen opens, so even the first count request
        // receives it. The filter list must still fill to 12 entries, and the tabs keep their
        // labels without counts.
        backend.server.answer("order-center/shipments/statisticListCountAll", "{\"statusCode\":500,\"success\":false,\"message\":\"error\"}");
        OrderDropshipMainAllActivity activity = OrdersBackend.open(OrderDropshipMainAllActivity.class, 0);
        RecyclerView filters = activity.findViewById(R.id.filters);
        OrdersBackend.idleUntil(() -> filters.getAdapter().getItemCount() == 12);
        assertEquals(12, filters.getAdapter().getItemCount());
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        assertEquals("Orders", tabText(tabs, 0));
        assertEquals("Trash", tabText(tabs, 11));
    }
}
