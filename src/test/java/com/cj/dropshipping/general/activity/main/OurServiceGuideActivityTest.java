package com.cj.dropshipping.general.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.cj.dropshipping.R;
import com.cj.order.OrdersBackend;
import com.google.android.material.tabs.TabLayout;

import java.util.concurrent.TimeUnit;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class OurServiceGuideActivityTest {

    /**
     * The service guide shows one tab per group of the app's service list, and the services of the
     * first group on its page.
     */
    @Test
    public void showsTheServiceGroupsAsTabsAndTheFirstGroupsServices() {
        OurServiceGuideActivity activity = Robolectric.buildActivity(OurServiceGuideActivity.class).setup().get();
        TabLayout tabs = loadedTabs(activity);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Sourcing", ((TextView) tabs.getTabAt(0).getCustomView()).getText().toString());
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        List<String> texts = OrdersBackend.texts(activity.findViewById(R.id.viewpager2));
        assertTrue(texts.toString(), texts.contains("Product sourcing"));
    }

    /** A recreated screen (rotation) still lists the first group's services on its page. */
    @Test
    public void theFirstGroupsServicesStayWhenTheScreenIsRecreated() {
        ActivityController<OurServiceGuideActivity> controller = Robolectric.buildActivity(OurServiceGuideActivity.class).setup();
        loadedTabs(controller.get());
        controller.recreate();
        // the recreated screen loads the groups again, on another thread
        loadedTabs(controller.get());
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        List<String> texts = OrdersBackend.texts(controller.get().findViewById(R.id.viewpager2));
        assertTrue(texts.toString(), texts.contains("Product sourcing"));
    }

    /** The screen's tabs, once the service groups have been loaded (up to 30 s). */
    private static TabLayout loadedTabs(OurServiceGuideActivity activity) {
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        long end = System.currentTimeMillis() + 30_000;
        while (tabs.getTabCount() == 0 && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        return tabs;
    }
}
