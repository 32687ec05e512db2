package com.cj.dropshipping.general.activity.video;

import static com.cj.dropshipping.general.DiscoveryTestSupport.waitFor;
import static com.cj.dropshipping.general.activity.forum.ForumTestSupport.asked;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cj.dropshipping.general.activity.forum.ForumTestSupport;
import com.cj.videoplayer.ui.fragmentNew.NewVideoPlayMainFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.standin.BackendStandIn;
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
        ARouter.getInstance().build("/app/main/video/VideoPlayNewActivity").withString("videoId", "vid-2")
                .withString(BaseCenterActivity.START_ACTIVITY_INTENT_BUNDLE, "p-100").navigation(RuntimeEnvironment.getApplication());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VideoPlayNewActivity.class.getName(), intent.getComponent().getClassName());

        VideoPlayNewActivity activity = Robolectric.buildActivity(VideoPlayNewActivity.class, intent).setup().get();
        assertNotNull(activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof NewVideoPlayMainFragment).findFirst().orElse(null));
        waitFor(() -> asked(backend, "product-api/video/getPlayList"));
        // each product of the list (this one and the next) has its videos looked up, and each
        // video its play address
        waitFor(() -> count("product-api/video/selectVideoListByLocProductId") == 2);
        waitFor(() -> count("product-api/product/videoTempUrl") == 4);
    }

    private long count(String path) {
        return backend.requests().stream().filter(r -> r.endsWith(path)).count();
    }
}
