/*
 * Drives ProductUSFilterActivity under Robolectric. Each test starts a backend, launches the
 * filter from a plain host activity and waits until the category list has drawn four rows, then
 * clicks and types as a user would. Results are read back as the sticky ViewMoreFilterRequest, and
 * for reset the sticky USFilterSortEvent, left on the default EventBus. Teardown therefore clears
 * sticky events before stopping the backend, so one test's posted filter cannot be read by the
 * next. The listed flag picks which start overload is used, and that decides whether the
 * times-listed section or the sort section shows.
 */
package com.cj.dropshipping.general.activity.product.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.events.USFilterSortEvent;
import com.cj.dropshipping.dataCore.bean.request.product.ViewMoreFilterRequest;
import com.cj.dropshipping.general.DiscoveryTestSupport;

import backend.standin.BackendStandIn;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProductUSFilterActivityTest {
    private BackendStandIn backend;

    @Before
    public void start() throws Exception {
        // A fresh backend for each test; the category rows that open() waits for are loaded from
        // it.
        backend = DiscoveryTestSupport.startBackend();
    }

    @After
    public void stop() {
        // Sticky events live on the process-wide default bus. Clearing them keeps posted() from
        // returning a request left over from an earlier test.
        EventBus.getDefault().removeAllStickyEvents();
        DiscoveryTestSupport.stopBackend(backend);
    }

    /** Opened as the US warehouse list opens its filter (listed: as the zone shops do). */
    private ProductUSFilterActivity open(boolean listed) throws Exception {
        // A set-up plain Activity acts as the launching screen. startActivityInstance records its
        // intent there, and getNextStartedActivity hands that intent to the filter, so the filter
        // gets the same extras a real caller would send.
        Activity warehouse = Robolectric.buildActivity(Activity.class).setup().get();
        if (listed) {
            // The overload with true is the listed variant: listedCountStartsAtOne shows it makes
            // listedLayout visible and hides sortTypeLayout.
            ProductUSFilterActivity.startActivityInstance(warehouse, new ViewMoreFilterRequest(), true);
        } else {
            ProductUSFilterActivity.startActivityInstance(warehouse, new ViewMoreFilterRequest());
        }
        ProductUSFilterActivity activity = Robolectric.buildActivity(ProductUSFilterActivity.class,
                shadowOf(warehouse).getNextStartedActivity()).setup().get();
        RecyclerView categories = activity.findViewById(R.id.allCategoriesRecycler);
        // Categories arrive asynchronously, and four is the collapsed row count before the arrow
        // expands the list. Tests that click row 0 or 1 need this wait, or getChildAt would find
        // no child.
        DiscoveryTestSupport.waitFor(() -> categories.getChildCount() == 4);
        return activity;
    }

    /**
     * Focus is requested first so that focus-change handling runs on the field being left, as when
     * a user moves between fields.
     */
    private static void type(Activity activity, int id, String text) {
        EditText field = activity.findViewById(id);
        field.requestFocus();
        field.setText(text);
    }

    /**
     * Returns the most recent sticky request of this class, or null if the screen posted none.
     */
    private static ViewMoreFilterRequest posted() {
        return EventBus.getDefault().getStickyEvent(ViewMoreFilterRequest.class);
    }

    /**
     * The stand-in's categories (four, then all behind the arrow), a reversed price range and an
     * inventory preset go back to the list as one filter, the range put in order.
     */
    @Test
    public void chosenFilterGoesBackInOrder() throws Exception {
        ProductUSFilterActivity activity = open(false);
        RecyclerView categories = activity.findViewById(R.id.allCategoriesRecycler);
        // The arrow expands the list, so the wait then expects six rows. Row 1 is then picked, and
        // the assertion shows its id is "cat-elec".
        activity.findViewById(R.id.allCategoriesArrow).performClick();
        DiscoveryTestSupport.waitFor(() -> categories.getChildCount() == 6);
        categories.getChildAt(1).findViewById(R.id.contentItem).performClick();
        // The minimum (50) is deliberately above the maximum (20). The posted request has start 20
        // and end 50, so confirm puts the range in order.
        type(activity, R.id.minPrice, "50");
        type(activity, R.id.maxPrice, "20");
        // The inventory30 preset is what sets startWarehouseInventory to 30 in the posted request.
        activity.findViewById(R.id.inventory30).performClick();
        activity.findViewById(R.id.confirmView).performClick();

        assertTrue(activity.isFinishing());
        ViewMoreFilterRequest request = posted();
        assertEquals("cat-elec", request.getCategoryId());
        assertEquals(Integer.valueOf(20), request.getStartPrice());
        assertEquals(Integer.valueOf(50), request.getEndPrice());
        assertEquals(30, request.getStartWarehouseInventory());
        // The screen was opened unlisted, so the sort section shows and the listed range stays
        // hidden, the reverse of listedCountStartsAtOne.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.sortTypeLayout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.listedLayout).getVisibility());
    }

    /** Reset sends back an empty filter and the default sort. */
    @Test
    public void resetSendsBackAnEmptyFilter() throws Exception {
        ProductUSFilterActivity activity = open(false);
        ((RecyclerView) activity.findViewById(R.id.allCategoriesRecycler)).getChildAt(0)
                .findViewById(R.id.contentItem).performClick();
        type(activity, R.id.minPrice, "5");
        // Reset comes after a category and a minimum price are chosen. The screen still finishes,
        // but it posts a null category, a null price and an inventory of 0.
        activity.findViewById(R.id.resetView).performClick();

        assertTrue(activity.isFinishing());
        ViewMoreFilterRequest request = posted();
        assertNull(request.getCategoryId());
        assertNull(request.getStartPrice());
        assertEquals(0, request.getStartWarehouseInventory());
        // Reset also posts a sticky sort event; its position is 99.
        assertEquals(99, EventBus.getDefault().getStickyEvent(USFilterSortEvent.class).getSortPosition());
    }

    /** From a listed-products list the times-listed range shows, and a listed count of 0 reads 1. */
    @Test
    public void listedCountStartsAtOne() throws Exception {
        ProductUSFilterActivity activity = open(true);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.listedLayout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.sortTypeLayout).getVisibility());
        // The field reads "1" straight after setText, with no focus change, so the field's own
        // text handling raises 0 to 1. Confirm then posts 1.
        type(activity, R.id.minLists, "0");
        assertEquals("1", ((EditText) activity.findViewById(R.id.minLists)).getText().toString());
        activity.findViewById(R.id.confirmView).performClick();

        assertEquals(Integer.valueOf(1), posted().getStartListedNum());
    }

    /** A decimal minimum above the maximum is left as typed when focus moves on, and confirm still works. */
    @Test
    public void decimalMinimumAboveMaximumIsLeftAsTyped() throws Exception {
        ProductUSFilterActivity activity = open(false);
        type(activity, R.id.maxPrice, "20");
        type(activity, R.id.minPrice, "50.5");
        // Focus moves from minPrice to another field. Unlike confirm, this leaves the reversed
        // decimal minimum unchanged, and confirm still posts the untouched maximum of 20.
        activity.findViewById(R.id.maxInventory).requestFocus();
        assertEquals("50.5", ((EditText) activity.findViewById(R.id.minPrice)).getText().toString());
        activity.findViewById(R.id.confirmView).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Integer.valueOf(20), posted().getEndPrice());
    }
}
