/*
 * Drives the bulk order detail screen under Robolectric against a fake backend that is started
 * fresh for each test. openDetail passes the screen the same JSON row the list passes, then waits
 * until the loaded customer name appears. Each test then taps one control (log, products, pay,
 * cancel, recheck or delete) and checks the next started screen and its extras, the backend paths
 * requested, the visible buttons and the latest toast. Some tests replace the detail answer first,
 * so every backend.server.answer call must come before openDetail.
 */
package com.cj.dropshipping.general.activity.order.zf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cj.dropshipping.R;
import com.cj.order.OrdersBackend;
import com.cj.payment.ui.activity.OrderPayMainActivity;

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

/** A bulk order's detail screen as its list row opens it: pay, cancel, recheck and the order log. */
@RunWith(RobolectricTestRunner.class)
public class BulkOrderDetailTest {
    /**
     * Created in setUp and stopped in tearDown, so answers and the request record never carry from
     * one test into the next.
     */
    private OrdersBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = OrdersBackend.start();
        // Called once per test after the backend is up and before any screen opens.
        OrdersBackend.pointRouterAtThisApplication();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private long detailRequests() {
        // Counts every detail request made so far by path suffix. The cancel test reads it before
        // and after, so a higher count proves the screen reloaded.
        return backend.server.requests().stream().filter(r -> r.endsWith("cjorder-web/zf/detail")).count();
    }

