/*
 * Follows the orders screen's more button to the list of assignable products and checks rows built
 * from the getAssignProductList answer. It also starts the create-order screen directly with a
 * list of chosen variants and checks its summary. Each test gets its own OrdersBackend, started in
 * setUp and stopped in tearDown, so a test can replace an answer before opening any screen.
 */
package com.cj.order.ui.activity.imported;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.cj.order.OrdersBackend;
import com.cj.order.R;
import com.cj.order.dataCore.pojo.OrderImportAssignProductListResponse;
import com.cj.order.ui.activity.OrderDropshipMainAllActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A new order from the user's products: the product list the orders screen opens, then the
 * create-order screen with the chosen variants.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderCreateFromProductsTest {
    private OrdersBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = OrdersBackend.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void productListFromTheOrdersScreen() {
        // The second argument is the starting tab; the unconnected-products test passes 1 to reach
        // the Incomplete Order tab.
        OrderDropshipMainAllActivity orders = OrdersBackend.open(OrderDropshipMainAllActivity.class, 0);
        orders.findViewById(R.id.ic_more).performClick();
        Intent next = shadowOf(orders).getNextStartedActivity();
        // The intent's target is checked before it is opened, so a click leading elsewhere is
        // caught here and not as a later cast error.
        assertEquals(OrderImportSkuListActivity.class.getName(), next.getComponent().getClassName());

        OrderImportSkuListActivity products = OrdersBackend.open(OrderImportSkuListActivity.class, next);
        RecyclerView list = products.findViewById(R.id.recyclerView);
        // With no answer set, the default list holds two products, and Silicone Phone Case must be
        // among the shown rows.
        OrdersBackend.idleUntil(() -> list.getAdapter().getItemCount() == 2);
        assertTrue(OrdersBackend.shownTexts(list).contains("Silicone Phone Case"));
        assertTrue(backend.asked("order/importOrder/getAssignProductList"));
    }

    /** A price with nothing after its dash is listed as sent. */
    @Test
    public void productPriceEndingInADashIsListed() {
        // One product whose sellPrice is "8.50-" and whose variantList is empty, so the price has
        // nothing after its dash.
        backend.server.answer("order/importOrder/getAssignProductList", "{\"statusCode\":200,\"success\":true,\"data\":{\"content\":["
                + "{\"productId\":\"pr-1\",\"nameEn\":\"Silicone Phone Case\",\"sellPrice\":\"8.50-\",\"packWeight\":\"120\",\"variantList\":[]}]}}");
        OrderDropshipMainAllActivity orders = OrdersBackend.open(OrderDropshipMainAllActivity.class, 0);
        orders.findViewById(R.id.ic_more).performClick();
        OrderImportSkuListActivity products = OrdersBackend.open(OrderImportSkuListActivity.class, shadowOf(orders).getNextStartedActivity());
        RecyclerView list = products.findViewById(R.id.recyclerView);
        OrdersBackend.idleUntil(() -> list.getAdapter().getItemCount() == 1);
        List<String> texts = OrdersBackend.shownTexts(list);
        // The row must show "$8.50-", with the dollar sign added in front and the trailing dash
        // kept.
        assertTrue(texts.toString(), texts.contains("Silicone Phone Case") && texts.contains("$8.50-"));
    }

    @Test
    public void createOrderAsksForTheChosenVariants() {
        OrderImportAssignProductListResponse.DataBean.ContentBean.VariantListBean black = new OrderImportAssignProductListResponse.DataBean.ContentBean.VariantListBean();
        black.setId("v-1");
        // The amount on this variant is what the summary counts as pieces.
        black.setTotaoAmount(2);
        List<OrderImportAssignProductListResponse.DataBean.ContentBean.VariantListBean> chosen = new ArrayList<>();
        chosen.add(black);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        OrderImportCreateOrderActivity.startInstance(host, chosen);
        OrderImportCreateOrderActivity create = OrdersBackend.open(OrderImportCreateOrderActivity.class, shadowOf(host).getNextStartedActivity());
        // Waits on texts until the $17.00 total appears, then asserts on shownTexts so the values
        // must also be visible.
        OrdersBackend.idleUntil(() -> OrdersBackend.texts(create.getWindow().getDecorView()).contains("$17.00"));
        List<String> texts = OrdersBackend.shownTexts(create.getWindow().getDecorView());
        // One chosen variant with an amount of 2 reads as "Total: 1 Variant, 2 Pieces".
        assertTrue(texts.toString(), texts.contains("Total: 1 Variant, 2 Pieces") && texts.contains("$17.00"));
    }
}
