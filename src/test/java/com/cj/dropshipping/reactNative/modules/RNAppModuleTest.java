/*
 * The module comes from loading RNAppPackage by class name, asking it for native modules on a
 * BridgeReactContext, and resuming that context with a bare Activity so the module has a current
 * activity to start screens from. Parameters from JS are faked with a ReadableMap proxy that
 * answers only toHashMap, and callbacks are lambdas that keep their first argument. Starts are
 * read from Robolectric's recorded started intents, and uploads from the PUT requests each local
 * server logged. The StandInBackend rule supplies the default server; teardown resets the static
 * goPayPath and token that tests and the module change.
 */
package com.cj.dropshipping.reactNative.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.cj.order.OrdersBackend;
import com.cj.order.StandInBackend;
import com.cj.payment.ui.activity.OrderPayMainActivity;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.BridgeReactContext;
import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

import backend.standin.BackendStandIn;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.plugins.RxJavaPlugins;
import moudle.cj.common.Constants;
import moudle.cj.common.base.activity.BaseCenterActivity;
import moudle.cj.common.dataCore.pojo.pay.OrderPayInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The app's React Native module, made as the Application's React host makes it (the package by
 * name); the bundle's calls reach the screens they name.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RNAppModuleTest.ShadowArguments.class)
public class RNAppModuleTest {

    /** React Native's maps are native (its libraries do not load on the host): the bundle reads a Java one. */
    @Implements(Arguments.class)
    public static class ShadowArguments {
        /**
         * Returning JavaOnlyMap lets the tests read results with getString, as the request header
         * test does.
         */
        @Implementation
        protected static WritableMap createMap() {
            return new JavaOnlyMap();
        }

        /**
         * The upload test casts the module's answer to JavaOnlyArray, which works only because of
         * this shadow.
         */
        @Implementation
        protected static WritableArray createArray() {
            return new JavaOnlyArray();
        }
    }

    @Rule
    public StandInBackend backend = new StandInBackend();

    @Before
    public void setUp() throws Exception {
        // ARouter's static context is set to this test's Application before any screen navigates.
        OrdersBackend.pointRouterAtThisApplication();
    }

    @After
    public void tearDown() {
        // Reset because the payment tests assert goPayPath and one of them sets it to 4.
        Constants.goPayPath = 0;
        Constants.token = "";
    }

    private static RNAppModule moduleOn(Activity screen) throws Exception {
        return moduleOn(screen, new BridgeReactContext(RuntimeEnvironment.getApplication()));
    }

    private static RNAppModule moduleOn(Activity screen, ReactApplicationContext context) throws Exception {
        ReactPackage appPackage = (ReactPackage) Class.forName("com.cj.dropshipping.reactNative.packages.RNAppPackage")
                .getConstructor().newInstance();
        List<NativeModule> modules = appPackage.createNativeModules(context);
        // onHostResume runs after the modules exist, so the module sees this screen as its current
        // activity.
        context.onHostResume(screen);
        // The cast assumes RNAppModule is the first module the package creates.
        return (RNAppModule) modules.get(0);
    }

    /** The bundle's parameters as the module reads them (toHashMap). */
    private static ReadableMap payId(String payId) {
        HashMap<String, Object> values = new HashMap<>();
        values.put("payId", payId);
        // Every method other than toHashMap returns null, so getString("payId") on this proxy
        // would give null; it works only where the module reads params through toHashMap.
        return (ReadableMap) Proxy.newProxyInstance(ReadableMap.class.getClassLoader(), new Class<?>[]{ReadableMap.class},
                (proxy, method, args) -> "toHashMap".equals(method.getName()) ? values : null);
    }