    private OrderZFDetailNewActivity openDetail() {
        // as OrderZFDetailNewActivity.startInstance passes the list row
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderZFDetailNewActivity.class)
                .putExtra("orderListBean", "{\"orderCode\":\"ZF2405030001\",\"status\":\"3\",\"orderType\":1,\"amount\":125.5}");
        // The intent carries only the row's JSON. Customer data such as the name comes from the
        // detail request the screen makes on opening.
        OrderZFDetailNewActivity detail = OrdersBackend.open(OrderZFDetailNewActivity.class, intent);
        // "Jane Doe" is the customerName in the detail answers, so callers get a screen filled
        // from the backend, not just from the row extra.
        OrdersBackend.idleUntil(() -> OrdersBackend.texts(detail.getWindow().getDecorView()).contains("Jane Doe"));
        OrdersBackend.shownTexts(detail.getWindow().getDecorView());
        return detail;
    }

    @Test
    public void theOrderLogOpensFromTheDetail() {
        OrderZFDetailNewActivity detail = openDetail();
        // The ticket view opens the order log. The intent is read from the detail's own
        // started-activity queue.
        detail.findViewById(R.id.ticketView).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(OrderZFLogActivity.class.getName(), next.getComponent().getClassName());
        OrderZFLogActivity log = OrdersBackend.open(OrderZFLogActivity.class, next);
        // Waits for the first log entry before reading, because the log screen loads it from
        // getOrderLog after opening.
        OrdersBackend.idleUntil(() -> OrdersBackend.texts(log.getWindow().getDecorView()).contains("Order created"));
        List<String> texts = OrdersBackend.shownTexts(log.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Order created") && texts.contains("Inventory locked for payment"));
        assertTrue(backend.asked("order-center/orderLog/getOrderLog"));
    }

    @Test
    public void allProductsOfTheOrderOpenFromTheDetail() {
        OrderZFDetailNewActivity detail = openDetail();
        // The quantity row opens the full product list screen for this order.
        detail.findViewById(R.id.ll_quantity_more).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(OrderZFProductListActivity.class.getName(), next.getComponent().getClassName());
        OrderZFProductListActivity products = OrdersBackend.open(OrderZFProductListActivity.class, next);
        // "Main supplier" is a supplier name from the detail answer, shown once the product list
        // has loaded.
        OrdersBackend.idleUntil(() -> OrdersBackend.shownTexts(products.getWindow().getDecorView()).contains("Main supplier"));
        assertTrue(OrdersBackend.texts(products.getWindow().getDecorView()).contains("Main supplier"));
    }

    /** Twelve suppliers come a page of ten at a time: scrolling to the end adds the last two, not the first ten again. */
    @Test
    public void scrollingToTheEndOfTheProductsBringsTheNextSuppliers() {
        // Builds twelve supplier objects, each with one product, joined by commas. i=1 gets no
        // leading comma, so the text runs {...Supplier 1...},{...Supplier 2...} and fits inside
        // the brackets added below.
        StringBuilder suppliers = new StringBuilder();
        for (int i = 1; i <= 12; i++) {
            suppliers.append(i > 1 ? "," : "").append("{\"supplierName\":\"Supplier ").append(i).append("\",\"supplierId\":\"s").append(i)
                    .append("\",\"productList\":[{\"id\":\"v").append(i).append("\",\"productId\":\"p").append(i)
                    .append("\",\"nameEn\":\"Cotton T-shirt\",\"sku\":\"CJTS00").append(i).append("\",\"itemCount\":1,\"price\":10}]}");
        }
        // Replaces the detail answer before opening, so this test's twelve suppliers reach the
        // product list instead of the usual answer.
        backend.server.answer("cjorder-web/zf/detail", "{\"statusCode\":200,\"success\":true,\"data\":{\"orderCode\":\"ZF2405030001\",\"status\":\"3\","
                + "\"customerName\":\"Jane Doe\",\"orderQuantity\":12,\"amount\":120,\"paymentExpirationTime\":4102444800000,\"logisticsEnquiryStatus\":0,"
                + "\"supplierList\":[" + suppliers + "]}}");
        OrderZFDetailNewActivity detail = openDetail();
        detail.findViewById(R.id.ll_quantity_more).performClick();
        OrderZFProductListActivity products = OrdersBackend.open(OrderZFProductListActivity.class, shadowOf(detail).getNextStartedActivity());
        RecyclerView rows = products.findViewById(R.id.recyclerView);
        OrdersBackend.idleUntil(() -> rows.getAdapter().getItemCount() > 0);
        OrdersBackend.shownTexts(rows);
        // Only the first page of ten suppliers is bound at first.
        assertEquals(10, rows.getAdapter().getItemCount());

        // Scrolls one view height at a time while the list can still move down, at most twelve
        // passes. This reaches the end and a load-more can fire, and the loop cannot run forever.
        for (int i = 0; i < 12 && rows.canScrollVertically(1); i++) {
            rows.scrollBy(0, rows.getHeight());
            OrdersBackend.shownTexts(rows);
        }
        // Waits until a second page has arrived.
        OrdersBackend.idleUntil(() -> rows.getAdapter().getItemCount() > 10);
        // Exactly 12 means the second page added suppliers 11 and 12. A repeat of the first page
        // would give 20.
        assertEquals(12, rows.getAdapter().getItemCount());
        // Index 11 is the twelfth row, which must be bound before its text can be read.
        rows.scrollToPosition(11);
        List<String> shown = OrdersBackend.shownTexts(rows);
        assertTrue(shown.toString(), shown.contains("Supplier 12"));
    }

    @Test
    public void aLockedOrderIsPaidFromTheDetail() {
        OrderZFDetailNewActivity detail = openDetail();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_pay).getVisibility());
        // Clears earlier starts so the next started activity can only come from the pay tap.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        detail.findViewById(R.id.btn_pay).performClick();
        // The payment screen starts only after a backend reply, so the test waits for the start to
        // appear.
        OrdersBackend.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent pay = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OrderPayMainActivity.class.getName(), pay.getComponent().getClassName());
        // The payment screen receives PAYZF2405030001 as its order number, not the bare order code
        // ZF2405030001.
        assertEquals("PAYZF2405030001", pay.<OrderPayInfo>getParcelableExtra("START_ACTIVITY_INTENT").getOrderNo());
        // The detail closes itself once it hands over to payment.
        assertTrue(detail.isFinishing());
    }

    @Test
    public void anOrderIsCancelledFromTheDetailAndReloaded() {
        OrderZFDetailNewActivity detail = openDetail();
        // Baseline taken after the first load, so only a later reload can raise the count.
        long loads = detailRequests();
        detail.findViewById(R.id.btn_cancel).performClick();
        // Cancelling is only requested once the dialog's confirm view is tapped.
        ShadowDialog.getLatestDialog().findViewById(moudle.cj.common.R.id.confirmView).performClick();
        // The screen reloads its detail after removeUnpaid, which raises the count past the
        // baseline.
        OrdersBackend.idleUntil(() -> detailRequests() > loads);
        assertTrue(backend.asked("cjorder-web/zf/removeUnpaid"));
        assertTrue(detailRequests() > loads);
    }

    @Test
    public void aLapsedLockOffersRecheckInsteadOfPay() {
        // Status 3 with a paymentExpirationTime of 1000, long past, so the order's lock has
        // lapsed.
        backend.server.answer("cjorder-web/zf/detail", "{\"statusCode\":200,\"success\":true,\"data\":{\"orderCode\":\"ZF2405030001\",\"status\":\"3\","
                + "\"customerName\":\"Jane Doe\",\"amount\":125.5,\"paymentExpirationTime\":1000,\"logisticsEnquiryStatus\":0}}");
        OrderZFDetailNewActivity detail = openDetail();
        // With the lock lapsed, pay is hidden and recheck is shown in its place.
        assertEquals(View.GONE, detail.findViewById(R.id.btn_pay).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_recheck).getVisibility());
        detail.findViewById(R.id.btn_recheck).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(OrderZFConfirmNewActivity.class.getName(), next.getComponent().getClassName());
        // Recheck hands the confirm screen the order code as a string extra.
        assertEquals("ZF2405030001", next.getStringExtra("START_ACTIVITY_INTENT_BUNDLE"));
        // No pay id is requested for a lapsed order.
        assertFalse(backend.asked("cjorder-web/zf/payId"));
    }

    /**
     * Opens a status-8 order, where delete is shown and pay is hidden, then confirms the delete.
     * It waits for any toast so both the success and refusal tests can read it.
     */
    private OrderZFDetailNewActivity openCancelledAndDelete() {
        backend.server.answer("cjorder-web/zf/detail", "{\"statusCode\":200,\"success\":true,\"data\":{\"orderCode\":\"ZF2405030001\",\"status\":\"8\","
                + "\"customerName\":\"Jane Doe\",\"amount\":125.5,\"logisticsEnquiryStatus\":0}}");
        OrderZFDetailNewActivity detail = openDetail();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_delete).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.btn_pay).getVisibility());
        detail.findViewById(R.id.tv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(moudle.cj.common.R.id.confirmView).performClick();
        // Success and failure both end in a toast, so waiting for a non-null toast covers both
        // outcomes.
        OrdersBackend.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        return detail;
    }

    @Test
    public void aCancelledOrderIsDeletedFromTheDetail() {
        OrderZFDetailNewActivity detail = openCancelledAndDelete();
        assertTrue(backend.asked("cjorder-web/zf/removeCanceled"));
        // A successful removeCanceled shows the delete-success string and closes the detail.
        assertEquals(detail.getString(R.string.label_shipping_mapping_del_succ), ShadowToast.getTextOfLatestToast());
        assertTrue(detail.isFinishing());
    }

    @Test
    public void aRefusedDeleteSaysSoAndStays() {
        // Set before opening so the helper's delete meets a statusCode 500, success false answer.
        backend.server.answer("cjorder-web/zf/removeCanceled", "{\"statusCode\":500,\"success\":false,\"message\":\"Order is locked\"}");
        OrderZFDetailNewActivity detail = openCancelledAndDelete();
        assertEquals(detail.getString(R.string.label_deleting_failed), ShadowToast.getTextOfLatestToast());
        // A refused delete leaves the screen open.
        assertFalse(detail.isFinishing());
    }
}
