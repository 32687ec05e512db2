/*
 * Walks the inventory screens from the stock list to a product's variants, and then to one
 * variant's in/out records. Each screen is opened from the intent the previous one started,
 * against an orders test backend restarted for each test. A plain host activity calls the
 * inventory screen's static starter, so the first intent is the one the app itself builds. The
 * list helper waits until a list's adapter has rows before the test clicks its children. At each
 * step the test checks that the backend was asked for that screen's data.
 */
package com.cj.dropshipping.general.activity.main.mine.inventory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.cj.dropshipping.R;
import com.cj.order.OrdersBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** My inventory: the stock list, a product's variants and a variant's in/out records per warehouse. */
@RunWith(RobolectricTestRunner.class)
public class MineInventoryTest {
    private OrdersBackend backend;
    /**
     * A bare activity used only as the caller of the static starter, so its recorded intent can be
     * read back.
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
     * Waits for a non-null adapter with at least one row, since getChildAt and row-count checks
     * later need bound rows.
     */
    private static RecyclerView list(Activity screen, int id) {
        RecyclerView list = screen.findViewById(id);
        OrdersBackend.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        OrdersBackend.shownTexts(list);
        return list;
    }

    @Test
    public void inventoryOpensVariantsAndTheirRecords() {
        MineInventoryActivity.startActivityInstance(host);
        MineInventoryActivity inventory = OrdersBackend.open(MineInventoryActivity.class, shadowOf(host).getNextStartedActivity());
        RecyclerView stock = list(inventory, R.id.recyclerView);
        // The backend's stock answer yields two rows, and one of them names the mug product.
        assertEquals(2, stock.getAdapter().getItemCount());
        assertTrue(OrdersBackend.texts(stock).toString(), OrdersBackend.texts(stock).contains("Ceramic coffee mug"));

        // getChildAt(0) is the first laid-out child. It matches adapter position 0 here because
        // the list has just opened and is not scrolled.
        stock.getChildAt(0).findViewById(R.id.viewDetailView).performClick();
        Intent detailIntent = shadowOf(inventory).getNextStartedActivity();
        assertEquals(MineInventoryDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        MineInventoryDetailActivity detail = OrdersBackend.open(MineInventoryDetailActivity.class, detailIntent);
        RecyclerView variants = list(detail, R.id.variantInventoryRecyclerView);
        // Confirms that the detail screen loaded its variants from the variant-inventory path and
        // not from data passed in the intent alone.
        assertTrue(backend.asked("storehouse/variantInventory"));

        // The first variant's record button leads to the in/out records screen, which must list
        // two rows from storehouse/inventoryRecord.
        variants.getChildAt(0).findViewById(R.id.viewRecordView).performClick();
        MineInventoryProductInOutDetailActivity records = OrdersBackend.open(MineInventoryProductInOutDetailActivity.class, shadowOf(detail).getNextStartedActivity());
        RecyclerView rows = list(records, R.id.recyclerView);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertTrue(backend.asked("storehouse/inventoryRecord"));
    }
}
