/*
 * Tests the browse-history screen. setUp signs in, clears the saved history, and saves three
 * visited products through SPHelper. Opening the screen posts listByIds for those products and
 * shows the answer grouped by the day each product was seen. The tests check the day groups, that
 * a product missing from the answer is removed from the saved list, and that clearing empties both
 * the screen and the saved list.
 */
package com.cj.dropshipping.general.activity.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.adapter.BrowseHistoryAdapter;
import com.cj.dropshipping.dataCore.sp.SPHelper;
import com.cj.dropshipping.general.DiscoveryTestSupport;
import com.cj.dropshipping.dataCore.bean.pojo.product.NormalCJProductInfoPojo;

import backend.standin.BackendStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BrowseHistoryActivityTest {
    private BackendStandIn backend;

    @Before
    public void start() throws Exception {
        backend = DiscoveryTestSupport.startBackend();
        DiscoveryTestSupport.signIn();
        // Cleared first, so each test starts from exactly the three products saved below.
        SPHelper.getSpHelper().clearBrowseHistoryList();
        // Saved oldest first, as product pages are visited: the newest visit comes first.
        browsed("p-fan", "Dec 15, 2026");
        browsed("p-mug", "Dec 16, 2026");
        // Two products share the later day and one has the earlier day. That gives two day groups,
        // the newer one holding two products, which productsGroupedByDay asserts.
        browsed("p-lamp", "Dec 16, 2026");
    }

    @After
    public void stop() {
        DiscoveryTestSupport.stopBackend(backend);
    }

    /**
     * Saves a minimal product whose id is also its English name. The browse time is the day label
     * the screen groups by.
     */
    private static void browsed(String id, String day) {
        NormalCJProductInfoPojo product = new NormalCJProductInfoPojo();
        product.setId(id);
        product.setNameEn(id);
        product.setBrowseTime(day);
        SPHelper.getSpHelper().saveBrowseHistoryViewProduct(product);
    }

    /** Opened as the "mine" tab opens it. */
    private BrowseHistoryActivity open() throws Exception {
        Intent intent = new Intent().setClass(RuntimeEnvironment.getApplication(), BrowseHistoryActivity.class);
        BrowseHistoryActivity activity = Robolectric.buildActivity(BrowseHistoryActivity.class, intent).setup().get();
        RecyclerView days = activity.findViewById(R.id.recyclerView);
        // Waits for both the listByIds request and a non-empty adapter, because the rows are built
        // only from that answer.
        DiscoveryTestSupport.waitFor(() -> backend.requests().contains("POST product-api/product/listByIds")
                && days.getAdapter().getItemCount() > 0);
        return activity;
    }

    private static String day(BrowseHistoryActivity activity, int position) {
        RecyclerView days = activity.findViewById(R.id.recyclerView);
        return ((TextView) days.getChildAt(position).findViewById(R.id.timeLabelView)).getText().toString();
    }

    /** Browsed products come back from the stand-in grouped by the day they were seen, newest first. */
    @Test
    public void productsGroupedByDay() throws Exception {
        BrowseHistoryActivity activity = open();
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        RecyclerView days = activity.findViewById(R.id.recyclerView);
        // The adapter count is already known, but its rows appear only after layout, so the test
        // waits for them before reading row 0.
        DiscoveryTestSupport.waitFor(() -> days.getChildCount() > 0);
        assertEquals("Dec 16, 2026", day(activity, 0));
        // getItem returns a whole day group. Index 1 is the older day, and index 0 holds the two
        // products seen on the newer day.
        BrowseHistoryAdapter adapter = (BrowseHistoryAdapter) days.getAdapter();
        assertEquals("Dec 15, 2026", adapter.getItem(1).getBrowseTimeDay());
        assertEquals(2, adapter.getItem(0).getPojoList().size());
    }

    /** A product the server no longer returns is dropped from the saved history. */
    @Test
    public void goneProductLeavesTheHistory() throws Exception {
        // The answer leaves out p-mug. The saved list should keep the other two in their
        // newest-first order, lamp then fan.
        backend.answer("product-api/product/listByIds", "{\"statusCode\":200,\"success\":true,\"data\":["
                + "{\"id\":\"p-lamp\",\"nameEn\":\"Lamp\"},{\"id\":\"p-fan\",\"nameEn\":\"Fan\"}]}");
        open();
        assertEquals(2, SPHelper.getSpHelper().getBrowseHistoryViewProductList().size());
        assertEquals("p-lamp", SPHelper.getSpHelper().getBrowseHistoryViewProductList().get(0).getId());
        assertEquals("p-fan", SPHelper.getSpHelper().getBrowseHistoryViewProductList().get(1).getId());
    }

    /** Clearing empties both the list and the saved history. */
    @Test
    public void clearEmptiesTheHistory() throws Exception {
        BrowseHistoryActivity activity = open();
        activity.findViewById(R.id.clearView).performClick();

        // The clear bar hides once nothing is left to clear.
        assertEquals(View.GONE, activity.findViewById(R.id.clearLayout).getVisibility());
        // Either null or empty counts as cleared, since the saved list may read back as either
        // once removed.
        assertTrue(SPHelper.getSpHelper().getBrowseHistoryViewProductList() == null
                || SPHelper.getSpHelper().getBrowseHistoryViewProductList().isEmpty());
    }
}
