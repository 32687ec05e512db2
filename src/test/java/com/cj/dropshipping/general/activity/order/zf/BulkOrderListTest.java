/*
 * Drives the bulk order list screen, opened through the router, against a fake backend. Each test
 * may replace the list answer before opening or before a later reload. Helpers open the list and
 * wait for an exact row count, find a view inside a bound row, confirm the newest dialog and count
 * list requests. Tests cover status tabs, the filter panel, an empty search, and each row's
 * cancel, delete, pay, recheck and invoice actions, checking requests, dialogs, toasts and the
 * next started screen. Unless replaced, the list answer gives two rows, the first of them payable.
 */
package com.cj.dropshipping.general.activity.order.zf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cj.dropshipping.R;
import com.cj.dropshipping.general.activity.main.mine.AddOrEditInvoiceInfoActivity;
import com.cj.dropshipping.general.activity.tool.InvoiceViewActivity;
import com.cj.order.OrdersBackend;
import com.cj.payment.ui.activity.OrderPayMainActivity;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import moudle.cj.common.dataCore.pojo.pay.OrderPayInfo;

/** The bulk order list as the mine tab opens it: status tabs, search, and each row's actions. */
@RunWith(RobolectricTestRunner.class)
public class BulkOrderListTest {
    /**
     * Row template with four slots: order code, status, status text and paymentExpirationTime, in
     * that order.
     */
    private static final String ROW = "{\"orderCode\":\"%s\",\"status\":\"%s\",\"statusDesc\":\"%s\",\"orderType\":1,\"amount\":60.0,"
            + "\"createDateTime\":1714600000000,\"paymentExpirationTime\":%d,\"logisticsEnquiryStatus\":0}";
    private OrdersBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = OrdersBackend.start();
        OrdersBackend.pointRouterAtThisApplication();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * listOf("ZF2405030002", "7", "Completed", 0) gives a successful answer whose content holds
     * just that one row.
     */
    static String listOf(String code, String status, String desc, long expiry) {
        return "{\"statusCode\":200,\"success\":true,\"data\":{\"content\":[" + String.format(ROW, code, status, desc, expiry) + "]}}";
    }

    /**
     * rows must equal the count the current list answer yields, or the wait never ends.
     */
    private OrderZFMainTypeActivity openList(int rows) {
        ARouter.getInstance().build("/zf/order/OrderZFMainTypeActivity").withInt("START_ACTIVITY_INTENT", 1).navigation(RuntimeEnvironment.getApplication());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        OrderZFMainTypeActivity list = OrdersBackend.open(OrderZFMainTypeActivity.class, intent);
        RecyclerView recycler = list.findViewById(R.id.recyclerView);
        // Waits for the exact count, so a half-loaded or stale list is not read.
        OrdersBackend.idleUntil(() -> recycler.getAdapter().getItemCount() == rows);
        OrdersBackend.shownTexts(list.getWindow().getDecorView());
        return list;
    }

    private static View row(OrderZFMainTypeActivity list, int position, int id) {
        RecyclerView recycler = list.findViewById(R.id.recyclerView);
        // findViewHolderForAdapterPosition returns null for rows that are not bound, so position
        // must be a row already on screen.
        return recycler.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /**
     * Taps confirmView in the newest dialog. Callers use it right after an action that opens a
     * confirm dialog.
     */
    private static void confirmLatestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(moudle.cj.common.R.id.confirmView).performClick();
    }

    private long listRequests() {
        // Counts list requests by path suffix, for comparing before and after a reload.
        return backend.server.requests().stream().filter(r -> r.endsWith("cjorder-web/zf/list")).count();
    }

    @Test
    public void aStatusTabReloadsTheListForThatStatus() {
        OrderZFMainTypeActivity list = openList(2);
        long before = listRequests();
        // Replaced after opening, so only the reload the tab triggers receives this one completed
        // row.
        backend.server.answer("cjorder-web/zf/list", listOf("ZF2405030002", "7", "Completed", 0));
        TabLayout tabs = list.findViewById(R.id.tabLayout);
        // The list shows exactly three status tabs.
        assertEquals(3, tabs.getTabCount());
        // Selecting the third tab, index 2, requests the list for that status.
        tabs.getTabAt(2).select();
        RecyclerView recycler = list.findViewById(R.id.recyclerView);
        OrdersBackend.idleUntil(() -> recycler.getAdapter().getItemCount() == 1);
        assertTrue(listRequests() > before);
        List<String> texts = OrdersBackend.shownTexts(recycler);
        // The new row is shown and the first row of the first load is gone.
        assertTrue(texts.toString(), texts.contains("ZF2405030002") && !texts.contains("ZF2405030001"));
    }

