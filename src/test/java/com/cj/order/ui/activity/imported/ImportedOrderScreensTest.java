/*
 * Drives the imported-order screens under Robolectric, starting each one through its own static
 * start method from a bare host activity. The intent that start records is handed to
 * OrdersBackend.open. A fresh OrdersBackend is started before every test and stopped after it. Its
 * server records requests, can be given per-path answers, and keeps the last body sent to a path,
 * and the assertions read those to check what each screen sent. openShippingInfo chains two
 * screens: the order detail must show the customer name before its shipping row is clicked.
 */
package com.cj.order.ui.activity.imported;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cj.order.OrdersBackend;
import com.cj.order.R;
import com.cj.order.dataCore.pojo.OrderImportQueryOrderResponse;
import com.cj.order.ui.activity.order.impt.OrderImportPodImageViewActivity;
import com.cj.order.ui.activity.order.impt.OrderImportProductDetailActivity;
import com.google.gson.Gson;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The imported-order screens, each opened the way the screen before it opens it: an order's detail
 * and its shipping info, its products with their POD areas, a product's detail and a POD picture.
 */
@RunWith(RobolectricTestRunner.class)
public class ImportedOrderScreensTest {
    /**
     * Created anew in setUp, so an answer set through server.answer in one test does not reach the
     * next.
     */
    private OrdersBackend backend;
    /**
     * Only acts as the caller of the static start methods; its shadow returns the intent each
     * screen would have been started with.
     */
    private Activity host;

