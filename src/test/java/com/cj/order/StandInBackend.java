package com.cj.order;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import com.google.gson.Gson;

import backend.standin.BackendStandIn;
import moudle.cj.common.Constants;
import moudle.cj.common.dataCore.pojo.ServiceNetAddressPojo;

import org.junit.rules.ExternalResource;
import org.robolectric.shadows.ShadowLooper;

/**
 * The backend stand-in for the cart part's tests, started in-process; the app's own debug
 * service-address setting points every base address at it, as the launcher screen applies it.
 */
public class StandInBackend extends ExternalResource {
    public BackendStandIn server;

    @Override
    protected void before() throws Exception {
        server = BackendStandIn.start(0);
        ServiceNetAddressPojo address = new ServiceNetAddressPojo();
        for (Field field : ServiceNetAddressPojo.class.getFields()) {
            if (field.getType() == String.class && !Modifier.isFinal(field.getModifiers())
                    && field.get(address) != null && ((String) field.get(address)).startsWith("http")) {
                // each service keeps its path under the stand-in's root
                field.set(address, server.url() + ((String) field.get(address)).replaceFirst("^https?://[^/]+/?", ""));
            }
        }
        // the debug build's edited test environment (type 2), as the launcher screen applies it
        Constants.changeDebugStatus(true, 2, new Gson().toJson(address));
    }

    @Override
    protected void after() {
        Constants.changeDebugStatus(false, 0, null);
        server.stop();
    }

    /** Runs the main looper until the condition holds (requests answer on other threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        // the answer to the last request arrives on another thread
        for (int i = 0; i < 6; i++) {
            try {
                Thread.sleep(40);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
    }

    /** Runs the main looper until no new request came for a while (answers included). */
    public void settle() {
        int seen = -1;
        int quiet = 0;
        long end = System.currentTimeMillis() + 30_000;
        while (quiet < 6 && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            int now = server.requests().size();
            quiet = now == seen ? quiet + 1 : 0;
            seen = now;
        }
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
    }

    /** How many requests went to paths ending with the given one. */
    public long count(String pathEnd) {
        return server.requests().stream().filter(r -> r.endsWith(pathEnd)).count();
    }

    /** The path (no leading slash) of the first request ending with the given one. */
    public String pathOf(String pathEnd) {
        String request = server.requests().stream().filter(r -> r.endsWith(pathEnd)).findFirst().get();
        return request.substring(request.indexOf(' ') + 1);
    }

    /** True once a request went to a path ending with the given one. */
    public boolean asked(String pathEnd) {
        for (String request : server.requests()) {
            if (request.endsWith(pathEnd)) {
                return true;
            }
        }
        return false;
    }
}
