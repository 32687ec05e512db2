/*
 * Sets up the chat part's test environment: pointAt routes the app's service addresses to the
 * given backend and socket, signIn installs a fixed seller and token, reset undoes the sign-in and
 * address change and stops the servers, and waitFor drives the main looper until a condition
 * holds. A test calls pointAt and signIn before building screens and reset in tear-down. The state
 * they touch is global, UserDataManager's singleton and static fields of Constants, so reset has
 * to run after each test.
 */
package com.cj.dropshipping.general.service.IM;

import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.accountmoudle.dataCore.bean.pojo.LoginUserInfoBean;
import com.google.gson.Gson;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.standin.BackendStandIn;
import backend.standin.ChatSocketStandIn;
import moudle.cj.common.Constants;
import moudle.cj.common.dataCore.pojo.ServiceNetAddressPojo;

/**
 * For the chat part's tests: the backend and chat-socket stand-ins in-process, the app's debug
 * service-address setting pointing every base address at the backend and the socket address at
 * the socket stand-in, and a signed-in seller.
 */
public final class ChatTestSupport {
    /**
     * Fixed id and login name of the signed-in seller, public so tests can compare against them.
     */
    public static final String USER_ID = "user-1001";
    public static final String LOGIN_NAME = "seller@example.com";

    private ChatTestSupport() {
    }

    public static void pointAt(BackendStandIn backend, ChatSocketStandIn socket) throws Exception {
        ServiceNetAddressPojo address = new ServiceNetAddressPojo();
        // Starts from what setAddressByPre(2) sets, the same number later passed to
        // changeDebugStatus; fields not matched below keep those values.
        address.setAddressByPre(2);
        // getFields lists only public fields, so only public addresses are redirected.
        for (Field field : ServiceNetAddressPojo.class.getFields()) {
            // Only writable String fields whose names start with BASE_URL or URL_, except
            // BASE_URL_DOMAIN, get the backend's URL.
            if (field.getType() == String.class && !Modifier.isFinal(field.getModifiers())
                    && (field.getName().startsWith("BASE_URL") || field.getName().startsWith("URL_"))
                    && !field.getName().equals("BASE_URL_DOMAIN")) {
                field.set(address, backend.url());
            }
        }
        // With no socket given, the two socket addresses keep the values from setAddressByPre.
        if (socket != null) {
            address.SOCKET_IO_URL = socket.url();
            address.SOCKET_SUPPORT_URL = socket.url();
        }
        // The address object is handed over as JSON, serialised with Gson, together with the
        // number 2.
        Constants.changeDebugStatus(true, 2, new Gson().toJson(address));
    }

    public static void signIn() {
        LoginUserInfoBean.ResultBean user = new LoginUserInfoBean.ResultBean();
        user.setId(USER_ID);
        user.setLoginName(LOGIN_NAME);
        user.setEmail(LOGIN_NAME);
        user.setStatus("1");
        UserDataManager.instance().setUserInfoBean(user);
        // The token sits in a static field of Constants and reset does not clear it, so it stays
        // set until changed.
        Constants.token = "token-sample";
    }

    /**
     * Each server is stopped only if given, so reset can run after a setup that created just one
     * of them.
     */
    public static void reset(BackendStandIn backend, ChatSocketStandIn socket) {
        UserDataManager.instance().clearUserInfo();
        // Turns the debug address setting off again so later tests use the normal addresses.
        Constants.changeDebugStatus(false, 0, null);
        if (backend != null) {
            backend.stop();
        }
        if (socket != null) {
            socket.stop();
        }
    }

    /** Runs the main looper until the condition holds; fails after 30 s. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The deadline is wall-clock time; idleFor moves only the looper's clock, so it cannot
        // make the wait time out sooner.
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached");
            }
            // Each pass advances the main looper by 50 ms, running due and delayed tasks, then
            // sleeps 10 ms of real time so work on other threads can post its results.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        // A last idle runs whatever is already due, so callbacks queued with the final result
        // finish before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
