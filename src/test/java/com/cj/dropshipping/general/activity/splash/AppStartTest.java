/*
 * Drives the app from its launcher screen against a BackendStandIn, checking which screen each way
 * of starting opens and that the main screen reaches the backend. Before each test, startBackend
 * starts a new backend and saves address type 2 together with a full set of service addresses
 * rebased onto the backend's URL by addressOf; stopBackend shuts it down afterwards. Type 2 is the
 * one the address-setting screen treats as editable, as EditNetServiceAddressTest shows.
 */
package com.cj.dropshipping.general.activity.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cj.dropshipping.dataCore.sp.SPHelper;
import com.cj.dropshipping.general.activity.main.MainActivity;
import com.cj.dropshipping.general.activity.product.ProductDetailActivity;
import com.cj.order.OrdersBackend;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.concurrent.TimeUnit;

import backend.standin.BackendStandIn;
import moudle.cj.common.dataCore.pojo.ServiceNetAddressPojo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * The app started as a user starts it: the launcher screen, then the screen it opens, against the
 * backend stand-in (pointed at by the app's own debug service-address setting).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    /**
     * A new instance for each test, created in startBackend and stopped in stopBackend; the tests
     * read its recorded requests.
     */
    private BackendStandIn backend;

    @Before
    public void startBackend() throws Exception {
        backend = BackendStandIn.start(0);
        // Address type and edited addresses are saved together so that the launcher reads both on
        // start.
        SPHelper.getSpHelper().saveAPPEnvironmentalUrlAddressType(2);
        SPHelper.getSpHelper().saveAPPEnvironmentalMineEditUrlAddress(addressOf(backend.url()));
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /**
     * Every base address of the app moved to the stand-in, each keeping its path.
     */
    static ServiceNetAddressPojo addressOf(String base) throws Exception {
        // Only a new instance's default values are rebased; null fields stay null.
        ServiceNetAddressPojo address = new ServiceNetAddressPojo();
        for (Field field : ServiceNetAddressPojo.class.getFields()) {
            // Final and non-String fields are skipped because they cannot be rewritten, or are not
            // addresses.
            if (field.getType() != String.class || Modifier.isFinal(field.getModifiers())) {
                continue;
            }
            String value = (String) field.get(address);
            if (value != null && value.startsWith("http")) {
                field.set(address, base + value.replaceFirst("^https?://[^/]*/?", ""));
            } else if (value != null) {
                field.set(address, base.replaceFirst("^https?://", "").replaceFirst("/$", ""));
            }
        }
        return address;
    }

    @Test
    public void launcherOpensTheMainScreenWhichAsksTheBackend() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Runs the splash screen's posted work for up to 300 ms of looper time, after which it
        // must have started the next screen and finished.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertTrue(splash.get().isFinishing());

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals(MainActivity.TAB_HOME, main.getCurrentTab());

        // Wall-clock polling, at most 30 s, because requests may be answered off the main thread;
        // each round also advances the main looper by 100 ms so that posted work runs.
        long end = System.currentTimeMillis() + 30_000;
        while (backend.requests().isEmpty() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        // The request list is the failure message, so an unexpected set of calls shows in the
        // report.
        assertTrue(backend.requests().toString(), !backend.requests().isEmpty());
        System.out.println("Screen texts: " + OrdersBackend.texts(main.getWindow().getDecorView()));
    }

    @Test
    public void productLinkOpensTheProductDetail() {
        // A view link to a product page; only the path segment after "details" should reach the
        // detail screen, not the query.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://m.store.example/product/details/1A2B?from=share"));
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, link).setup();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), next.getComponent().getClassName());
        // The product id "1A2B" comes from the link's last path segment; "from=share" is not part
        // of it.
        assertEquals("1A2B", next.getStringExtra("START_ACTIVITY_INTENT"));
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void mainScreenRouteOpensTheRequestedTab() {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/app/main/MainActivity").withInt(MainActivity.TAB_INDEX, MainActivity.TAB_CART).navigation(app);
        // Runs the work that navigation posted to the main looper, so that the start is recorded
        // before it is read.
        ShadowLooper.idleMainLooper();

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals(MainActivity.TAB_CART, main.getCurrentTab());
    }
}
