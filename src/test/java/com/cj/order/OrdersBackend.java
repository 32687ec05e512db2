package com.cj.order;

import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.accountmoudle.dataCore.bean.pojo.LoginUserInfoBean;
import moudle.cj.common.dataCore.sp.SPHelper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import backend.standin.BackendStandIn;
import moudle.cj.common.app.APPController;
import moudle.cj.common.Constants;
import moudle.cj.common.dataCore.pojo.ServiceNetAddressPojo;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The backend stand-in for the order screens' tests, with the app's debug service address set to
 * it and a signed-in user, as the order screens need.
 */
public final class OrdersBackend {
    public final BackendStandIn server;

    private OrdersBackend(BackendStandIn server) {
        this.server = server;
    }

    public static OrdersBackend start() throws Exception {
        BackendStandIn server = BackendStandIn.start(0);
        SPHelper.getSpHelper().saveAPPEnvironmentalUrlAddressType(2);
        SPHelper.getSpHelper().saveAPPEnvironmentalMineEditUrlAddress(addressOf(server.url()));
        // as the launcher screen applies the setting
        Constants.changeDebugStatus(APPController.getInstance().isDebugVersion(), SPHelper.getSpHelper().getAPPEnvironmentalUrlAddressType(), SPHelper.getSpHelper().getAPPEnvironmentalMineEditUrlAddress());
        LoginUserInfoBean.ResultBean user = new LoginUserInfoBean.ResultBean();
        user.setId("user-1");
        UserDataManager.instance().setUserInfoBean(user);
        Constants.token = "token-1";
        return new OrdersBackend(server);
    }

    public void stop() {
        server.stop();
    }

    /** ARouter keeps the context of the first test's application; screens navigate with it, so each test hands it its own. */
    public static void pointRouterAtThisApplication() throws Exception {
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
    }

    /** Runs the main looper until the condition holds or ten seconds pass. */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
    }

    /** Opens a screen with START_ACTIVITY_INTENT set, as the app's startInstance methods do. */
    public static <T extends Activity> T open(Class<T> screen, Object extra) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        if (extra instanceof Integer) {
            intent.putExtra("START_ACTIVITY_INTENT", (Integer) extra);
        } else if (extra != null) {
            intent.putExtra("START_ACTIVITY_INTENT", extra.toString());
        }
        return open(screen, intent);
    }

    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** The first fragment of the type on the screen. */
    public static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** The texts the window draws in a view and its children, once the main looper has run. */
    public static List<String> shownTexts(View view) {
        ShadowLooper.idleMainLooper();
        return texts(view);
    }

    /** The texts drawn in a view and its children: shown, laid out, on screen or reached by scrolling. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (!drawn(view)) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** Whether the window draws the view: shown, of some size, and on screen or in a scrolling parent. */
    public static boolean drawn(View view) {
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) {
            return false;
        }
        if (view.getGlobalVisibleRect(new Rect())) {
            return true;
        }
        for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
            View scroller = (View) parent;
            if (scroller.canScrollVertically(1) || scroller.canScrollVertically(-1)
                    || scroller.canScrollHorizontally(1) || scroller.canScrollHorizontally(-1)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Takes the screens a test opened, and their fragments, off the app-wide event bus and drops
     * its sticky events, so that no later test gets them.
     */
    public static void release(Activity... screens) {
        for (Activity screen : screens) {
            if (screen == null) {
                continue;
            }
            List<Object> subscribers = new ArrayList<>();
            subscribers.add(screen);
            if (screen instanceof FragmentActivity) {
                subscribers.addAll(((FragmentActivity) screen).getSupportFragmentManager().getFragments());
            }
            for (Object subscriber : subscribers) {
                if (EventBus.getDefault().isRegistered(subscriber)) {
                    EventBus.getDefault().unregister(subscriber);
                }
            }
        }
        EventBus.getDefault().removeAllStickyEvents();
    }

    /** Whether the stand-in was asked for a path ending so. */
    public boolean asked(String pathEnd) {
        for (String r : server.requests()) {
            if (r.endsWith(pathEnd)) {
                return true;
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
                field.set(address, value.replaceFirst("^https?://[^/]+/?", base));
            } else if (value != null) {
                field.set(address, standIn.getHost() + ":" + standIn.getPort());
            }
        }
        return address;
    }
}
