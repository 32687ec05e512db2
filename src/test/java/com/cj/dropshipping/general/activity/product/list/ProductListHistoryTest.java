/*
 * Tests ProductListHistoryActivity against OrdersBackend: the screen is started from a plain host,
 * both of its list fragments must be attached, and each fragment's list must show its product. The
 * first row of the listed tab is then tapped, and the intent it starts must target
 * ProductDetailActivity.
 */
package com.cj.dropshipping.general.activity.product.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.cj.dropshipping.R;
import com.cj.dropshipping.general.activity.product.ProductDetailActivity;
import com.cj.dropshipping.general.fragment.list.ProductListHistoryFragment;
import com.cj.dropshipping.general.fragment.list.ProductListingHistoryFragment;
import com.cj.order.OrdersBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The listing history: products being listed and products listed, each opening its detail. */
@RunWith(RobolectricTestRunner.class)
public class ProductListHistoryTest {
    private OrdersBackend backend;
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

    private static RecyclerView list(androidx.fragment.app.Fragment fragment) {
        RecyclerView list = fragment.getView().findViewById(R.id.recyclerView);
        // The adapter may be null or empty until the reply arrives, so the check idles until rows
        // exist before returning the list.
        OrdersBackend.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        OrdersBackend.shownTexts(list);
        return list;
    }

    @Test
    public void bothTabsShowTheirProductsAndAListedOneOpensItsDetail() {
        // The start call fires an intent from `host`. The next line opens the screen from that
        // intent, so its extras arrive as they do in the app.
        ProductListHistoryActivity.startActivityInstance(host, 1);
        ProductListHistoryActivity history = OrdersBackend.open(ProductListHistoryActivity.class, shadowOf(host).getNextStartedActivity());
        // Both fragments must be found before their views are read, because OrdersBackend.fragment
        // returns null for a fragment that is not yet added.
        OrdersBackend.idleUntil(() -> OrdersBackend.fragment(history, ProductListHistoryFragment.class) != null
                && OrdersBackend.fragment(history, ProductListingHistoryFragment.class) != null);
        RecyclerView listing = list(OrdersBackend.fragment(history, ProductListingHistoryFragment.class));
        assertTrue(OrdersBackend.texts(listing).contains("Canvas tote bag"));
        RecyclerView listed = list(OrdersBackend.fragment(history, ProductListHistoryFragment.class));
        assertTrue(OrdersBackend.texts(listed).contains("Ceramic coffee mug"));

        // Only the productLayout inside the row opens the detail, so the click targets that view
        // rather than the row itself.
        listed.getChildAt(0).findViewById(R.id.productLayout).performClick();
        Intent detail = shadowOf(history).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
    }
}
