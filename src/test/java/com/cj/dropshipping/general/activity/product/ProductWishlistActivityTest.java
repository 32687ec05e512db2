package com.cj.dropshipping.general.activity.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.dropshipping.R;
import com.cj.dropshipping.general.DiscoveryTestSupport;

import backend.standin.BackendStandIn;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The older wishlist screen (no screen opens it now: opened by its own start call). */
@RunWith(RobolectricTestRunner.class)
public class ProductWishlistActivityTest {
    private BackendStandIn backend;

    @Before
    public void start() throws Exception {
        backend = DiscoveryTestSupport.startBackend();
    }

    @After
    public void stop() {
        UserDataManager.instance().clearUserInfo();
        DiscoveryTestSupport.stopBackend(backend);
    }

    private ProductWishlistActivity open() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ProductWishlistActivity.startInstanceActivity(from);
        return Robolectric.buildActivity(ProductWishlistActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    /** The signed-in user's wishlist folders from the stand-in show as tabs, the first one selected. */
    @Test
    public void foldersShowAsTabs() throws Exception {
        DiscoveryTestSupport.signIn();
        ProductWishlistActivity activity = open();
        RecyclerView tabs = activity.findViewById(R.id.tabRecyclerView);
        DiscoveryTestSupport.waitFor(() -> tabs.getChildCount() == 3);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_tablayout).getVisibility());
        assertEquals(activity.getString(R.string.label_wishlist_tab_brackets, "Summer", 4),
                ((TextView) tabs.getChildAt(1).findViewById(R.id.textview)).getText().toString());
                DiscoveryTestSupport.assertDrawn(activity, activity.getString(R.string.label_wishlist_tab_brackets, "Summer", 4));
    }

    /** A signed-in user without any wishlist folder gets the screen with no folder tabs, and no crash. */
    @Test
    public void noFoldersShowNoTabs() throws Exception {
        backend.answer("product-api/myProduct/folderList", "{\"statusCode\":200,\"code\":200,\"success\":true,\"result\":[]}");
        // an exception thrown while the answer is shown ends here (on a device it ends the app)
        List<Throwable> crashes = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            DiscoveryTestSupport.signIn();
            ProductWishlistActivity activity = open();
            DiscoveryTestSupport.waitFor(() -> backend.requests().stream().anyMatch(r -> r.endsWith("product-api/myProduct/folderList")));
            ProductTestSupport.settle();
            assertTrue(crashes.toString(), crashes.isEmpty());
            assertEquals(0, ((RecyclerView) activity.findViewById(R.id.tabRecyclerView)).getChildCount());
        } finally {
            RxJavaPlugins.reset();
        }
    }

    /** A guest gets the empty view and no request. */
    @Test
    public void guestSeesTheEmptyViewWithoutAsking() throws Exception {
        ProductWishlistActivity activity = open();
        ProductTestSupport.settle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.appendEmptyView).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.recyclerView).getVisibility());
        assertFalse(backend.requests().toString(), backend.requests().stream().anyMatch(r -> r.contains("myProduct/")));
    }
}
