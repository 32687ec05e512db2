package com.cj.dropshipping.general.activity.video;

import static com.cj.dropshipping.general.DiscoveryTestSupport.waitFor;
import static com.cj.dropshipping.general.activity.forum.ForumTestSupport.asked;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.cj.dropshipping.R;
import com.cj.dropshipping.general.activity.forum.ForumTestSupport;
import com.cj.order.OrdersBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.standin.BackendStandIn;

/** Video management (no caller in the app: opened directly), its first tab lists the user's videos. */
@RunWith(RobolectricTestRunner.class)
public class VideoManagementTest {
    private BackendStandIn backend;
    private VideoManagementActivity screen;

    @Before
    public void setUp() throws Exception {
        backend = ForumTestSupport.startSignedIn();
    }

    @After
    public void tearDown() {
        OrdersBackend.release(screen);
        ForumTestSupport.stop(backend);
    }

    @Test
    public void theListDrawsEachVideoWithItsProductAndPlayCount() throws Exception {
        screen = Robolectric.buildActivity(VideoManagementActivity.class).setup().get();
        waitFor(() -> asked(backend, "product-api/video/mineList"));
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2
                && list.findViewHolderForAdapterPosition(1) != null);
        // each row (a slide-to-delete row, as the adapter casts it) is drawn with its video's product and play count
        assertTrue(OrdersBackend.drawn(list.findViewHolderForAdapterPosition(0).itemView));
        assertTrue(OrdersBackend.shownTexts(list).containsAll(java.util.Arrays.asList(
                "Adjustable LED desk lamp", "1.2k views", "Folding phone stand", "86 views")));
    }
}
