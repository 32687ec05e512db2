package com.cj.dropshipping.general.activity.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cj.dropshipping.R;
import com.cj.dropshipping.general.DiscoveryTestSupport;


import backend.standin.BackendStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SourcingProductDetailActivityTest {
    private BackendStandIn backend;

    @Before
    public void start() throws Exception {
        backend = DiscoveryTestSupport.startBackend();
    }

    @After
    public void stop() {
        DiscoveryTestSupport.stopBackend(backend);
    }

    /** Opened as the image search and the wishlist open a sourcing product. */
    private SourcingProductDetailActivity open(String id) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SourcingProductDetailActivity.startActivityInstance(from, id, null, true);
        Intent started = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(SourcingProductDetailActivity.class, started).setup().get();
    }

    private static String text(Activity activity, int id) {
        // While the screen loads, a loading view stands in for its content and the id is not found.
        TextView view = activity.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }

    /**
     * The stand-in's sourcing product shows its name and price with the add button; collecting it
     * tells the server and shows "added to wishlist".
     */
    @Test
    public void productShowsAndIsCollected() throws Exception {
        SourcingProductDetailActivity activity = open("src-1");
        DiscoveryTestSupport.waitFor(() -> "Bamboo desk organizer".equals(text(activity, R.id.productNameView)));
        assertEquals("$12.50", text(activity, R.id.productPriceView));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.sourcingAddView).getVisibility());

        activity.findViewById(R.id.collectImageView).performClick();
        DiscoveryTestSupport.waitFor(() -> backend.requests().contains("POST product-api/myProduct/collect"));
        DiscoveryTestSupport.waitFor(() -> !text(activity, R.id.collectResultView).isEmpty());
        assertEquals(activity.getString(R.string.label_added_to_wishlist), text(activity, R.id.collectResultView));
    }

    /** Without a product id the screen closes at once and asks nothing. */
    @Test
    public void noIdClosesTheScreen() {
        SourcingProductDetailActivity activity = open("");
        assertTrue(activity.isFinishing());
        assertTrue(backend.requests().isEmpty());
    }

    /** A detail the server refuses shows the error view in place of the product. */
    @Test
    public void refusedDetailShowsTheErrorView() throws Exception {
        backend.answer("source/detail", "{\"statusCode\":500,\"success\":false,\"message\":\"No such product\"}");
        SourcingProductDetailActivity activity = open("src-gone");
        View normal = activity.findViewById(R.id.normalContentView);
        DiscoveryTestSupport.waitFor(() -> normal.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.error_group).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.sourcingAddView).getVisibility());
    }
}
