/*
 * Drives SearchImageActivity under Robolectric against a fresh `backend` started before each test
 * and stopped after it. Each test writes a small photo file into the app cache, starts the screen
 * through its own start call from a plain host activity, then checks the upload request, the
 * result adapter and which views are visible. Tests that need a different reply set it with
 * `backend.answer` before the screen opens.
 */
package com.cj.dropshipping.general.activity.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.pojo.product.NormalCJProductInfoPojo;
import com.cj.dropshipping.general.DiscoveryTestSupport;

import java.io.File;
import java.nio.file.Files;

import backend.standin.BackendStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SearchImageActivityTest {
    private BackendStandIn backend;
    private File photo;

    @Before
    public void start() throws Exception {
        backend = DiscoveryTestSupport.startBackend();
        // The screen is given this file's path. missingPhotoClosesTheScreen passes a sibling path
        // that is never written, so the only difference between the two cases is whether the file
        // exists.
        photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg");
        // The file only needs to exist and have content. The byte values are written as given.
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
    }

    @After
    public void stop() {
        DiscoveryTestSupport.stopBackend(backend);
    }

    /** Opened as the home tab's camera entry opens it, with the picked photo and no results yet. */
    private SearchImageActivity open(String path) {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // The start call only fires an intent from `home`. The next line takes that intent from
        // the shadow and builds the real screen with it, so the extras reach the screen the same
        // way they do in the app.
        SearchImageActivity.startActivityInstance(home, path, null);
        return Robolectric.buildActivity(SearchImageActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static BaseQuickAdapter<NormalCJProductInfoPojo, ?> results(Activity activity) {
        // The cast is unchecked because getAdapter returns a plain RecyclerView.Adapter. It holds
        // only while the screen keeps a BaseQuickAdapter of product items on this list.
        return (BaseQuickAdapter<NormalCJProductInfoPojo, ?>) ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter();
    }

    /** The photo is uploaded to the stand-in and its alike products listed, sourced ones marked. */
    @Test
    public void alikeProductsListed() throws Exception {
        SearchImageActivity activity = open(photo.getPath());
        // The default upload reply yields two products. The checks below expect the first to be
        // unsourced and the second sourced.
        DiscoveryTestSupport.waitFor(() -> results(activity).getData().size() == 2);
        assertTrue(backend.requests().toString(), backend.requests().stream().anyMatch(r -> r.endsWith("product/v1/searchUpload")));
        assertFalse(results(activity).getItem(0).isbSourcingProduct());
        assertTrue(results(activity).getItem(1).isbSourcingProduct());
        DiscoveryTestSupport.assertDrawn(activity, results(activity).getItem(0).getNameEn());
    }

    /** No alike products: the empty view takes the list's place. */
    @Test
    public void nothingAlikeShowsTheEmptyView() throws Exception {
        // The same empty reply is registered under both path prefixes, so the test holds whichever
        // of the two bases the screen posts the upload to.
        for (String base : new String[]{"elastic-api", "website-api"}) {
            backend.answer(base + "/product/v1/searchUpload", "{\"statusCode\":200,\"success\":true,\"data\":{\"content\":[]}}");
        }
        SearchImageActivity activity = open(photo.getPath());
        View list = activity.findViewById(R.id.recyclerView);
        // Waiting on the list going GONE rather than on the request keeps the empty-view check
        // from running before the reply is shown.
        DiscoveryTestSupport.waitFor(() -> list.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.emptyLayout).getVisibility());
    }

    /** A photo that is no longer there closes the screen before anything is sent. */
    @Test
    public void missingPhotoClosesTheScreen() {
        // This name sits in the same cache directory but is never written, so the file does not
        // exist.
        SearchImageActivity activity = open(new File(photo.getParentFile(), "gone.jpg").getPath());
        assertTrue(activity.isFinishing());
        // This is checked right after setup, which works only because the screen finishes before
        // it sends anything.
        assertTrue(backend.requests().isEmpty());
    }
}
