/*
 * Opens MainActivity on the Me tab against a signed-in backend from ForumTestSupport, clicks the
 * my-videos entry, and builds the VideoMineActivity that the click started. Each step waits on
 * waitFor before going on: first for the tab to be drawn, then for VideoMineFragment's view, then
 * for the grid's adapter to reach an expected count. The first test reads the tiles built from the
 * backend's default video list. The second answers myVideoList with three entries, two sharing
 * videoId vid-1, and checks that unliking one takes both off.
 */
package com.cj.videoplayer.ui;

import static com.cj.dropshipping.general.DiscoveryTestSupport.waitFor;
import static com.cj.dropshipping.general.activity.forum.ForumTestSupport.asked;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cj.dropshipping.R;
import com.cj.dropshipping.general.activity.forum.ForumTestSupport;
import com.cj.dropshipping.general.activity.main.MainActivity;
import com.cj.order.OrdersBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.standin.BackendStandIn;

/** My videos, opened from the Me tab: the first tab's grid of the user's videos with their counts. */
@RunWith(RobolectricTestRunner.class)
public class VideoMineTest {
    /**
     * A fresh signed-in backend is started for each test and stopped in tearDown.
     */
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = ForumTestSupport.startSignedIn();
    }

    @After
    public void tearDown() {
        ForumTestSupport.stop(backend);
    }

    @Test
    public void myVideosShowTheirTiles() throws Exception {
        // The TAB_INDEX extra makes MainActivity open on the Me tab rather than its default.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra(MainActivity.TAB_INDEX, MainActivity.TAB_MINE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, open).setup().get();
        // The lookup runs once, so the null check in the wait below only keeps it from throwing;
        // it never sees a fragment added later.
        Fragment mine = main.getSupportFragmentManager().findFragmentByTag("main_tab_" + MainActivity.TAB_MINE);
        // The click waits until OrdersBackend.drawn accepts the entry view.
        waitFor(() -> mine != null && mine.getView() != null && OrdersBackend.drawn(mine.getView().findViewById(R.id.mineVideoLayout)));
        mine.getView().findViewById(R.id.mineVideoLayout).performClick();

        // The click only records the start, so the test checks the target class and then builds
        // the activity itself.
        Intent videos = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoMineActivity.class.getName(), videos.getComponent().getClassName());
        VideoMineActivity screen = Robolectric.buildActivity(VideoMineActivity.class, videos).setup().get();
        // The fragment's view can appear after setup() returns, so it is waited for before the
        // grid is read.
        waitFor(() -> OrdersBackend.fragment(screen, VideoMineFragment.class) != null
                && OrdersBackend.fragment(screen, VideoMineFragment.class).getView() != null);
        RecyclerView grid = OrdersBackend.fragment(screen, VideoMineFragment.class).getView().findViewById(R.id.recyclerView);
        // The default list gives two tiles.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 2);
        // each tile shows its like count, and the buy and download counts where its type has them
        waitFor(() -> OrdersBackend.texts(grid).contains("12"));
        // All four counts must be among the grid's shown texts, checked after the like count 12
        // has appeared.
        assertTrue(OrdersBackend.shownTexts(grid).containsAll(java.util.Arrays.asList("12", "2", "7", "3")));
    }

    @Test
    public void unlikingAVideoListedTwiceTakesBothOfItsTilesOff() throws Exception {
        // mv-1 and mv-2 share videoId vid-1 and productId p-100; mv-3 has its own video, so one
        // unlike should leave only mv-3.
        backend.answer("product-api/video/myVideoList", "{\"statusCode\":200,\"success\":true,\"data\":{\"content\":["
                + "{\"id\":\"mv-1\",\"videoId\":\"vid-1\",\"productId\":\"p-100\",\"status\":\"-1\"},"
                + "{\"id\":\"mv-2\",\"videoId\":\"vid-1\",\"productId\":\"p-100\",\"status\":\"-1\"},"
                + "{\"id\":\"mv-3\",\"videoId\":\"vid-9\",\"productId\":\"p-200\",\"status\":\"1\",\"likeNum\":3}]}}");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra(MainActivity.TAB_INDEX, MainActivity.TAB_MINE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, open).setup().get();
        Fragment mine = main.getSupportFragmentManager().findFragmentByTag("main_tab_" + MainActivity.TAB_MINE);
        waitFor(() -> mine != null && mine.getView() != null && OrdersBackend.drawn(mine.getView().findViewById(R.id.mineVideoLayout)));
        mine.getView().findViewById(R.id.mineVideoLayout).performClick();
        VideoMineActivity screen = Robolectric.buildActivity(VideoMineActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        waitFor(() -> OrdersBackend.fragment(screen, VideoMineFragment.class) != null
                && OrdersBackend.fragment(screen, VideoMineFragment.class).getView() != null);
        RecyclerView grid = OrdersBackend.fragment(screen, VideoMineFragment.class).getView().findViewById(R.id.recyclerView);
        // Position 0 must also have a bound view holder, or the click below would have no view to
        // press.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 3
                && grid.findViewHolderForAdapterPosition(0) != null);

        // Unlikes the tile at position 0, which is mv-1.
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.deleteView).performClick();
        // Waits both for the cancelLikeVideo request and for the grid to shrink from three.
        waitFor(() -> asked(backend, "product-api/video/cancelLikeVideo") && grid.getAdapter().getItemCount() < 3);
        assertFalse(OrdersBackend.shownTexts(grid).contains("Unlike"));
        // Three tiles minus the two vid-1 tiles leaves one.
        assertEquals(1, grid.getAdapter().getItemCount());
    }
}
