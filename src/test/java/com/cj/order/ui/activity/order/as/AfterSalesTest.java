/*
 * Covers the service center and the screens around it. The center is opened by its ARouter path,
 * after setUp has pointed the router at the test application, and its undelivered-products panel
 * loads first. The tests pay a due fee and check that a row whose payment is processing can be
 * neither selected nor paid. They also open a row's detail, switch to the after-sales panel
 * through the title's cover menu to list, search and reload disputes, and open the undelivered
 * list from the to-do screen. Checks that something does not happen use settle, which lets two
 * seconds pass so an unwanted request would have time to be recorded.
 */
package com.cj.order.ui.activity.order.as;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cj.order.OrdersBackend;
import com.cj.order.R;
import com.cj.order.ui.activity.dropshipping.ASServiceCenterActivity;
import com.cj.order.ui.activity.order.deliver.UndeliverOrderDetailActivity;
import com.cj.order.ui.activity.order.deliver.UndeliverOrderProductActivity;
import com.cj.dropshipping.general.activity.notifs.ToDoListActivity;
import com.cj.order.ui.fragment.dropshipping.OrderASServiceFragment;
import com.cj.order.ui.fragment.dropshipping.UndeliveredOrderProductFragment;
import com.cj.payment.ui.activity.OrderPayMainActivity;

import moudle.cj.common.base.activity.BaseCenterActivity;
import moudle.cj.common.dataCore.pojo.pay.OrderPayInfo;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The service center, opened by its route as the mine tab's undelivered row opens it: undelivered
 * products first, then the after-sales orders picked from the title's menu.
 */
@RunWith(RobolectricTestRunner.class)
public class AfterSalesTest {
    private OrdersBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = OrdersBackend.start();
        // The router must point at this application before openCenter calls navigation.
        OrdersBackend.pointRouterAtThisApplication();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private ASServiceCenterActivity openCenter() {
        // Navigation goes through the application context, so the started intent is read from the
        // application's shadow.
        ARouter.getInstance().build("/neworder/activity/ASServiceCenterActivity").navigation(RuntimeEnvironment.getApplication());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return OrdersBackend.open(ASServiceCenterActivity.class, intent);
    }

    private RecyclerView undeliveredRows(ASServiceCenterActivity center) {
        UndeliveredOrderProductFragment panel = OrdersBackend.fragment(center, UndeliveredOrderProductFragment.class);
        RecyclerView rows = panel.getView().findViewById(R.id.recyclerView);
        // The adapter can still be null right after opening, so the condition checks for it before
        // counting the two default rows.
        OrdersBackend.idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        // Called for its effect before rows are read by position; its result is not used.
        OrdersBackend.shownTexts(center.getWindow().getDecorView());
        return rows;
    }

    /** The title opens the cover menu; its after-sales entry shows that panel. */
    private static void openAfterSales(ASServiceCenterActivity center) {
        center.findViewById(moudle.cj.common.R.id.titleView).performClick();
        // The title click must show the cover at once, and picking the after-sales entry must hide
        // it again.
        org.junit.Assert.assertEquals(android.view.View.VISIBLE, center.findViewById(R.id.coverLayout).getVisibility());
        center.findViewById(R.id.asServiceLayout).performClick();
        org.junit.Assert.assertEquals(android.view.View.GONE, center.findViewById(R.id.coverLayout).getVisibility());
    }

    /** Runs the main looper for two seconds, time for an answer that should not come. */
    private static void settle() {
        // Uses the real clock, so the wait ends 2000 ms after the call whatever the looper does.
        long end = System.currentTimeMillis() + 2000;
        OrdersBackend.idleUntil(() -> System.currentTimeMillis() > end);
    }

