package com.cj.payment;

import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URI;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import backend.standin.BackendStandIn;
import moudle.cj.common.Constants;
import moudle.cj.common.dataCore.pojo.ServiceNetAddressPojo;

import org.robolectric.shadows.ShadowLooper;

/**
 * The backend stand-in for the payment tests, with the app's debug service-address setting
 * (environment 2, edited addresses) pointing every base address at it.
 */
public final class PaymentStandIn {
    public final BackendStandIn backend;

    private PaymentStandIn(BackendStandIn backend) {
        this.backend = backend;
    }

    public static PaymentStandIn start() throws Exception {
        BackendStandIn backend = BackendStandIn.start(0);
        Constants.changeDebugStatus(true, 2, new Gson().toJson(addressOf(backend.url())));
        return new PaymentStandIn(backend);
    }

    public void stop() {
        backend.stop();
    }

    /** Whether a request went to the path (no leading slash, any verb). */
    public boolean asked(String path) {
        return backend.requests().stream().anyMatch(r -> r.endsWith(" " + path));
    }

    /**
     * Runs the main looper until the condition holds or about 10 s of real time pass (the
     * sandbox's clocks are the looper's, so the wait counts real sleeps).
     */
    public static boolean waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 1000; i++) {
            if (condition.getAsBoolean()) {
                return true;
            }
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return false;
    }

    private static ServiceNetAddressPojo addressOf(String base) throws Exception {
        ServiceNetAddressPojo address = new ServiceNetAddressPojo();
        URI standIn = URI.create(base);
        for (Field field : ServiceNetAddressPojo.class.getFields()) {
            if (field.getType() != String.class || Modifier.isFinal(field.getModifiers())) {
                continue;
            }
            String value = (String) field.get(address);
            if (value != null && value.startsWith("http")) {
                field.set(address, base + value.replaceFirst("^https?://[^/]*/?", ""));
            } else if (value != null) {
                field.set(address, standIn.getHost() + ":" + standIn.getPort());
            }
        }
        return address;
    }
}
