/*
 * Each test signs a user in through UserDataManager and sets the static token and goPayPath. It
 * then navigates by ARouter path with START_ACTIVITY_INTENT and one extra, and builds the activity
 * from the intent Robolectric recorded as started, without running its lifecycle. Its inner
 * CJReactDelegate is created by hand to read the launch options. Teardown clears the user and
 * resets both statics, since they are global and opening the dispute list changes goPayPath.
 */
package com.cj.dropshipping.reactNative.activeties;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.accountmoudle.dataCore.bean.pojo.LoginUserInfoBean;
import com.google.gson.Gson;

import moudle.cj.common.Constants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The React Native host as the order screens open it by its route: the JS bundle cannot run here,
 * so the test reads what the host hands the bundle at start.
 */
@RunWith(RobolectricTestRunner.class)
public class DefaultRNActivityTest {

    @Before
    public void setUp() {
        Constants.token = "token-sample";
        Constants.goPayPath = 0;
        // The user's id is what the host is expected to pass on as userId.
        UserDataManager.instance().setUserInfoBean(new Gson().fromJson(
                "{\"id\":\"user-1001\",\"email\":\"seller@example.com\",\"status\":\"1\"}", LoginUserInfoBean.ResultBean.class));
    }

    @After
    public void tearDown() {
        UserDataManager.instance().clearUserInfo();
        Constants.token = "";
        Constants.goPayPath = 0;
    }

    private static Bundle launchOptions(String path, String key, String value) {
        // Going through ARouter checks that the route resolves to DefaultRNActivity, not only that
        // the activity works when started directly.
        ARouter.getInstance().build("/app/rn/default/ReactActivity")
                .withString("START_ACTIVITY_INTENT", path).withString(key, value)
                .navigation(RuntimeEnvironment.getApplication());
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DefaultRNActivity.class.getName(), started.getComponent().getClassName());
        DefaultRNActivity host = Robolectric.buildActivity(DefaultRNActivity.class, started).get();
        // host.new builds the inner, non-static delegate bound to this activity instance.
        return host.new CJReactDelegate(host, host.getMainComponentName()).getLaunchOptions();
    }

    @Test
    public void disputeListGetsItsOrderAndTheUser() {
        Bundle options = launchOptions("/disputeList", "orderCode", "CJ20260001");
        assertEquals("/disputeList", options.getString("routePath"));
        assertEquals("CJ20260001", options.getBundle("routeParams").getString("orderCode"));
        assertEquals("user-1001", options.getString("userId"));
        // a payment made from the dispute list returns to it
        assertEquals(4, Constants.goPayPath);
    }

    @Test
    public void sourcingListWithoutActionHasNoRouteParams() {
        // An empty action yields no routeParams bundle at all, and goPayPath stays 0.
        Bundle options = launchOptions("/sourcingList", "action", "");
        assertEquals("/sourcingList", options.getString("routePath"));
        assertNull(options.getBundle("routeParams"));
        assertEquals(0, Constants.goPayPath);
    }
}