    @Test
    public void aSearchWithoutResultSaysSoAndOffersAll() {
        OrderZFMainTypeActivity list = openList(2);
        // An empty content array, which is the no-result case.
        backend.server.answer("cjorder-web/zf/list", "{\"statusCode\":200,\"success\":true,\"data\":{\"content\":[]}}");
        EditText search = list.findViewById(R.id.searchInputView);
        search.setText("ZF999");
        // The search runs on the keyboard's search action, not on each text change.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The message quotes the search term inside typographic quotes.
        OrdersBackend.idleUntil(() -> OrdersBackend.texts(list.getWindow().getDecorView()).contains("No result found “ZF999”"));
        assertTrue(OrdersBackend.texts(list.getWindow().getDecorView()).contains("No result found “ZF999”"));
        // The empty state offers its add-now view alongside the message.
        assertEquals(View.VISIBLE, list.findViewById(R.id.emptyAddNowView).getVisibility());
    }

    @Test
    public void anUnpaidOrderIsCancelledAfterConfirming() {
        OrderZFMainTypeActivity list = openList(2);
        row(list, 0, R.id.btn_cancel).performClick();
        // Tapping cancel only opens a dialog. No removal is requested before it is confirmed.
        assertFalse(backend.asked("cjorder-web/zf/removeUnpaid"));
        confirmLatestDialog();
        OrdersBackend.idleUntil(() -> backend.asked("cjorder-web/zf/removeUnpaid"));
        assertTrue(backend.asked("cjorder-web/zf/removeUnpaid"));
    }

