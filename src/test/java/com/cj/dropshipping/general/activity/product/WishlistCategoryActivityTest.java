/*
 * Tests WishlistCategoryActivity, which lists a wishlist folder's categories and hands the chosen
 * one back as an activity result. open() starts it from a plain host with a category id, the
 * folder "fav-summer" and a number, then waits until three category rows are drawn from the
 * default folderCategory reply. The tests read each row's selected state from its name view, and
 * read the returned category from the START_ACTIVITY_INTENT extra on the shadow's result intent.
 */
package com.cj.dropshipping.general.activity.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cj.dropshipping.R;
import com.cj.dropshipping.general.DiscoveryTestSupport;

import backend.standin.BackendStandIn;
import moudle.cj.common.base.activity.BaseCenterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WishlistCategoryActivityTest {
    private BackendStandIn backend;

    @Before
    public void start() throws Exception {
        backend = DiscoveryTestSupport.startBackend();
    }

    @After
    public void stop() {
        DiscoveryTestSupport.stopBackend(backend);
    }

    /** Opened the way the wishlist's filter opens it, for a folder and its current category. */
    private WishlistCategoryActivity open(String category) throws Exception {
        Activity wishlist = Robolectric.buildActivity(Activity.class).setup().get();
        // The first argument decides which row starts selected. The number is passed as the
        // wishlist screen would pass it.
        WishlistCategoryActivity.startInstanceActivity(wishlist, category, "fav-summer", 4486);
        Intent started = shadowOf(wishlist).getNextStartedActivity();
        WishlistCategoryActivity activity = Robolectric.buildActivity(WishlistCategoryActivity.class, started).setup().get();
        RecyclerView list = activity.findViewById(R.id.categoryRecyclerView);
        // Three rows are expected from the default reply: "All" followed by two categories.
        // Opening only after they are laid out keeps every test from reading rows that do not
        // exist yet.
        DiscoveryTestSupport.waitFor(() -> list.getChildCount() == 3);
        return activity;
    }

    private static TextView row(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.categoryRecyclerView);
        // getChildAt counts laid-out children, not adapter positions. The two agree here only
        // because all three rows fit on screen.
        return list.getChildAt(position).findViewById(R.id.categoryNameView);
    }

    /**
     * The folder's categories come from the stand-in with the current one marked; a tapped row is
     * what confirm hands back.
     */
    @Test
    public void tappedCategoryIsConfirmed() throws Exception {
        WishlistCategoryActivity activity = open("cat-elec");
        // The backend records each request as "METHOD path", so this checks that the categories
        // were fetched with a POST.
        assertTrue(backend.requests().contains("POST product-api/myProduct/folderCategory"));
        assertEquals("All", row(activity, 0).getText().toString());
        // Row 2 is the category passed to open ("cat-elec"), and row 1 is "cat-home". Tapping row
        // 1 moves the mark from index 2 to index 1, and confirm then returns "cat-home".
        assertTrue(row(activity, 2).isSelected());
        assertFalse(row(activity, 1).isSelected());

        ((RecyclerView) activity.findViewById(R.id.categoryRecyclerView)).getChildAt(1).performClick();
        // The new mark appears only after the rows are rebound, so the check waits instead of
        // reading right after the click.
        DiscoveryTestSupport.waitFor(() -> row(activity, 1).isSelected());
        assertFalse(row(activity, 2).isSelected());
        activity.findViewById(R.id.btn_confirm).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The picked category travels back as a string extra under START_ACTIVITY_INTENT, not as a
        // row index.
        assertEquals("cat-home", shadowOf(activity).getResultIntent().getStringExtra(BaseCenterActivity.START_ACTIVITY_INTENT));
    }

    /** Reset answers OK with an empty category, whatever was selected. */
    @Test
    public void resetHandsBackNoCategory() throws Exception {
        WishlistCategoryActivity activity = open("cat-elec");
        // No row is tapped first, yet "cat-elec" was marked when the screen opened. Reset still
        // returns an empty string.
        activity.findViewById(R.id.btn_reset).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The extra is the empty string rather than null, so a caller can read "no category"
        // without a null check.
        assertEquals("", shadowOf(activity).getResultIntent().getStringExtra(BaseCenterActivity.START_ACTIVITY_INTENT));
    }

    /** A refused request shows the server's message and lists nothing. */
    @Test
    public void refusedRequestShowsItsMessage() throws Exception {
        backend.answer("product-api/myProduct/folderCategory", "{\"statusCode\":500,\"success\":false,\"message\":\"Folder not found\"}");
        Activity wishlist = Robolectric.buildActivity(Activity.class).setup().get();
        // No current category and an unknown folder, opened by hand because open() waits for three
        // rows that never come on a refusal.
        WishlistCategoryActivity.startInstanceActivity(wishlist, null, "gone", 4486);
        WishlistCategoryActivity activity = Robolectric.buildActivity(WishlistCategoryActivity.class,
                shadowOf(wishlist).getNextStartedActivity()).setup().get();

        // The toast carries the server's message text unchanged, so the wait matches it exactly.
        DiscoveryTestSupport.waitFor(() -> "Folder not found".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.categoryRecyclerView)).getChildCount());
    }
}
