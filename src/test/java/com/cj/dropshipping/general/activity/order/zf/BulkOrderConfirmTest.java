/*
 * Tests the bulk order confirm screen, OrderZFConfirmNewActivity. It is opened either through its
 * router path with START_ACTIVITY_INTENT 0, which fetches confirmProducts, or directly with 1 and
 * an order code, which fetches recheckV2 instead. confirmProducts() re-answers the products
 * request with one CJ group whose warehouses and methods the test chooses. The totals then follow
 * from 75.34 in products plus the chosen method's price. The tests change address, warehouse and
 * method, search and sort the method dialog, and check that missing choices stop the order before
 * createV3 is sent.
 */
package com.cj.dropshipping.general.activity.order.zf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cj.dropshipping.R;
import com.cj.order.OrdersBackend;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The choices on the bulk order confirm screen: address, warehouse (and with it the freight), shipping method, and the checks before an order is sent. */
@RunWith(RobolectricTestRunner.class)
public class BulkOrderConfirmTest {
    private OrdersBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = OrdersBackend.start();
        // The router is set up against this application so the
        // "/zf/order/OrderZFConfirmNewActivity" path resolves to the screen under test.
        OrdersBackend.pointRouterAtThisApplication();
    }

    @After
    public void tearDown() {
        // the "additional information" tap leaves its request on the bus for the screen it opens
        EventBus.getDefault().removeAllStickyEvents();
        backend.stop();
    }

    /** The confirm products answer with one supplier group: the given warehouses and methods. */
    private void confirmProducts(String warehouses, String methods) {
        // One product, 2 x 37.67 = 75.34, makes up the group's productPrice and the total product
        // price. The warehouses and methods are spliced in raw, so callers pass comma-joined JSON
        // objects, or "" for an empty array.
        backend.server.answer("cjorder-web/zf/confirmProducts", "{\"statusCode\":200,\"success\":true,\"data\":{\"totalProductPrice\":75.34,\"orders\":["
                + "{\"groupId\":\"CJ\",\"orderType\":1,\"productPrice\":75.34,\"warehouseName\":\"China Warehouse\",\"warehouseList\":[" + warehouses + "],"
                + "\"logisticList\":[" + methods + "],\"confirmGroupOrderVOList\":[{\"supplierId\":\"s1\",\"products\":["
                + "{\"id\":\"v1\",\"productId\":\"p1\",\"sku\":\"TS001-Black-M\",\"nameEn\":\"Cotton T-shirt\",\"itemCount\":2,\"nowPrice\":37.67,\"subtotal\":75.34}]}]}]}}");
    }

    /**
     * The China warehouse is the one named by warehouseName in the answer. Its areaId 1 matches
     * the originAreaId in the recheck answer below.
     */
    private static final String CN = "{\"areaId\":1,\"areaNameEn\":\"China Warehouse\",\"startCountryCode\":\"CN\",\"satisfy\":1}";
    private static final String US = "{\"areaId\":2,\"areaNameEn\":\"US Warehouse\",\"startCountryCode\":\"US\",\"satisfy\":0}";
    /**
     * At 12.5 this method puts the default total at 75.34 + 12.5 = 87.84.
     */
    private static final String PACKET = "{\"logisticsName\":\"CJPacket\",\"price\":12.5}";

    private OrderZFConfirmNewActivity openConfirm() {
        // Navigating with the application as context records the started Intent on the
        // application's shadow, not on an activity's. That is where the next line reads it.
        ARouter.getInstance().build("/zf/order/OrderZFConfirmNewActivity").withInt("START_ACTIVITY_INTENT", 0).navigation(RuntimeEnvironment.getApplication());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        OrderZFConfirmNewActivity confirm = OrdersBackend.open(OrderZFConfirmNewActivity.class, intent);
        // "China Warehouse" appears only after the products answer has been drawn, so callers get
        // a loaded screen.
        OrdersBackend.idleUntil(() -> OrdersBackend.shownTexts(confirm.getWindow().getDecorView()).contains("China Warehouse"));
        return confirm;
    }

    /**
     * This counts matching requests, so a repeated confirmProducts shows up as a higher number.
     */
    private long asked(String path) {
        return backend.server.requests().stream().filter(r -> r.endsWith(path)).count();
    }

    @Test
    public void anotherAddressIsChosenAndTheOrderIsPricedForIt() {
        OrderZFConfirmNewActivity confirm = openConfirm();
        // The product requests so far are counted, so the repricing after the address change can
        // be seen as one more request.
        long priced = asked("cjorder-web/zf/confirmProducts");
        // The address row opens OrderZFAddressActivity for a result; that record is used to return
        // the pick below.
        confirm.findViewById(R.id.shippingLayout).performClick();
        ShadowActivity.IntentForResult request = shadowOf(confirm).getNextStartedActivityForResult();
        assertEquals(OrderZFAddressActivity.class.getName(), request.intent.getComponent().getClassName());

        // Two addresses: a1 is the default, in the United States, and a2 is in Germany. Picking a2
        // must therefore change both the name and the address line.
        backend.server.answer("cjorder-web/address/list", "{\"statusCode\":200,\"success\":true,\"data\":["
                + "{\"id\":\"a1\",\"isDefault\":\"1\",\"firstname\":\"Jane\",\"lastname\":\"Doe\",\"phone\":\"5550100\",\"country\":\"United States\",\"countryCode\":\"US\",\"city\":\"Austin\",\"address\":\"1 Main St\",\"zip\":\"73301\"},"
                + "{\"id\":\"a2\",\"isDefault\":\"0\",\"firstname\":\"Max\",\"lastname\":\"Muster\",\"phone\":\"5550199\",\"country\":\"Germany\",\"countryCode\":\"DE\",\"city\":\"Berlin\",\"address\":\"2 Ring Str\",\"zip\":\"10115\"}]}");
        OrderZFAddressActivity addresses = OrdersBackend.open(OrderZFAddressActivity.class, request.intent);
        RecyclerView rows = addresses.findViewById(R.id.recyclerView);
        OrdersBackend.idleUntil(() -> rows.getAdapter().getItemCount() == 2);
        OrdersBackend.shownTexts(addresses.getWindow().getDecorView());
        // Adapter position 1 is the second address, a2. The tap goes to its content area, and
        // confirm then returns RESULT_OK with that pick.
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.content2Layout).performClick();
        addresses.findViewById(R.id.btn_confirm).performClick();
        assertTrue(addresses.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(addresses).getResultCode());

        // Returning the list's result makes the confirm screen request confirmProducts again for
        // the new address.
        shadowOf(confirm).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(addresses).getResultIntent());
        OrdersBackend.idleUntil(() -> asked("cjorder-web/zf/confirmProducts") > priced);
        List<String> texts = OrdersBackend.shownTexts(confirm.getWindow().getDecorView());
        // The address line is built as address, zip, city, country, so a2 reads "2 Ring Str,
        // 10115, Berlin, Germany".
        assertTrue(texts.toString(), texts.contains("Max Muster") && texts.contains("2 Ring Str, 10115, Berlin, Germany"));
    }

    @Test
    public void anotherWarehouseAsksForItsFreightAndTheTotalFollows() {
        confirmProducts(CN + "," + US, PACKET);
        OrderZFConfirmNewActivity confirm = openConfirm();
        // Default pick: China warehouse with CJPacket, 75.34 + 12.5 = 87.84.
        assertTrue(OrdersBackend.texts(confirm.getWindow().getDecorView()).contains("$87.84"));
        // The freight answer is set before the warehouse changes, so the request made for the US
        // warehouse gets USPS at 5.0.
        backend.server.answer("cjorder-web/zf/logisticsV2", "{\"statusCode\":200,\"success\":true,\"data\":{\"logisticList\":[{\"logisticsName\":\"USPS\",\"price\":5.0}]}}");

        RecyclerView rows = confirm.findViewById(R.id.recyclerView);
        // The group's row sits at adapter position 1; its warehouse field opens the picker inside
        // ll_container.
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.warehouseLayout).performClick();
        ViewGroup container = confirm.findViewById(R.id.ll_container);
        // The picker's ids are looked up by name in the app's package at runtime. Value 1 is the
        // second warehouse in the list, US.
        NumberPicker wheel = container.findViewById(confirm.getResources().getIdentifier("options1", "id", confirm.getPackageName()));
        wheel.setValue(1);
        container.findViewById(confirm.getResources().getIdentifier("btnSubmit", "id", confirm.getPackageName())).performClick();

        // With USPS the total becomes 75.34 + 5.0 = 80.34, and this is waited for before the texts
        // are read.
        OrdersBackend.idleUntil(() -> OrdersBackend.texts(confirm.getWindow().getDecorView()).contains("$80.34"));
        List<String> texts = OrdersBackend.shownTexts(confirm.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("US Warehouse") && texts.contains("USPS") && texts.contains("$80.34"));
        assertTrue(asked("cjorder-web/zf/logisticsV2") > 0);
    }

    @Test
    public void theRowsMethodDialogListsSearchesAndPicksAMethod() {
        confirmProducts(CN, "{\"logisticsName\":\"PostNL\",\"price\":9.8},{\"logisticsName\":\"DHL Express\",\"price\":24.9}");
        OrderZFConfirmNewActivity confirm = openConfirm();
        // The total shows PostNL, the first method listed: 75.34 + 9.8 = 85.14.
        assertTrue(OrdersBackend.texts(confirm.getWindow().getDecorView()).contains("$85.14"));

        RecyclerView rows = confirm.findViewById(R.id.recyclerView);
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.shipping_methods).performClick();
        OrdersBackend.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<String> texts = OrdersBackend.shownTexts(dialog);
        assertTrue(texts.toString(), texts.contains("PostNL") && texts.contains("DHL Express"));

        EditText search = dialog.findViewById(R.id.searchInputView);
        search.setText("DHL");
        // The search runs on the keyboard's search action, not on each typed letter. After it,
        // "DHL" leaves only DHL Express in the dialog's list.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView methods = dialog.findViewById(R.id.recyclerView);
        OrdersBackend.idleUntil(() -> methods.getAdapter().getItemCount() == 1);
        texts = OrdersBackend.shownTexts(dialog);
        assertTrue(texts.toString(), texts.contains("DHL Express") && !texts.contains("PostNL"));

        // Picking DHL Express closes the dialog and sets the total to 75.34 + 24.9 = 100.24.
        methods.findViewHolderForAdapterPosition(0).itemView.performClick();
        OrdersBackend.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        texts = OrdersBackend.shownTexts(confirm.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("DHL Express") && !texts.contains("PostNL") && texts.contains("$100.24"));
    }

    /** The first row's method dialog, opened as its method row's tap opens it. */
    private View methodDialog() {
        // The same two-method answer as above. Callers get the open dialog's root view.
        confirmProducts(CN, "{\"logisticsName\":\"PostNL\",\"price\":9.8},{\"logisticsName\":\"DHL Express\",\"price\":24.9}");
        RecyclerView rows = openConfirm().findViewById(R.id.recyclerView);
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.shipping_methods).performClick();
        OrdersBackend.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    @Test
    public void aPriceSortKeepsTheSortRowsHeight() {
        View dialog = methodDialog();
        View price = dialog.findViewById(R.id.sortPriceView);
        // The dialog's texts are collected before the height is read and again after the sort tap.
        // Both heights come from the same point in the flow.
        OrdersBackend.shownTexts(dialog);
        int height = price.getHeight();
        price.performClick();
        OrdersBackend.shownTexts(dialog);
        assertEquals(height, price.getHeight());
    }

    @Test
    public void theMethodDialogsTipSaysHowMethodsAreSorted() {
        methodDialog().findViewById(R.id.recommend_hint).performClick();
        List<String> texts = OrdersBackend.shownTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // The tip dialog must mention "cheapest" and carry a "×" close mark.
        assertTrue(texts.toString(), texts.toString().contains("cheapest") && texts.contains("×"));
    }

    @Test
    public void withoutAShippingMethodNoOrderIsSent() {
        // An empty logistics array leaves the group with no method, whatever the later freight
        // request brings.
        confirmProducts(CN, "");
        OrderZFConfirmNewActivity confirm = openConfirm();
        // with no method in the answer, the screen asks the freight for the warehouse it picked
        OrdersBackend.idleUntil(() -> asked("cjorder-web/zf/logisticsV2") > 0);
        confirm.findViewById(R.id.btn_confirm).performClick();
        // The missing method is reported as a toast, and the order is not placed.
        assertEquals("Please select shipping method.", ShadowToast.getTextOfLatestToast());
        // the checks run before any request: nothing is on its way
        assertFalse(backend.asked("cjorder-web/zf/createV3"));
    }

    @Test
    public void aMethodWithRuleTipsNeedsTheAdditionalInformationFirst() {
        // One rule tip, even an empty object, makes the method require additional information
        // before the order can be sent.
        confirmProducts(CN, "{\"logisticsName\":\"CJPacket\",\"price\":12.5,\"ruleTipList\":[{}]}");
        OrderZFConfirmNewActivity confirm = openConfirm();
        confirm.findViewById(R.id.btn_confirm).performClick();
        assertEquals("Please enter the additional information.", ShadowToast.getTextOfLatestToast());
        // the checks run before any request: nothing is on its way
        assertFalse(backend.asked("cjorder-web/zf/createV3"));

        // the row's "additional information" entry opens the screen that takes it
        RecyclerView rows = confirm.findViewById(R.id.recyclerView);
        // The row's additional information entry starts OrderZFAddInfoActivity.
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.AdditionalView).performClick();
        Intent next = shadowOf(confirm).getNextStartedActivity();
        assertEquals(OrderZFAddInfoActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aLapsedOrderIsConfirmedAgainAndGoesToPayment() {
        // The recheck answer holds the order's address a1, CJPacket and the China warehouse. The
        // total is again 75.34 + 12.5 = 87.84.
        backend.server.answer("cjorder-web/zf/recheckV2", "{\"statusCode\":200,\"success\":true,\"data\":{\"orderCode\":\"ZF2405030004\",\"orderType\":1,"
                + "\"groupId\":\"CJ\",\"addressId\":\"a1\",\"totalProductPrice\":75.34,\"logisticName\":\"CJPacket\",\"originAreaId\":1,\"warehouseName\":\"China Warehouse\","
                + "\"warehouseList\":[" + CN + "],\"logisticList\":[" + PACKET + "],\"confirmGroupOrderVOList\":[{\"supplierId\":\"s1\",\"products\":["
                + "{\"id\":\"v1\",\"productId\":\"p1\",\"sku\":\"TS001-Black-M\",\"nameEn\":\"Cotton T-shirt\",\"itemCount\":2,\"nowPrice\":37.67}]}]}}");
        // as the list's pay button opens it once the order's stock lock has lapsed
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderZFConfirmNewActivity.class)
                .putExtra("START_ACTIVITY_INTENT", 1).putExtra("START_ACTIVITY_INTENT_BUNDLE", "ZF2405030004");
        // START_ACTIVITY_INTENT 1 with the order code makes the screen fetch recheckV2, not
        // confirmProducts, as the assertion below confirms.
        OrderZFConfirmNewActivity confirm = OrdersBackend.open(OrderZFConfirmNewActivity.class, intent);
        OrdersBackend.idleUntil(() -> OrdersBackend.shownTexts(confirm.getWindow().getDecorView()).contains("$87.84"));
        List<String> texts = OrdersBackend.shownTexts(confirm.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Jane Doe") && texts.contains("CJPacket") && texts.contains("$87.84"));
        assertFalse(backend.asked("cjorder-web/zf/confirmProducts"));

        // The application's queue of started activities is cleared, so the next one seen after
        // confirm is the payment screen.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        confirm.findViewById(R.id.btn_confirm).performClick();
        // Confirm sends createV3. Once it answers, the payment screen is started from the
        // application, and that start is what is waited for.
        OrdersBackend.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertTrue(backend.asked("cjorder-web/zf/createV3"));
        Intent pay = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(com.cj.payment.ui.activity.OrderPayMainActivity.class.getName(), pay.getComponent().getClassName());
    }
}
