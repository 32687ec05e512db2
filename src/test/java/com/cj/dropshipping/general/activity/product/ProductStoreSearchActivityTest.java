/*
 * Robolectric tests for the search button of ProductStoreSearchActivity. A non-blank keyword is
 * trimmed and posted as a sticky ProductStoreSearchContentEvent on the default EventBus, and the
 * screen finishes. Whitespace-only input shows a toast, posts nothing and keeps the screen open.
 */
package com.cj.dropshipping.general.activity.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.events.ProductStoreSearchContentEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProductStoreSearchActivityTest {

    @After
    public void clearEvents() {
        // Sticky events outlive the activity on the default bus. Without this cleanup, the
        // blank-input test's assertNull could fail on an event the other test left behind.
        EventBus.getDefault().removeAllStickyEvents();
    }

    /**
     * A keyword goes back to the product list it came from (as a sticky event) and the screen
     * closes.
     */
    @Test
    public void keywordGoesBackToTheListAndCloses() {
        ProductStoreSearchActivity activity = Robolectric.buildActivity(ProductStoreSearchActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.searchInputView)).setText("  desk lamp ");
        activity.findViewById(R.id.searchView).performClick();

        ProductStoreSearchContentEvent event = EventBus.getDefault().getStickyEvent(ProductStoreSearchContentEvent.class);
        // Outer spaces are trimmed and the inner one kept: "  desk lamp " becomes "desk lamp".
        assertEquals("desk lamp", event.getSearchContent());
        assertTrue(activity.isFinishing());
    }

    /**
     * Blank input is refused with a toast; nothing is searched and the screen stays.
     */
    @Test
    public void blankKeywordIsRefused() {
        ProductStoreSearchActivity activity = Robolectric.buildActivity(ProductStoreSearchActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.searchInputView)).setText("   ");
        activity.findViewById(R.id.searchView).performClick();

        assertNull(EventBus.getDefault().getStickyEvent(ProductStoreSearchContentEvent.class));
        assertFalse(activity.isFinishing());
        // The toast text must match the app's empty-content string resource.
        assertEquals(activity.getString(R.string.toast_content_cannot_be_empty), ShadowToast.getTextOfLatestToast());
    }
}