    @Before
    public void setUp() throws Exception {
        backend = OrdersBackend.start();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private OrderImportShippingInfoActivity openShippingInfo() {
        OrderImportDetailActivity.startInstanceActivity(host, "IM2405010001", 1);
        OrderImportDetailActivity detail = OrdersBackend.open(OrderImportDetailActivity.class, shadowOf(host).getNextStartedActivity());
        // The wait checks texts and the assert checks shownTexts, so the customer name must be
        // both loaded and visible before the shipping row is used.
        OrdersBackend.idleUntil(() -> OrdersBackend.texts(detail.getWindow().getDecorView()).contains("Jane Doe"));
        assertTrue(OrdersBackend.shownTexts(detail.getWindow().getDecorView()).contains("Jane Doe"));

        detail.findViewById(R.id.ll_shipping_info).performClick();
        // The intent is read right after the click with no idling, so the detail screen must start
        // the shipping screen within the click itself.
        Intent next = shadowOf(detail).getNextStartedActivity();
        return OrdersBackend.open(OrderImportShippingInfoActivity.class, next);
    }

    @Test
    public void detailOpensTheShippingInfoFilledFromTheOrder() {
        OrderImportShippingInfoActivity info = openShippingInfo();
        // Name and first address line are the order's values, which shows the detail screen handed
        // its loaded order on to the shipping screen.
        assertEquals("Jane Doe", ((EditText) info.findViewById(R.id.et_name)).getText().toString());
        assertEquals("1 Main St", ((EditText) info.findViewById(R.id.et_address1)).getText().toString());
    }

    @Test
    public void theMethodDialogShowsOnlyItsListAndItsClose() {
        OrderImportShippingInfoActivity info = openShippingInfo();
        info.findViewById(R.id.methodLayout).performClick();
        // The dialog may not exist right after the click, so the looper runs until ShadowDialog
        // reports one.
        OrdersBackend.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        android.view.View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<String> texts = OrdersBackend.shownTexts(dialog);
        assertTrue(texts.toString(), texts.contains("Packet") && texts.contains("USPS") && texts.contains("×"));
        // Confirm, Price and ⓘ must not be among the shown texts, and the search input must not be
        // shown, so only the method list and its close mark are visible.
        assertFalse(texts.toString(), texts.contains("Confirm") || texts.contains("Price") || texts.contains("ⓘ"));
        assertFalse(dialog.findViewById(R.id.searchInputView).isShown());
    }

    @Test
    public void aSecondSoldOutProductDeletedIsThatProduct() {
        // Two sold-out products come first, so deleting row 1 after the reload must send CJPC002
        // and not repeat the first sold-out product.
        backend.server.answer("order-center/shipments/getOrderDetail", "{\"statusCode\":200,\"success\":true,\"data\":{\"orderCode\":\"IM2405010001\",\"productList\":["
                + "{\"productCode\":\"CJPC001\",\"sku\":\"CJSKU001\",\"soleOut\":true},{\"productCode\":\"CJPC002\",\"sku\":\"CJSKU002\",\"soleOut\":true},"
                + "{\"productCode\":\"CJPC003\",\"sku\":\"CJSKU003\"}]}}");
        OrderImportProductListActivity.startInstance(host, 4490, "IM2405010001", 0);
        OrderImportProductListActivity products = OrdersBackend.open(OrderImportProductListActivity.class, shadowOf(host).getNextStartedActivity());
        RecyclerView list = products.findViewById(R.id.recyclerView);
        OrdersBackend.idleUntil(() -> list.getAdapter().getItemCount() == 3);
        deleteRow(list, 0);
        // the deleted row goes, and the reload brings the stand-in's three rows back
        OrdersBackend.idleUntil(() -> asked("getOrderDetail") == 2 && list.getAdapter().getItemCount() == 3);
        deleteRow(list, 1);
        OrdersBackend.idleUntil(() -> asked("deleteInvalidProductCart") == 2);
        // Each requests() entry is a method, a space, then the path, so split(" ")[1] keeps the
        // path. lastBody then returns the body sent most recently to it, which belongs to the
        // second delete.
        String path = backend.server.requests().stream().filter(r -> r.endsWith("deleteInvalidProductCart")).findFirst().get().split(" ")[1];
        assertTrue(backend.server.requests().toString(), backend.server.lastBody(path).contains("CJPC002"));
    }

    /**
     * The shownTexts result is ignored; it is called before getChildAt, as it is before each child
     * lookup in these tests. The click must show the confirm dialog at once, since it is fetched
     * from ShadowDialog with no wait.
     */
    private static void deleteRow(RecyclerView list, int row) {
        OrdersBackend.shownTexts(list);
        list.getChildAt(row).findViewById(R.id.iv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmView).performClick();
    }

    /**
     * Counts every recorded request ending with pathEnd; after a delete, a reload and a second
     * delete, asked("deleteInvalidProductCart") is 2.
     */
    private long asked(String pathEnd) {
        return backend.server.requests().stream().filter(r -> r.endsWith(pathEnd)).count();
    }

    @Test
    public void productListShowsTheProductsAndAPodProductsAreas() {
        OrderImportProductListActivity.startInstance(host, 4490, "IM2405010001", 0);
        OrderImportProductListActivity products = OrdersBackend.open(OrderImportProductListActivity.class, shadowOf(host).getNextStartedActivity());
        RecyclerView list = products.findViewById(R.id.recyclerView);
        // With no answer set here, the list is expected to fill with two rows.
        OrdersBackend.idleUntil(() -> list.getAdapter().getItemCount() == 2);
        List<String> texts = OrdersBackend.shownTexts(list);
        assertTrue(texts.toString(), texts.contains("CJSKU001"));

        // The second row's product type area opens the POD dialog, and the asserts require a
        // getPodDetail request and a Front entry in it.
        list.getChildAt(1).findViewById(R.id.productTypeLayout).performClick();
        OrdersBackend.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog pod = ShadowDialog.getLatestDialog();
        assertTrue(backend.asked("getPodDetail"));
        assertTrue(OrdersBackend.shownTexts(pod.getWindow().getDecorView()).toString().contains("Front"));
    }

    @Test
    public void aProductsSkuIsEditedFromItsDetail() {
        // Gson maps the upper-case keys such as ID, SKU and QUANTITY onto the bean fields, so the
        // screen gets an order and a product as a list would hand them over.
        OrderImportQueryOrderResponse.ResultBean.OrderList.OrderBean order = new Gson().fromJson(
                "{\"ID\":\"IM2405010001\",\"STORE_NAME\":\"Jane's Store\"}", OrderImportQueryOrderResponse.ResultBean.OrderList.OrderBean.class);
        OrderImportQueryOrderResponse.ResultBean.OrderList.ProductBean product = new Gson().fromJson(
                "{\"ID\":\"CJPC001\",\"SKU\":\"CJSKU001\",\"CJOrderId\":\"CJ2405010001\",\"QUANTITY\":1}", OrderImportQueryOrderResponse.ResultBean.OrderList.ProductBean.class);
        OrderImportProductDetailActivity.startInstance(host, 4491, product, order, 0);
        OrderImportProductDetailActivity detail = OrdersBackend.open(OrderImportProductDetailActivity.class, shadowOf(host).getNextStartedActivity());

        detail.findViewById(R.id.ll_sku).performClick();
        // The SKU click must show the edit dialog within the click, since it is fetched with no
        // wait and checked as showing.
        Dialog edit = ShadowDialog.getLatestDialog();
        EditText input = edit.findViewById(R.id.et_input);
        assertTrue(edit.isShowing());
        assertEquals("CJSKU001", input.getText().toString());

        input.setText("CJSKU009");
        edit.findViewById(R.id.confirmView).performClick();
        TextView sku = detail.findViewById(R.id.tv_sku);
        // Waits for both the modifyOrderSku request and the new SKU on the label, so the label is
        // checked only after the request has gone out.
        OrdersBackend.idleUntil(() -> asked("modifyOrderSku") == 1 && "CJSKU009".contentEquals(sku.getText()));
        assertTrue(OrdersBackend.shownTexts(detail.getWindow().getDecorView()).contains("CJSKU009"));
        String path = backend.server.requests().stream().filter(r -> r.endsWith("modifyOrderSku")).findFirst().get().split(" ")[1];
        // The body is used as the failure message, and it must carry both the product code and the
        // new SKU.
        assertTrue(backend.server.lastBody(path), backend.server.lastBody(path).contains("CJPC001") && backend.server.lastBody(path).contains("CJSKU009"));
    }

    @Test
    public void aPodPictureOpenedByItsAddressIsShown() {
        // The address points at the test server, so loading the picture is itself a recorded
        // request for pod/front.png.
        OrderImportPodImageViewActivity.startInstance(host, backend.server.url() + "pod/front.png");
        OrderImportPodImageViewActivity viewer = OrdersBackend.open(OrderImportPodImageViewActivity.class, shadowOf(host).getNextStartedActivity());
        ViewPager pages = viewer.findViewById(R.id.vp_container);
        // Waits for the request, for a page view in the pager and for its drawable, so the picture
        // has been loaded and set before the checks.
        OrdersBackend.idleUntil(() -> backend.asked("pod/front.png") && pages.getChildCount() > 0
                && ((ImageView) pages.getChildAt(0)).getDrawable() != null);
        // A single address gives a pager with exactly one page.
        assertEquals(1, pages.getAdapter().getCount());
        ImageView picture = (ImageView) pages.getChildAt(0);
        assertTrue(OrdersBackend.drawn(picture) && picture.getDrawable() != null);
        assertTrue(backend.server.requests().toString(), backend.asked("pod/front.png"));
    }
}
