/*
 * Tests the private-stock confirm screen reached through the router. setUp answers privateCostV2
 * with a 2.0 service fee and one freight method costing 8.0, and each test sets confirmProducts
 * with one warehouse before opening. openAndPickTheWarehouse opens the screen, waits for the
 * product total, then opens the warehouse dialog and taps its first row. Three paths are tested: a
 * full order that goes to payment, a VAT number that fails its rule before any order request, and
 * a warehouse with areaId 2 that brings a refusal dialog instead of a cost request.
 */
package com.cj.dropshipping.general.activity.order.zf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cj.dropshipping.R;
import com.cj.order.OrdersBackend;
import com.cj.payment.ui.activity.OrderPayMainActivity;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import moudle.cj.common.dataCore.pojo.pay.OrderPayInfo;

/** The private-stock (warehouse) order, as the cart's private tab opens it: warehouse, method, tax id, create and pay. */
@RunWith(RobolectricTestRunner.class)
public class BulkOrderPrivateTest {
    private OrdersBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = OrdersBackend.start();
        OrdersBackend.pointRouterAtThisApplication();
        // Service fee 2.0 appears as $2.00, and USPS Ground costs 8.0 with billTimeType 1.
        backend.server.answer("cjorder-web/zf/privateCostV2", "{\"statusCode\":200,\"success\":true,\"data\":{\"settlementMethod\":0,\"serviceFee\":2.0,"
                + "\"freightTrialList\":[{\"enName\":\"USPS Ground\",\"shippingCost\":8.0,\"billTimeType\":1}]}}");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** The cart's products with one warehouse to keep them in; rules are the warehouse's rule tips. */
    private void confirmProducts(int areaId, String rules) {
        // areaId and the rule objects go straight into the answer. An empty rules string leaves
        // allRuleTipList as an empty array.
        backend.server.answer("cjorder-web/zf/confirmProducts", "{\"statusCode\":200,\"success\":true,\"data\":{\"totalProductPrice\":75.34,\"orders\":[{\"orderType\":2,"
                + "\"storehouseInfoList\":[{\"id\":\"w1\",\"cjStorageName\":\"US Warehouse\",\"storageName\":\"US Warehouse\",\"storageNo2Name\":\"US Warehouse\",\"areaId\":" + areaId + ",\"countryCode\":\"US\",\"allRuleTipList\":[" + rules + "]}],"
                + "\"confirmGroupOrderVOList\":[{\"supplierId\":\"s1\",\"supplierName\":\"Main supplier\",\"products\":["
                + "{\"id\":\"v1\",\"productId\":\"p1\",\"sku\":\"TS001-Black-M\",\"nameEn\":\"Cotton T-shirt\",\"itemCount\":2,\"nowPrice\":37.67,\"subtotal\":75.34}]}]}]}}");
    }

    private OrderZFConfirmNewPrivateActivity openAndPickTheWarehouse() {
        ARouter.getInstance().build("/zf/order/OrderZFConfirmNewPrivateActivity").navigation(RuntimeEnvironment.getApplication());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        OrderZFConfirmNewPrivateActivity confirm = OrdersBackend.open(OrderZFConfirmNewPrivateActivity.class, intent);
        // $75.34 is the answer's totalProductPrice, so the products have loaded.
        OrdersBackend.idleUntil(() -> OrdersBackend.texts(confirm.getWindow().getDecorView()).contains("$75.34"));
        OrdersBackend.shownTexts(confirm.getWindow().getDecorView());
        // Opens the warehouse choice as a dialog.
        confirm.findViewById(R.id.select_warehouse_layout).performClick();
        Dialog warehouses = ShadowDialog.getLatestDialog();
        OrdersBackend.shownTexts(warehouses.getWindow().getDecorView());
        RecyclerView rows = warehouses.findViewById(com.cj.order.R.id.rv);
        // Picking the only warehouse, at position 0, is what triggers the cost or refusal that
        // follows.
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        return confirm;
    }

