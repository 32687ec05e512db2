package com.cj.accountmoudle;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.facebook.internal.FacebookInitProvider;
import com.google.gson.Gson;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.standin.BackendStandIn;
import moudle.cj.common.Constants;
import moudle.cj.common.dataCore.pojo.ServiceNetAddressPojo;

/**
 * For the account part's tests: the app's Facebook init provider started as Android would, the
 * backend stand-in in-process, with the debug service-address
 * setting pointing every base address at it, and a wait that runs the main looper while requests
 * answer.
 */
public final class AccountTestSupport {

    private AccountTestSupport() {
    }

    public static BackendStandIn startBackend() throws Exception {
        // Android starts the app's content providers before any screen; Robolectric does not.
        Robolectric.setupContentProvider(FacebookInitProvider.class);
        BackendStandIn backend = BackendStandIn.start(0);
        ServiceNetAddressPojo address = new ServiceNetAddressPojo();
        address.setAddressByPre(2);
        for (Field field : ServiceNetAddressPojo.class.getFields()) {
            if (field.getType() == String.class && !java.lang.reflect.Modifier.isFinal(field.getModifiers()) && (field.getName().startsWith("BASE_URL") || field.getName().startsWith("URL_"))
                    && !field.getName().equals("BASE_URL_DOMAIN")) {
                field.set(address, backend.url());
            }
        }
        Constants.changeDebugStatus(true, 2, new Gson().toJson(address));
        return backend;
    }

    public static void stopBackend(BackendStandIn backend) {
        Constants.token = "";
        Constants.access_token = "";
        Constants.changeDebugStatus(false, 0, null);
        if (backend != null) {
            backend.stop();
        }
    }

    /** Runs the main looper (advancing its clock) until the condition holds; fails after 30 s. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
