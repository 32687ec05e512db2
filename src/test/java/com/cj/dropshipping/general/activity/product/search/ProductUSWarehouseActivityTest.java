/*
 * Checks ProductUSWarehouseActivity opened through its ARouter path with no user signed in.
 * Products loaded from the backend fill the grid. A 40300 answer on both warehouse endpoints
 * replaces the content with the error view. The search control, whether its icon or the word
 * beside it, leads to LoginActivity. Each test starts and stops its own backend.
 */
package com.cj.dropshipping.general.activity.product.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cj.accountmoudle.ui.activity.LoginActivity;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.pojo.product.NormalCJProductInfoPojo;
import com.cj.dropshipping.general.DiscoveryTestSupport;

import backend.standin.BackendStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProductUSWarehouseActivityTest {
    private BackendStandIn backend;

    @Before
    public void start() throws Exception {
        backend = DiscoveryTestSupport.startBackend();
    }

    @After
    public void stop() {
        DiscoveryTestSupport.stopBackend(backend);
    }

    /** Opened by its route, as the login screen's US warehouse entry opens it. */
    private ProductUSWarehouseActivity open() {
        // Navigating with the application as context starts the activity on the application. The
        // captured intent builds the screen, so it reads exactly the extras the route navigation
        // put in.
        ARouter.getInstance().build("/app/main/product/ProductUSWarehouseActivity").navigation(RuntimeEnvironment.getApplication());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(ProductUSWarehouseActivity.class, intent).setup().get();
    }

    /** The stand-in's US warehouse products fill the grid. */
    @Test
    public void warehouseProductsListed() throws Exception {
        ProductUSWarehouseActivity activity = open();
        RecyclerView grid = activity.findViewById(R.id.recyclerView);
        // Waits for three adapter items and at least one laid-out child. The item count can be set
        // before layout, and then assertDrawn would have nothing drawn to find.
        DiscoveryTestSupport.waitFor(() -> grid.getAdapter().getItemCount() == 3 && grid.getChildCount() > 0);
        assertEquals("US Warehouse", ((TextView) activity.findViewById(R.id.titleView)).getText().toString());
        // The adapter is cast to BaseQuickAdapter to read the product bean at position 0.
        assertEquals("Cordless hand vacuum", ((NormalCJProductInfoPojo) ((com.chad.library.adapter.base.BaseQuickAdapter) grid.getAdapter()).getItem(0)).getNameEn());
        DiscoveryTestSupport.assertDrawn(activity, "Cordless hand vacuum");
    }

    /** A 40300 answer swaps the list for the error view offering to go to the web search. */
    @Test
    public void refusedSearchOffersTheWeb() throws Exception {
        // Both the elastic-api and website-api paths get the refusal, so the screen receives 40300
        // whichever endpoint it calls.
        backend.answer("elastic-api/product/usWarehouse", "{\"statusCode\":40300,\"success\":false,\"message\":\"Too many requests\"}");
        backend.answer("website-api/product/usWarehouse", "{\"statusCode\":40300,\"success\":false,\"message\":\"Too many requests\"}");
        ProductUSWarehouseActivity activity = open();
        View normal = activity.findViewById(R.id.normalContentView);
        // normalContentView turning GONE marks the swap to the error view, whose reload text is
        // the direct-now label.
        DiscoveryTestSupport.waitFor(() -> normal.getVisibility() == View.GONE);
        assertEquals(activity.getString(R.string.common_label_direct_now),
                ((TextView) activity.findViewById(R.id.error_reload_tv)).getText().toString());
    }

    /** Searching the warehouse asks a signed-out user to sign in first. */
    @Test
    public void searchNeedsSignIn() throws Exception {
        ProductUSWarehouseActivity activity = open();
        // setUp signs nobody in, so the search icon's click starts LoginActivity instead of the
        // warehouse search.
        activity.findViewById(R.id.rightImageView).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** A tap on the word Search beside its picture acts as on the picture. */
    @Test
    public void theWordSearchActsAsItsPicture() throws Exception {
        ProductUSWarehouseActivity activity = open();
        // The word is the second child of the icon's parent. It is tapped with real touch events
        // through the decor view rather than performClick, so the touch reaches whichever view
        // handles touches at that point.
        View word = ((ViewGroup) activity.findViewById(R.id.rightImageView).getParent()).getChildAt(1);
        int[] at = new int[2];
        word.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // ACTION_DOWN and then ACTION_UP at the word's centre, in window coordinates and with
            // one timestamp, form a single tap.
            activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, at[0] + word.getWidth() / 2f, at[1] + word.getHeight() / 2f, 0));
        }
        // A View performs its click in a runnable posted after ACTION_UP, so the started activity
        // can appear only after the looper runs.
        DiscoveryTestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
