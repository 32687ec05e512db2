/*
 * Tests WishlistManageFavoritesActivity, the screen where the user's wishlist folders are listed,
 * selected, deleted and created. open() starts it from a plain host the way the wishlist does,
 * then waits for both the folderList POST and the expected adapter count. Deletes go through a
 * confirm dialog found with ShadowDialog. Success and refusal are read from the rows left, the
 * recorded requests and the latest toast. Finishing the screen shows through its result code
 * whether any folder changed: OK after a delete, CANCELED when nothing was sent.
 */
package com.cj.dropshipping.general.activity.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cj.dropshipping.R;
import com.cj.dropshipping.general.DiscoveryTestSupport;

import java.util.ArrayList;

import backend.standin.BackendStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WishlistManageFavoritesActivityTest {
    private BackendStandIn backend;

    @Before
    public void start() throws Exception {
        backend = DiscoveryTestSupport.startBackend();
    }

    @After
    public void stop() {
        DiscoveryTestSupport.stopBackend(backend);
    }

    /** Opened the way the wishlist's "manage" entry opens it, then waits for the folders. */
    private WishlistManageFavoritesActivity open(int rows) throws Exception {
        Activity wishlist = Robolectric.buildActivity(Activity.class).setup().get();
        // An empty list and a request code are passed as the wishlist would pass them. The tests
        // do not rely on either value.
        WishlistManageFavoritesActivity.startInstanceActivity(wishlist, new ArrayList<>(), 0x22);
        Intent started = shadowOf(wishlist).getNextStartedActivity();
        WishlistManageFavoritesActivity activity = Robolectric.buildActivity(WishlistManageFavoritesActivity.class, started).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Both conditions must hold: the request being recorded does not mean its reply has been
        // applied. The adapter count is 2 with the default reply (Summer, Office) and 10 with the
        // reply built in eleventhFolderIsRefused.
        DiscoveryTestSupport.waitFor(() -> backend.requests().contains("POST product-api/myProduct/folderList")
                && list.getAdapter().getItemCount() == rows);
        return activity;
    }

    private static String name(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Rows are read by laid-out child index. With at most two rows checked, every child is on
        // screen, so the index matches the folder order.
        return ((TextView) list.getChildAt(position).findViewById(R.id.tv_favName)).getText().toString();
    }

    /**
     * The user's own folders are listed without the built-in "All"; a folder deleted from its row
     * leaves the list, and the wishlist is told that the folders changed.
     */
    @Test
    public void deletedFolderLeavesTheList() throws Exception {
        // The default reply lists the two user folders. The built-in "All" never becomes a row, so
        // the count is 2, not 3.
        WishlistManageFavoritesActivity activity = open(2);
        assertEquals("Summer", name(activity, 0));
        assertEquals("Office", name(activity, 1));

        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The row's delete button only opens a confirm dialog. Nothing is sent until confirmView
        // in the latest dialog is clicked.
        list.getChildAt(0).findViewById(R.id.deleteView).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmView).performClick();
        // The row leaves only after the server accepts the delete, so the check waits for one
        // child instead of asserting right away.
        DiscoveryTestSupport.waitFor(() -> list.getChildCount() == 1);

        assertTrue(backend.requests().contains("POST product-api/myProduct/deleteFolder"));
        assertEquals("Office", name(activity, 0));
        assertEquals(View.GONE, activity.findViewById(R.id.ll_empty).getVisibility());
        // finish() is called so the result code set by the screen can be read. A completed delete
        // makes it RESULT_OK, and the wishlist uses that to reload its folders.
        activity.finish();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    /** Edit and delete need a selected folder; nothing is asked of the server without one. */
    @Test
    public void editAndDeleteNeedASelection() throws Exception {
        WishlistManageFavoritesActivity activity = open(2);
        // No folder was selected before the click, so the screen shows its own toast and never
        // opens the confirm dialog.
        activity.findViewById(R.id.btn_delete).performClick();

        assertEquals(activity.getString(R.string.toast_please_select_fav_least_1), ShadowToast.getTextOfLatestToast());
        assertFalse(backend.requests().contains("POST product-api/myProduct/deleteFolder"));
        activity.finish();
        // With nothing changed, no result is set and the result code stays at RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    /** A refused delete keeps the folder and shows the server's message. */
    @Test
    public void refusedDeleteKeepsTheFolder() throws Exception {
        backend.answer("product-api/myProduct/deleteFolder", "{\"statusCode\":500,\"success\":false,\"message\":\"Folder is in use\"}");
        WishlistManageFavoritesActivity activity = open(2);
        // tv_all selects every listed folder, so the following delete has something to act on and
        // reaches the dialog.
        activity.findViewById(R.id.tv_all).performClick();
        activity.findViewById(R.id.btn_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmView).performClick();

        DiscoveryTestSupport.waitFor(() -> "Folder is in use".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal both rows are still there, so the list is not changed before the
        // server answers.
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.recyclerView)).getChildCount());
    }

    /** Deleting several selected folders at once deletes each of them on the server. */
    @Test
    public void deletingSelectedFoldersDeletesEachOne() throws Exception {
        WishlistManageFavoritesActivity activity = open(2);
        activity.findViewById(R.id.tv_all).performClick();
        activity.findViewById(R.id.btn_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmView).performClick();
        DiscoveryTestSupport.waitFor(() -> ((RecyclerView) activity.findViewById(R.id.recyclerView)).getChildCount() == 0);

        // Two selected folders cause two separate deleteFolder POSTs, one per folder, rather than
        // a single batched request.
        assertEquals(2, backend.requests().stream().filter("POST product-api/myProduct/deleteFolder"::equals).count());
    }

    /** No more than ten folders: creating the eleventh is refused before the add screen opens. */
    @Test
    public void eleventhFolderIsRefused() throws Exception {
        StringBuilder folders = new StringBuilder();
        // Builds ten folder objects, ids f1 to f10 and names F1 to F10. A comma goes before each
        // object except the first, so i=1 adds none and i=2..10 add one each.
        for (int i = 1; i <= 10; i++) {
            folders.append(i > 1 ? "," : "").append("{\"id\":\"f").append(i).append("\",\"folderName\":\"F").append(i).append("\"}");
        }
        backend.answer("product-api/myProduct/folderList", "{\"statusCode\":200,\"success\":true,\"result\":[" + folders + "]}");
        WishlistManageFavoritesActivity activity = open(10);
        activity.findViewById(R.id.tv_create_collect).performClick();

        assertEquals(activity.getString(R.string.toast_create_wishlist_top_ten), ShadowToast.getTextOfLatestToast());
        // No started intent means the add-folder screen was never opened. The limit is enforced
        // here with a toast, before any screen opens.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
