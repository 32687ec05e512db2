/*
 * Tests the screen that adds or renames wishlist folders. Each test starts it with Robolectric
 * from an intent whose boolean START_ACTIVITY_INTENT picks adding (true, posts addFolder) or
 * renaming (false, posts updateFolder), and whose bundle extras carry folder lists. The tests type
 * names into the editors inside the screen's RecyclerView and press the enter view. They then
 * check the requests the backend recorded, the result code, and any toast. A name that matches an
 * existing folder must be stopped on the device, with no request.
 */
package com.cj.dropshipping.general.activity.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.cj.dropshipping.R;
import com.cj.dropshipping.general.DiscoveryTestSupport;
import com.cj.order.dataCore.pojo.WishlistFavoriteBean;

import java.util.ArrayList;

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
public class AddFavoriteForWihslistActivityTest {
    /**
     * Records each request as a "METHOD path" string, such as "POST
     * product-api/myProduct/addFolder", which the assertions match exactly.
     */
    private BackendStandIn backend;

    @Before
    public void start() throws Exception {
        backend = DiscoveryTestSupport.startBackend();
    }

    @After
    public void stop() {
        DiscoveryTestSupport.stopBackend(backend);
    }

    /**
     * Opens in add mode, with one existing folder "Summer" passed in BUNDLE2 as the names a new
     * folder must not repeat. existingNameIsRefused depends on that entry.
     */
    private AddFavoriteForWihslistActivity openAddFolder() {
        ArrayList<WishlistFavoriteBean> existing = new ArrayList<>();
        existing.add(new WishlistFavoriteBean("1", "Summer", 3, 1, false, 0));
        Intent intent = new Intent().putExtra(BaseCenterActivity.START_ACTIVITY_INTENT, true)
                .putExtra(BaseCenterActivity.START_ACTIVITY_INTENT_BUNDLE2, existing);
        return Robolectric.buildActivity(AddFavoriteForWihslistActivity.class, intent).setup().get();
    }

    private static void typeName(Activity activity, String name) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Idles the main looper so the RecyclerView lays out its rows. Until then getChildAt(0)
        // has no row to return.
        shadowOf(Looper.getMainLooper()).idle();
        EditText editView = list.getChildAt(0).findViewById(R.id.editView);
        editView.requestFocus();
        editView.setText(name);
    }

    /**
     * A new folder name is posted and the screen closes with OK, for the list to reload.
     */
    @Test
    public void newFolderIsSaved() throws Exception {
        AddFavoriteForWihslistActivity activity = openAddFolder();
        typeName(activity, "Winter");
        activity.findViewById(R.id.enterView).performClick();

        // The save answer arrives later, so the test waits for the screen to finish before it
        // reads the requests and the result code.
        DiscoveryTestSupport.waitFor(activity::isFinishing);
        assertTrue(backend.requests().toString(), backend.requests().contains("POST product-api/myProduct/addFolder"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    /**
     * Two folders renamed together are each saved under their new name.
     */
    @Test
    public void twoRenamedFoldersAreBothSaved() throws Exception {
        ArrayList<WishlistFavoriteBean> folders = new ArrayList<>();
        folders.add(new WishlistFavoriteBean("1", "Summer", 3, 1, false, 0));
        folders.add(new WishlistFavoriteBean("2", "Winter", 2, 1, false, 0));
        // Rename mode, with the same list passed as both bundles. The two folders are renamed to
        // "Beach" and "Snow", names that match neither existing folder.
        Intent intent = new Intent().putExtra(BaseCenterActivity.START_ACTIVITY_INTENT, false)
                .putExtra(BaseCenterActivity.START_ACTIVITY_INTENT_BUNDLE, folders)
                .putExtra(BaseCenterActivity.START_ACTIVITY_INTENT_BUNDLE2, folders);
        AddFavoriteForWihslistActivity activity = Robolectric.buildActivity(AddFavoriteForWihslistActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        shadowOf(Looper.getMainLooper()).idle();
        // Row i edits the i-th folder of the list, so row 0 becomes "Beach" and row 1 "Snow".
        for (int i = 0; i < 2; i++) {
            EditText editView = list.getChildAt(i).findViewById(R.id.editView);
            editView.requestFocus();
            editView.setText(i == 0 ? "Beach" : "Snow");
        }
        activity.findViewById(R.id.enterView).performClick();

        DiscoveryTestSupport.waitFor(activity::isFinishing);
        // Exactly two updateFolder posts are expected: one request per renamed folder, not one
        // request for both.
        assertEquals(backend.requests().toString(), 2, backend.requests().stream()
                .filter("POST product-api/myProduct/updateFolder"::equals).count());
        // lastBody gives the most recent body sent to that path, which here holds the second row's
        // name.
        assertTrue(backend.lastBody("product-api/myProduct/updateFolder").contains("Snow"));
    }

    /**
     * The name of an existing folder is refused before any request.
     */
    @Test
    public void existingNameIsRefused() {
        AddFavoriteForWihslistActivity activity = openAddFolder();
        typeName(activity, "Summer");
        activity.findViewById(R.id.enterView).performClick();

        // The check runs right after the click with no waiting, because the duplicate name is
        // refused before anything is sent.
        assertFalse(activity.isFinishing());
        assertTrue(backend.requests().toString(), backend.requests().isEmpty());
        assertEquals(activity.getString(R.string.suggest_fav_name_repeat), ShadowToast.getTextOfLatestToast());
    }
}
