/*
 * Drives the product video player through the same ARouter route the product screen uses, against
 * a backend that is started signed in before each test and stopped after it. The first test checks
 * three things: the route resolves to VideoPlayNewActivity, the main fragment is attached, and the
 * play list, video list and play address endpoints are asked, counted by request path suffix. The
 * second test feeds a two-video list with no cover fields and makes RxJava's io work run inline.
 * It then opens the index strip and expects no error to reach RxJava's global handler.
 * RxJavaPlugins.reset in the finally block undoes both hooks so later tests see default RxJava
 * behaviour.
 */
package com.cj.dropshipping.general.activity.video;

import static com.cj.dropshipping.general.DiscoveryTestSupport.waitFor;
import static com.cj.dropshipping.general.activity.forum.ForumTestSupport.asked;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cj.dropshipping.R;
import com.cj.dropshipping.general.activity.forum.ForumTestSupport;
import com.cj.videoplayer.ui.fragmentNew.NewVideoPlay2Fragment;
import com.cj.videoplayer.ui.fragmentNew.NewVideoPlayMainFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import backend.standin.BackendStandIn;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import moudle.cj.common.base.activity.BaseCenterActivity;

/** A product's videos, opened by the route the product screen uses. */
@RunWith(RobolectricTestRunner.class)
public class ProductVideoTest {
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
    public void theProductsVideosAndTheNextOnesLoadWithTheirPlayAddresses() throws Exception {
        // The video id to start on and the product id under the bundle key are the extras the
        // product screen passes. Under Robolectric, navigation only records the started intent, so
        // the next line reads it back.
        ARouter.getInstance().build("/app/main/video/VideoPlayNewActivity").withString("videoId", "vid-2")
                .withString(BaseCenterActivity.START_ACTIVITY_INTENT_BUNDLE, "p-100").navigation(RuntimeEnvironment.getApplication());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VideoPlayNewActivity.class.getName(), intent.getComponent().getClassName());

        // setup runs create, start and resume, so the fragment manager already holds the main
        // fragment when it is searched.
        VideoPlayNewActivity activity = Robolectric.buildActivity(VideoPlayNewActivity.class, intent).setup().get();
        assertNotNull(activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof NewVideoPlayMainFragment).findFirst().orElse(null));
        waitFor(() -> asked(backend, "product-api/video/getPlayList"));
        // each product of the list (this one and the next) has its videos looked up, and each
        // video its play address
        waitFor(() -> count("product-api/video/selectVideoListByLocProductId") == 2);
        // Four is the total number of videos across the two lists the backend returns, one play
        // address lookup per video. The counts are waited for because the lookups finish after the
        // activity is built.
        waitFor(() -> count("product-api/product/videoTempUrl") == 4);
    }

    @Test
    public void theIndexStripOfVideosWithoutCoversOpensWithoutACrash() throws Exception {
        // Neither entry has a cover or image field, so the strip has to make its covers from the
        // videos themselves.
        backend.answer("product-api/video/selectVideoListByLocProductId", "{\"statusCode\":200,\"success\":true,\"message\":\"success\",\"data\":["
                + "{\"id\":\"v-1\",\"videoId\":\"vid-1\",\"videoName\":\"Unboxing the desk lamp\",\"locProductId\":\"p-100\"},"
                + "{\"id\":\"v-2\",\"videoId\":\"vid-2\",\"videoName\":\"Desk lamp at night\",\"locProductId\":\"p-100\"}]}");
        // an exception thrown while a cover is made ends here (on a device it ends the app)
        List<Throwable> crashes = new ArrayList<>();
        // Errors RxJava cannot deliver go into this list instead of to the thread's uncaught
        // exception handler. The finally block restores the default handler.
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            ARouter.getInstance().build("/app/main/video/VideoPlayNewActivity").withString("videoId", "vid-2")
                    .withString(BaseCenterActivity.START_ACTIVITY_INTENT_BUNDLE, "p-100").navigation(RuntimeEnvironment.getApplication());
            VideoPlayNewActivity activity = Robolectric.buildActivity(VideoPlayNewActivity.class,
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
            Fragment main = activity.getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof NewVideoPlayMainFragment).findFirst().orElse(null);
            // The page only qualifies once its view exists and it holds both videos (see page), so
            // the strip is not tapped on a half-loaded page.
            waitFor(() -> page(main) != null);
            NewVideoPlay2Fragment page = page(main);
            // the strip's covers are made on the spot, one frame read from each video
            RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
            page.getView().findViewById(R.id.indexLayout).performClick();
            RecyclerView strip = page.getView().findViewById(R.id.indexList);
            waitFor(() -> strip.getChildCount() > 0);
            // The list's text is the assertion message, so a failure shows which throwables were
            // caught.
            assertTrue(crashes.toString(), crashes.isEmpty());
        } finally {
            RxJavaPlugins.reset();
        }
    }

    /**
     * Searches the main fragment's child fragments for a NewVideoPlay2Fragment that has a view and
     * exactly two videos. It returns null while none qualifies, which is what the waitFor above
     * polls on.
     */
    private static NewVideoPlay2Fragment page(Fragment main) {
        return (NewVideoPlay2Fragment) main.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof NewVideoPlay2Fragment && f.getView() != null
                        && ((NewVideoPlay2Fragment) f).getmVideoList().size() == 2).findFirst().orElse(null);
    }

    /**
     * Counts every recorded request whose text ends with the path, so repeated calls to one
     * endpoint each add one.
     */
    private long count(String path) {
        return backend.requests().stream().filter(r -> r.endsWith(path)).count();
    }
}