    @Test
    public void paymentPageOpensThePayScreenForThePayId() throws Exception {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        RNAppModule module = moduleOn(screen);
        // The callback is null; the result is read from the started intent instead.
        module.pushVCWithPath("/paymentPage", payId("PAY20260001"), null);

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OrderPayMainActivity.class.getName(), started.getComponent().getClassName());
        // The pay screen receives an OrderPayInfo parcelable whose order number is the payId.
        OrderPayInfo info = started.getParcelableExtra(BaseCenterActivity.START_ACTIVITY_INTENT);
        assertEquals("PAY20260001", info.getOrderNo());
        // Starting from 0, opening payment sets goPayPath to 1; the next test shows that an
        // existing 4 is kept.
        assertEquals(1, Constants.goPayPath);
    }

    @Test
    public void paymentFromTheDisputeListKeepsItsWayBack() throws Exception {
        // 4 is the value DefaultRNActivityTest sees set when the dispute list opens.
        Constants.goPayPath = 4;
        RNAppModule module = moduleOn(Robolectric.buildActivity(Activity.class).setup().get());
        module.pushVCWithPath("/paymentPage", payId("PAY20260001"), null);
        assertEquals(4, Constants.goPayPath);
    }

    /** A bundle that asks for the request header gets the one the host hands it at start. */
    @Test
    public void requestHeaderAnswersWithTheHostsHeader() throws Exception {
        Constants.token = "token-sample";
        RNAppModule module = moduleOn(Robolectric.buildActivity(Activity.class).setup().get());
        AtomicReference<Object> answer = new AtomicReference<>();
        // The lambda stores args[0] and the next line reads it at once, so requestHeader must
        // answer synchronously for the cast and getString to work.
        module.requestHeader(args -> answer.set(args[0]));
        ReadableMap header = (ReadableMap) answer.get();
        assertEquals("token-sample", header.getString("token"));
        assertEquals("android", header.getString("platform"));
        // the app's version, as the user-agent beside it names it
        assertEquals("2.9.0", header.getString("version"));
    }

    /** Each time the dispute's address form is left without saving, the bundle hears back. */
    @Test
    public void everyAddressFormLeftWithoutSavingAnswersTheBundle() throws Exception {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        ReactApplicationContext context = new BridgeReactContext(RuntimeEnvironment.getApplication());
        RNAppModule module = moduleOn(screen, context);
        List<Object[]> answers = new ArrayList<>();
        // Two rounds of opening and then cancelling; two answers show that each opening gets its
        // own answer.
        for (int i = 0; i < 2; i++) {
            module.pushVCWithPath("/disputeResendAddressPage", payId("PAY20260001"), answers::add);
            // Request code DISPUTE_RESEND_ADDRESS with RESULT_CANCELED and no data models leaving
            // the form unsaved; the context passes it to the module's activity-result listener.
            context.onActivityResult(screen, RNAppModule.DISPUTE_RESEND_ADDRESS, Activity.RESULT_CANCELED, null);
        }
        assertEquals(2, answers.size());
    }

    /**
     * A photo and a video sent together: the photo goes to the bucket and endpoint of the upload
     * policy, the video to the default storage, each as its own call chose, whichever upload's
     * work runs first (the main looper stands in for the IO threads, running it in turn).
     */
    @Test
    public void photoAndVideoSentTogetherEachGoToTheirOwnStorage() throws Exception {
        // A second local server plays the storage the policy names, separate from the rule's
        // default server, so the PUTs to each can be told apart.
        BackendStandIn policyStorage = BackendStandIn.start(0);
        try {
            // The policy answer names policyStorage as endpoint and domain, and bucket-1 as
            // bucket.
            backend.server.answer("app/oss/policy", "{\"statusCode\":200,\"success\":true,\"data\":{\"accessKeyId\":\"key-1\","
                    + "\"accessKeySecret\":\"secret-1\",\"endpoint\":\"" + policyStorage.url() + "\",\"bucket\":\"bucket-1\","
                    + "\"securityToken\":\"tok-1\",\"domain\":\"" + policyStorage.url() + "bucket-1\"}}");
            Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
            RNAppModule module = moduleOn(screen);
            File photo = new File(screen.getCacheDir(), "photo.png");
            File video = new File(screen.getCacheDir(), "clip.mp4");
            try (FileOutputStream out = new FileOutputStream(photo)) {
                // The content is never checked, so three bytes are enough.
                out.write(new byte[]{1, 2, 3});
            }
            try (FileOutputStream out = new FileOutputStream(video)) {
                out.write(new byte[]{4, 5, 6});
            }
            // Each entry gives the local path under url and the file name; the photo comes first.
            List<HashMap<String, String>> datas = new ArrayList<>();
            for (File file : new File[]{photo, video}) {
                HashMap<String, String> data = new HashMap<>();
                data.put("url", file.getAbsolutePath());
                data.put("name", file.getName());
                datas.add(data);
            }
            HashMap<String, Object> values = new HashMap<>();
            values.put("datas", datas);
            ReadableMap params = (ReadableMap) Proxy.newProxyInstance(ReadableMap.class.getClassLoader(), new Class<?>[]{ReadableMap.class},
                    (proxy, method, args) -> "toHashMap".equals(method.getName()) ? values : null);
            // This must be set before pushVCWithPath so that the uploads it schedules use the
            // main-thread scheduler; the finally block resets it so other tests get real IO
            // threads.
            RxJavaPlugins.setIoSchedulerHandler(scheduler -> AndroidSchedulers.mainThread());
            AtomicReference<Object> answer = new AtomicReference<>();
            module.pushVCWithPath("/uploadFileUrls", params, args -> answer.set(args[0]));
            StandInBackend.waitFor(() -> answer.get() != null);

            // The answer holds one entry per file sent.
            assertEquals(2, ((JavaOnlyArray) answer.get()).size());
            // The photo makes exactly one PUT to policyStorage, under bucket-1/upload/ with its
            // original name.
            assertEquals(java.util.Collections.singletonList("PUT bucket-1/upload/photo.png"), puts(policyStorage));
            List<String> defaultPuts = puts(backend.server);
            assertEquals(defaultPuts.toString(), 1, defaultPuts.size());
            // The video makes exactly one PUT on the default server. Only the start (cc-west-usa
            // bucket) and the .mp4 ending are checked, because the middle of the key is not fixed.
            assertTrue(defaultPuts.toString(), defaultPuts.get(0).startsWith("PUT cc-west-usa/") && defaultPuts.get(0).endsWith(".mp4"));
        } finally {
            // Restores RxJava hooks and stops the extra server even when an assertion fails.
            RxJavaPlugins.reset();
            policyStorage.stop();
        }
    }

    private static List<String> puts(BackendStandIn storage) {
        // Only PUT lines count, so the policy request and any other calls are filtered out.
        return storage.requests().stream().filter(r -> r.startsWith("PUT ")).collect(Collectors.toList());
    }
}