    @Test
    public void aWarehouseAndMethodAreChosenAndTheOrderGoesToPayment() {
        confirmProducts(1, "");
        // createPrivateV2 answers with the pay id the payment screen should get.
        backend.server.answer("cjorder-web/zf/createPrivateV2", "{\"statusCode\":200,\"success\":true,\"data\":{\"payId\":\"PAYSY2405030001\"}}");
        OrderZFConfirmNewPrivateActivity confirm = openAndPickTheWarehouse();
        // the warehouse's freight and service fee have come
        OrdersBackend.idleUntil(() -> OrdersBackend.shownTexts(confirm.getWindow().getDecorView()).contains("$2.00"));
        assertTrue(OrdersBackend.texts(confirm.getWindow().getDecorView()).contains("US Warehouse"));

        // Opens the method picker. Its submit button is found by resource name inside
        // ll_container.
        confirm.findViewById(R.id.tv_select_method).performClick();
        ViewGroup container = confirm.findViewById(R.id.ll_container);
        container.findViewById(confirm.getResources().getIdentifier("btnSubmit", "id", confirm.getPackageName())).performClick();
        // $83.34 is the 75.34 products plus the 8.00 USPS Ground cost.
        List<String> texts = OrdersBackend.shownTexts(confirm.getWindow().getDecorView());
        // products plus the method's shipping cost, billed now
        assertTrue(texts.toString(), texts.contains("USPS Ground") && texts.contains("$83.34"));

        // Clears earlier starts so only the confirm tap's start is read.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        confirm.findViewById(R.id.btn_confirm).performClick();
        OrdersBackend.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertTrue(backend.asked("cjorder-web/zf/createPrivateV2"));
        Intent pay = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OrderPayMainActivity.class.getName(), pay.getComponent().getClassName());
        // Payment receives the payId from createPrivateV2.
        assertEquals("PAYSY2405030001", pay.<OrderPayInfo>getParcelableExtra("START_ACTIVITY_INTENT").getOrderNo());
        // The confirm screen closes after handing over to payment.
        assertTrue(confirm.isFinishing());
    }

    @Test
    public void aWarehouseAskingForATaxIdChecksItBeforeAnyOrder() {
        // A dutyNo rule shown as "VAT number". Its expression needs DE followed by exactly nine
        // digits, and msgEn is its error text.
        confirmProducts(1, "{\"type\":\"dutyNo\",\"showName\":\"VAT number\",\"expression\":\"^DE[0-9]{9}$\",\"msgEn\":\"The VAT number is invalid.\",\"extraMsgEn\":\"Needed for customs.\"}");
        OrderZFConfirmNewPrivateActivity confirm = openAndPickTheWarehouse();
        // Waits for the cost and also for the checkProductsV2 request that the rule brings.
        OrdersBackend.idleUntil(() -> OrdersBackend.shownTexts(confirm.getWindow().getDecorView()).contains("$2.00") && backend.asked("cjorder-web/zf/checkProductsV2"));
        assertTrue(OrdersBackend.texts(confirm.getWindow().getDecorView()).contains("VAT number"));
        // Baseline of product checks, used to prove that confirming adds none.
        long checks = backend.server.requests().stream().filter(r -> r.endsWith("checkProductsV2")).count();

        confirm.findViewById(R.id.btn_confirm).performClick();
        // With the field empty, the prompt is built from the rule's showName.
        assertEquals("Please enter the VAT number", ShadowToast.getTextOfLatestToast());
        EditText tax = confirm.findViewById(R.id.et_tax);
        // "DE12" has two digits, not nine, so it fails the expression.
        tax.setText("DE12");
        // Lets the delayed main-looper work after the text change run before confirming again.
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        confirm.findViewById(R.id.btn_confirm).performClick();
        // The rule's msgEn is shown as the toast.
        assertEquals("The VAT number is invalid.", ShadowToast.getTextOfLatestToast());
        // The failed rule is caught on the device, with no new check request.
        assertEquals(checks, backend.server.requests().stream().filter(r -> r.endsWith("checkProductsV2")).count());
        assertFalse(backend.asked("cjorder-web/zf/createPrivateV2"));
    }

    @Test
    public void aSmallOrderIsRefusedByAnOverseasWarehouse() {
        // areaId 2 brings the refusal path below.
        confirmProducts(2, "");
        OrderZFConfirmNewPrivateActivity confirm = openAndPickTheWarehouse();
        Dialog refusal = ShadowDialog.getLatestDialog();
        assertTrue(refusal.isShowing());
        // refused before the freight is asked
        assertFalse(backend.asked("cjorder-web/zf/privateCostV2"));
        refusal.findViewById(moudle.cj.common.R.id.confirmView).performClick();
        // Confirming the refusal closes the screen.
        assertTrue(confirm.isFinishing());
    }
}
