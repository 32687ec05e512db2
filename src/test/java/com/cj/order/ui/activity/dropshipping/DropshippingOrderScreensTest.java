package com.cj.order.ui.activity.dropshipping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.cj.order.OrdersBackend;
import com.cj.order.R;
import com.cj.order.ui.activity.order.dropshipping.OrderDropshippingProductListActivity;
import com.cj.order.ui.activity.order.dropshipping.OrderDropshippingSuborderDetailActivity;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The dropshipping order screens, each opened the way the screen before it opens it: the check
 * list of a shipment, an order's detail, its log and its logistics route, a shipment's sub-orders
 * and their products.
 */
@RunWith(RobolectricTestRunner.class)
public class DropshippingOrderScreensTest {
    private OrdersBackend backend;
    /**
     * A plain activity that serves as the caller of the static start methods, so each test gets
     * the intent the real previous screen would build.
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

    /**
     * Consumes the next intent that from started, so two clicks on one screen each read their own
     * intent. Returns null if nothing was started.
     */
    private Intent started(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        return next;
    }

    @Test
    public void checkListShowsTheShipmentsOrders() {
        DropshippingOrderCheckListActivity.startInstanceActivity(host, "SP2405030001");
        DropshippingOrderCheckListActivity checkList = OrdersBackend.open(DropshippingOrderCheckListActivity.class, started(host));
        RecyclerView list = checkList.findViewById(R.id.recyclerView);
        OrdersBackend.idleUntil(() -> list.getAdapter().getItemCount() > 0);
        assertTrue(OrdersBackend.shownTexts(list).toString(), OrdersBackend.shownTexts(list).contains("CD2405030001"));
        assertTrue(backend.asked("getDropshippingSubOrderParentInfo"));
    }

    @Test
    public void detailShowsTheOrderAndOpensItsLogAndRoute() {
        DropshippingOrderDetailActivity.startInstanceActivity(host, "CD2405030001", false);
        DropshippingOrderDetailActivity detail = OrdersBackend.open(DropshippingOrderDetailActivity.class, started(host));
        // Waits for both the detail request and the receiver name reaching the views, so the
        // assertion below does not race the answer.
        OrdersBackend.idleUntil(() -> backend.asked("getDropshippingOrderDetail") && OrdersBackend.texts(detail.getWindow().getDecorView()).contains("Jane Doe"));
        List<String> texts = OrdersBackend.shownTexts(detail.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Jane Doe"));

        // The log and the route are both opened from the same detail screen. Each intent is taken
        // right after its click.
        detail.findViewById(R.id.btn_order_record).performClick();
        OrderLogNewActivity log = OrdersBackend.open(OrderLogNewActivity.class, started(detail));
        RecyclerView nodes = log.findViewById(R.id.recyclerView);
        OrdersBackend.idleUntil(() -> nodes.getAdapter().getItemCount() == 2);
        List<String> logTexts = OrdersBackend.shownTexts(nodes);
        assertTrue(logTexts.toString(), logTexts.contains("Order placed") && logTexts.contains("Dispatched"));

        detail.findViewById(R.id.btn_viewLogistics).performClick();
        OrderTranslateRouteActivity route = OrdersBackend.open(OrderTranslateRouteActivity.class, started(detail));
        RecyclerView events = route.findViewById(R.id.recyclerView);
        OrdersBackend.idleUntil(() -> events.getAdapter().getItemCount() > 0);
        assertTrue(OrdersBackend.shownTexts(events).toString().contains("Picked up by the carrier"));
    }

    @Test
    public void subOrdersAndTheirProductsTellThatACouponWasUsed() {
        OrderDropshippingSuborderDetailActivity.startInstance(host, 1, "SP2405030001", 3);
        OrderDropshippingSuborderDetailActivity subOrders = OrdersBackend.open(OrderDropshippingSuborderDetailActivity.class, started(host));
        // The notice is read from resources, so the check follows the app's own wording.
        String notice = subOrders.getString(R.string.label_df_order_more_coupon_tips);
        RecyclerView rows = subOrders.findViewById(R.id.recyclerView);
        OrdersBackend.idleUntil(() -> rows.getAdapter().getItemCount() > 0);
        List<String> texts = OrdersBackend.shownTexts(subOrders.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("CD2405030001") && texts.contains(notice));

        // Tapping the first row's quantity area opens that sub-order's product list.
        rows.getChildAt(0).findViewById(R.id.ll_quantity_more).performClick();
        OrderDropshippingProductListActivity products = OrdersBackend.open(OrderDropshippingProductListActivity.class, started(subOrders));
        RecyclerView productRows = products.findViewById(R.id.recyclerView);
        OrdersBackend.idleUntil(() -> productRows.getAdapter().getItemCount() > 0);
        List<String> productTexts = OrdersBackend.shownTexts(products.getWindow().getDecorView());
        assertTrue(productTexts.toString(), productTexts.contains("CJSKU001") && productTexts.contains(notice));
    }

    @Test
    public void aShipmentsProductsLoadTheNextPageAtTheEndOfTheList() {
        // Opens the product list straight from the host. The list shows 10 rows first.
        OrderDropshippingProductListActivity.startInstance(host, "CD2405030001", "-1");
        OrderDropshippingProductListActivity products = OrdersBackend.open(OrderDropshippingProductListActivity.class, started(host));
        RecyclerView rows = products.findViewById(R.id.recyclerView);
        OrdersBackend.idleUntil(() -> rows.getAdapter().getItemCount() == 10);
        OrdersBackend.shownTexts(rows);
        rows.scrollBy(0, rows.computeVerticalScrollRange());
        OrdersBackend.idleUntil(() -> rows.getAdapter().getItemCount() > 10);
        assertEquals(12, rows.getAdapter().getItemCount());
        // Row 11 is brought on screen so the last SKU is bound and readable.
        rows.scrollToPosition(11);
        List<String> texts = OrdersBackend.shownTexts(rows);
        assertTrue(texts.toString(), texts.contains("CJSKU012"));
    }
}