    @Test
    public void aCancelledOrderCanBeDeleted() {
        // One status-8 row with an empty status text.
        backend.server.answer("cjorder-web/zf/list", listOf("ZF2405030003", "8", "", 0));
        OrderZFMainTypeActivity list = openList(1);
        // A status-8 row hides cancel and offers delete.
        assertEquals(View.GONE, row(list, 0, R.id.btn_cancel).getVisibility());
        row(list, 0, R.id.tv_delete).performClick();
        confirmLatestDialog();
        // Waits for the exact success toast that follows removeCanceled.
        OrdersBackend.idleUntil(() -> "Deleted Successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(backend.asked("cjorder-web/zf/removeCanceled"));
        assertEquals("Deleted Successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anUnpaidOrderGoesToPayment() {
        OrderZFMainTypeActivity list = openList(2);
        // Clears earlier starts so only the pay tap's start is read.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        row(list, 0, R.id.btn_pay).performClick();
        OrdersBackend.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent pay = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OrderPayMainActivity.class.getName(), pay.getComponent().getClassName());
        // Payment receives the pay id PAYZF2405030001, not the row's order code.
        assertEquals("PAYZF2405030001", pay.<OrderPayInfo>getParcelableExtra("START_ACTIVITY_INTENT").getOrderNo());
    }

    @Test
    public void anOrderWhoseLockLapsedIsConfirmedAgainBeforePaying() {
        // Status 3 but with an expiry of 1000, long past.
        backend.server.answer("cjorder-web/zf/list", listOf("ZF2405030004", "3", "Awaiting Payment", 1000));
        OrderZFMainTypeActivity list = openList(1);
        row(list, 0, R.id.btn_pay).performClick();
        // The confirm screen starts at once from the list, with no wait, because no backend call
        // comes first.
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(OrderZFConfirmNewActivity.class.getName(), next.getComponent().getClassName());
        // No pay id is requested before the order is confirmed again.
        assertFalse(backend.asked("cjorder-web/zf/payId"));
    }

    @Test
    public void aRiskOrderIsNotPaidAndOffersContact() {
        // payId answers statusCode 7018 and success false, listing this order in
        // riskInterceptOrderList.
        backend.server.answer("cjorder-web/zf/payId", "{\"statusCode\":7018,\"success\":false,\"data\":{\"riskInterceptOrderList\":[\"ZF2405030001\"]}}");
        OrderZFMainTypeActivity list = openList(2);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        row(list, 0, R.id.btn_pay).performClick();
        OrdersBackend.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        List<String> texts = OrdersBackend.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // The message text, including its trailing space, must match exactly.
        assertTrue(texts.toString(), texts.contains("The abnormal order (Order number: ZF2405030001 ) cannot be submitted. "));
        // Nothing is started, so the order never reaches payment.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void anOrdersInvoiceOpensFromItsRow() {
        OrderZFMainTypeActivity list = openList(2);
        // Row 1 is the second row of the two-row answer.
        row(list, 1, R.id.tv_invoice).performClick();
        OrdersBackend.idleUntil(() -> shadowOf(list).peekNextStartedActivity() != null);
        // The invoice opens only after invoiceValid has been asked.
        assertTrue(backend.asked("cjorder-web/zf/invoiceValid"));
        assertEquals(InvoiceViewActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anInvoiceWithoutAnInvoiceAddressAsksToSetItUp() {
        // invoiceValid answers statusCode 603 and success false.
        backend.server.answer("cjorder-web/zf/invoiceValid", "{\"statusCode\":603,\"success\":false}");
        OrderZFMainTypeActivity list = openList(2);
        row(list, 1, R.id.tv_invoice).performClick();
        OrdersBackend.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(OrdersBackend.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("No address found. Please set up the address first."));
        // Cleared only after the dialog shows, so the next start read comes from its confirm.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        confirmLatestDialog();
        // The address editor is started through the application's queue.
        Intent edit = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AddOrEditInvoiceInfoActivity.class.getName(), edit.getComponent().getClassName());
        // The list itself starts nothing.
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void anOrderUnderLogisticsInquiryHasNoInvoiceYet() {
        // A completed row with logisticsEnquiryStatus 1.
        backend.server.answer("cjorder-web/zf/list", "{\"statusCode\":200,\"success\":true,\"data\":{\"content\":["
                + "{\"orderCode\":\"ZF2405030005\",\"status\":\"7\",\"orderType\":1,\"amount\":60.0,\"logisticsEnquiryStatus\":1}]}}");
        OrderZFMainTypeActivity list = openList(1);
        row(list, 0, R.id.tv_invoice).performClick();
        // Checked with endsWith, so any leading text in the toast is allowed.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().endsWith("Please wait until the quotation is issued before viewing the invoice."));
        // The row refuses the invoice without asking the backend.
        assertFalse(backend.asked("cjorder-web/zf/invoiceValid"));
    }

    @Test
    public void aRunningLogisticsInquiryIsInterruptedBeforeTheOrderIsConfirmedAgain() {
        // Status 3 with an expiry far ahead, while a logistics inquiry is running
        // (logisticsEnquiryStatus 1).
        backend.server.answer("cjorder-web/zf/list", "{\"statusCode\":200,\"success\":true,\"data\":{\"content\":["
                + "{\"orderCode\":\"ZF2405030006\",\"status\":\"3\",\"orderType\":1,\"amount\":60.0,\"paymentExpirationTime\":4102444800000,\"logisticsEnquiryStatus\":1}]}}");
        OrderZFMainTypeActivity list = openList(1);
        row(list, 0, R.id.tv_recheck).performClick();
        OrdersBackend.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog warning = ShadowDialog.getLatestDialog();
        assertTrue(OrdersBackend.texts(warning.getWindow().getDecorView()).contains("You are about to interrupt the existing logistics inquiry process."));
        // Only the warning is shown. Nothing starts until it is answered.
        assertNull(shadowOf(list).getNextStartedActivity());

        // confirm2View is the warning's choice to interrupt the inquiry and go on.
        warning.findViewById(moudle.cj.common.R.id.confirm2View).performClick();
        OrdersBackend.idleUntil(() -> shadowOf(list).peekNextStartedActivity() != null);
        // The interruption is reported by toast, and the warning closes before the confirm screen
        // starts.
        assertEquals(list.getString(R.string.text_the_current_logistics_inquiry_has_been_cancelled), ShadowToast.getTextOfLatestToast());
        assertFalse(warning.isShowing());
        Intent recheck = shadowOf(list).getNextStartedActivity();
        assertEquals(OrderZFConfirmNewActivity.class.getName(), recheck.getComponent().getClassName());
        // The confirm screen gets the row's order code as its string extra.
        assertEquals("ZF2405030006", recheck.getStringExtra("START_ACTIVITY_INTENT_BUNDLE"));
    }

    @Test
    public void theFilterPanelPicksAStatusAndCloses() {
        OrderZFMainTypeActivity list = openList(2);
        // The filter icon shows the status selection panel.
        list.findViewById(R.id.iv_filter).performClick();
        assertEquals(View.VISIBLE, list.findViewById(R.id.selectLayout).getVisibility());
        // Set before tapping a chip, so the reload it causes gets one completed row.
        backend.server.answer("cjorder-web/zf/list", listOf("ZF2405030002", "7", "Completed", 0));
        RecyclerView chips = list.findViewById(R.id.filters);
        OrdersBackend.shownTexts(list.getWindow().getDecorView());
        // The chip at position 2 matches the tab at index 2.
        chips.findViewHolderForAdapterPosition(2).itemView.performClick();
        RecyclerView recycler = list.findViewById(R.id.recyclerView);
        TabLayout tabs = list.findViewById(R.id.tabLayout);
        // Picking a chip selects the matching tab and reloads the list, so the test waits for
        // both.
        OrdersBackend.idleUntil(() -> tabs.getSelectedTabPosition() == 2 && recycler.getAdapter().getItemCount() == 1);
        assertEquals(2, tabs.getSelectedTabPosition());
        // The panel hides itself once a status is picked.
        assertEquals(View.GONE, list.findViewById(R.id.selectLayout).getVisibility());
        assertTrue(OrdersBackend.shownTexts(recycler).contains("ZF2405030002"));
    }
}
