package com.cj.dropshipping.general;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.standin.BackendStandIn;
import com.cj.accountmoudle.dataCore.bean.pojo.LoginUserInfoBean;
import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.order.OrdersBackend;
import moudle.cj.common.Constants;
import moudle.cj.common.dataCore.pojo.ServiceNetAddressPojo;

/**
 * For the discovery part's tests: the backend stand-in in-process, the app's debug service-address
 * setting pointing every base address at it, and a wait that runs the main looper while requests
 * answer.
 */
public final class DiscoveryTestSupport {

    private DiscoveryTestSupport() {
    }

    public static BackendStandIn startBackend() throws Exception {
        BackendStandIn backend = BackendStandIn.start(0);
        ServiceNetAddressPojo address = new ServiceNetAddressPojo();
        address.setAddressByPre(2);
        for (Field field : ServiceNetAddressPojo.class.getFields()) {
            if (field.getType() == String.class && !Modifier.isFinal(field.getModifiers())
                    && (field.getName().startsWith("BASE_URL") || field.getName().startsWith("URL_"))
                    && !field.getName().equals("BASE_URL_DOMAIN")) {
                field.set(address, backend.url());
            }
        }
        Constants.changeDebugStatus(true, 2, new Gson().toJson(address));
        return backend;
    }

    /** A signed-in user, as the login screen leaves one. */
    public static void signIn() {
        LoginUserInfoBean.ResultBean user = new LoginUserInfoBean.ResultBean();
        user.setId("user-1");
        UserDataManager.instance().setUserInfoBean(user);
        Constants.token = "token-1";
    }

    public static void stopBackend(BackendStandIn backend) {
        Constants.changeDebugStatus(false, 0, null);
        Constants.token = "";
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

    /** Fails unless the window draws the text in the view (shown, laid out, on screen or reached by scrolling). */
    public static void assertDrawn(View root, String text) {
        List<String> drawn = OrdersBackend.shownTexts(root);
        if (!drawn.contains(text)) {
            throw new AssertionError("\"" + text + "\" is not drawn; drawn: " + drawn);
        }
    }

    public static void assertDrawn(Activity screen, String text) {
        assertDrawn(screen.getWindow().getDecorView(), text);
    }
}