    @Test
    public void undeliveredOrdersShowAndTheDueFeeIsPaid() {
        ASServiceCenterActivity center = openCenter();
        RecyclerView rows = undeliveredRows(center);
        List<String> texts = OrdersBackend.texts(rows);
        assertTrue(texts.toString(), texts.contains("CJ2405030001") && texts.contains("$12.50") && texts.contains("CJ2405030002"));

        // Row 0 is the payable row whose fee is $12.50.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.onPayView).performClick();
        OrdersBackend.idleUntil(() -> backend.asked("order-center/shipments/getPayId"));
        // The pay screen is started only after the getPayId answer, so a second wait checks that
        // an intent is pending before it is taken.
        OrdersBackend.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent pay = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OrderPayMainActivity.class.getName(), pay.getComponent().getClassName());
        // The payment info is a Parcelable extra under START_ACTIVITY_INTENT, and its order number
        // comes from the getPayId answer.
        OrderPayInfo info = pay.getParcelableExtra(BaseCenterActivity.START_ACTIVITY_INTENT);
        assertEquals("PAY2405030001", info.getOrderNo());
    }

    @Test
    public void aRowWhosePaymentIsProcessingCannotBeSelectedOrPaid() {
        ASServiceCenterActivity center = openCenter();
        RecyclerView rows = undeliveredRows(center);
        android.view.View processing = rows.findViewHolderForAdapterPosition(1).itemView;
        // Row 1 is the one whose payment is processing, and its checkbox must be disabled.
        assertFalse(processing.findViewById(R.id.checkbox).isEnabled());

        // select all takes only the row that can be selected into the total
        center.findViewById(R.id.selectAllImageView).performClick();
        settle();
        OrdersBackend.shownTexts(center.getWindow().getDecorView());
        TextView total = center.findViewById(R.id.totalAmountView);
        // Only row 0's $12.50 counts, so the processing row's amount must not be added by select
        // all.
        assertEquals("$12.50", total.getText().toString());

        // The row view is looked up again after the select-all pass instead of reusing the earlier
        // one.
        processing = rows.findViewHolderForAdapterPosition(1).itemView;
        processing.findViewById(R.id.onPayView).performClick();
        settle();
        // The pay tap on the processing row must not send any getPayId request within the settle
        // time.
        assertFalse(backend.asked("order-center/shipments/getPayId"));
    }

    @Test
    public void aRowOpensTheUndeliveredOrdersDetail() {
        ASServiceCenterActivity center = openCenter();
        RecyclerView rows = undeliveredRows(center);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The detail screen is started through the application, so its intent comes from the
        // application's shadow.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        UndeliverOrderDetailActivity detail = OrdersBackend.open(UndeliverOrderDetailActivity.class, intent);
        List<String> texts = OrdersBackend.shownTexts(detail.getWindow().getDecorView());
        // The detail must show the order number and the CJPacket shipping method of row 0.
        assertTrue(texts.toString(), texts.contains("CJ2405030001") && texts.contains("CJPacket"));
    }

    @Test
    public void theAfterSalesPanelListsTheDisputesOfItsTab() {
        ASServiceCenterActivity center = openCenter();
        openAfterSales(center);
        OrderASServiceFragment panel = OrdersBackend.fragment(center, OrderASServiceFragment.class);
        RecyclerView rows = panel.getView().findViewById(R.id.recyclerView);
        // The default dispute answer gives two rows in the first tab.
        OrdersBackend.idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        OrdersBackend.shownTexts(center.getWindow().getDecorView());
        List<String> texts = OrdersBackend.texts(rows);
        // Both rows must be listed: SHOP-1001 with its Refund Confirmation and the other order
        // SO2405100002D with Waiting Resend.
        assertTrue(texts.toString(), texts.contains("SHOP-1001") && texts.contains("Refund Confirmation")
                && texts.contains("Waiting Resend") && texts.contains("SO2405100002D"));
        assertTrue(backend.asked("order-center/dispute/getDisputeNew"));
        // the first tab counts the disputes waiting for the user among the ongoing ones
        com.google.android.material.tabs.TabLayout tabs = panel.getView().findViewById(R.id.tabLayout);
        // The label is the tab name followed by the two counts in parentheses, here 1 and 2.
        assertEquals("In progress(1/2)", ((TextView) tabs.getTabAt(0).getCustomView().findViewById(R.id.tabLabelView)).getText().toString());
        assertEquals("Completed", ((TextView) tabs.getTabAt(1).getCustomView().findViewById(R.id.tabLabelView)).getText().toString());
    }

    @Test
    public void aDisputeWithoutAResponseTypeIsListed() {
        // A single dispute whose entry has no response type field, which must still be listed.
        backend.server.answer("order-center/dispute/getDisputeNew", "{\"statusCode\":200,\"success\":true,\"data\":{\"yi\":1,\"si\":1,\"list\":["
                + "{\"ID\":\"7003\",\"type\":\"Lost parcel\",\"orderNumber\":\"SHOP-1003\",\"orderId\":\"SO2405100003\",\"status\":\"1\"}]}}");
        ASServiceCenterActivity center = openCenter();
        openAfterSales(center);
        OrderASServiceFragment panel = OrdersBackend.fragment(center, OrderASServiceFragment.class);
        RecyclerView rows = panel.getView().findViewById(R.id.recyclerView);
        OrdersBackend.idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        OrdersBackend.shownTexts(center.getWindow().getDecorView());
        assertTrue(OrdersBackend.texts(rows).toString(), OrdersBackend.texts(rows).contains("SHOP-1003"));
    }

    @Test
    public void anOrderNumberIsSearchedWhenItsInputIsDone() {
        ASServiceCenterActivity center = openCenter();
        openAfterSales(center);
        OrderASServiceFragment panel = OrdersBackend.fragment(center, OrderASServiceFragment.class);
        RecyclerView rows = panel.getView().findViewById(R.id.recyclerView);
        OrdersBackend.idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        android.widget.EditText search = panel.getView().findViewById(R.id.et_search);
        search.setText("SHOP-1001");
        // The search runs on the keyboard's done action, not on each change of the text.
        search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        // The later dispute request must carry the typed order number in its body.
        OrdersBackend.idleUntil(() -> backend.server.lastBody("order-center/dispute/getDisputeNew").contains("SHOP-1001"));
        assertTrue(backend.server.lastBody("order-center/dispute/getDisputeNew").contains("SHOP-1001"));
    }

    @Test
    public void theToDoListsUndeliveredRowListsTheParcelsToo() {
        // The to-do screen is built directly rather than reached through the center.
        ToDoListActivity toDo = org.robolectric.Robolectric.buildActivity(ToDoListActivity.class).setup().get();
        // The row's id comes from the dropshipping module's resources, not from this module's R.
        toDo.findViewById(com.cj.dropshipping.R.id.undeliverOrderLayout).performClick();
        UndeliverOrderProductActivity list = OrdersBackend.open(UndeliverOrderProductActivity.class, shadowOf(toDo).getNextStartedActivity());
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        OrdersBackend.idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        OrdersBackend.shownTexts(list.getWindow().getDecorView());
        List<String> texts = OrdersBackend.texts(rows);
        assertTrue(texts.toString(), texts.contains("CJ2405030001") && texts.contains("CJ2405030002"));
    }

    @Test
    public void aFailedListShowsTheErrorPageAndItsReloadAsksAgain() throws Exception {
        // An HTML page in place of JSON makes the dispute list load end in the error page.
        backend.server.answer("order-center/dispute/getDisputeNew", "<html>Bad gateway</html>");
        ASServiceCenterActivity center = openCenter();
        openAfterSales(center);
        OrderASServiceFragment panel = OrdersBackend.fragment(center, OrderASServiceFragment.class);
        android.view.View error = panel.getView().findViewById(moudle.cj.common.R.id.error_group);
        OrdersBackend.idleUntil(() -> error.getVisibility() == android.view.View.VISIBLE);
        assertEquals(android.view.View.VISIBLE, error.getVisibility());

        // The default answer is read back from the test resources and set again, so the reload
        // gets the regular two disputes; try-with-resources closes the stream.
        try (java.io.InputStream in = getClass().getClassLoader().getResourceAsStream("backend-data/order-center/dispute/getDisputeNew.json")) {
            backend.server.answer("order-center/dispute/getDisputeNew", new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8));
        }
        error.findViewById(moudle.cj.common.R.id.error_reload_tv).performClick();
        RecyclerView rows = panel.getView().findViewById(R.id.recyclerView);
        OrdersBackend.idleUntil(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals(2, rows.getAdapter().getItemCount());
        // A successful reload must hide the error group once the rows are back.
        assertEquals(android.view.View.GONE, error.getVisibility());
    }
}
