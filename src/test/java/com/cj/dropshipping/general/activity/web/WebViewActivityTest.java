package com.cj.dropshipping.general.activity.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cj.dropshipping.R;
import com.cj.dropshipping.general.activity.product.ProductDetailActivity;
import com.cj.order.StandInBackend;

import java.lang.reflect.Method;

import moudle.cj.common.Constants;
import moudle.cj.common.base.activity.BaseCenterActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's web view opened by its route, as most screens open it, on a page of the backend
 * stand-in; the page talks to the app through the "control" bridge.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    @Rule
    public final StandInBackend backend = new StandInBackend();

    @After
    public void tearDown() {
        // The token is static, so a value set by one test would otherwise carry into the next; the
        // security token test appends to it.
        Constants.access_token = "";
    }

    private WebViewActivity open(String url) {
        // Routing records the start on the application's shadow instead of launching anything, so
        // the intent is taken from there and checked to target the web screen before the activity
        // is built from it with the routed extras.
        ARouter.getInstance().build("/app/web/WebViewActivity")
                .withString(BaseCenterActivity.START_ACTIVITY_INTENT, url)
                .navigation(RuntimeEnvironment.getApplication());
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        // setup() runs create, start and resume before startPage is called.
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, started).setup().get();
        startPage(page, url);
        return page;
    }

    /** The web view starts loading the page, as it tells its client. */
    private static void startPage(WebViewActivity page, String url) {
        WebView view = findWebView(page.getWindow().getDecorView());
        // The shadow web view does not run the page, so the client's start callback is called here
        // directly; the null is the favicon bitmap.
        shadowOf(view).getWebViewClient().onPageStarted(view, url, null);
    }

    private static Object bridge(WebViewActivity page) {
        WebView view = findWebView(page.getWindow().getDecorView());
        // Returns whatever object the screen added under the name "control", or null when none was
        // added.
        return shadowOf(view).getJavascriptInterface("control");
    }

    private static void call(Object bridge, String name, String argument) throws Exception {
        // getMethod finds only public methods of that name taking one String; setAccessible lets
        // invoke reach them even when the bridge class is not public, and an exception thrown
        // inside comes back wrapped in InvocationTargetException.
        Method method = bridge.getClass().getMethod(name, String.class);
        method.setAccessible(true);
        method.invoke(bridge, argument);
    }

    @Test
    public void pageLoadsAndOpensAProductThroughTheBridge() throws Exception {
        String url = backend.server.url() + "activity/summer.html";
        WebViewActivity page = open(url);
        WebView view = findWebView(page.getWindow().getDecorView());
        assertEquals(url, shadowOf(view).getLastLoadedUrl());

        // Calls the bridge as the page's script would, with a product id; the product screen must
        // then be the next start recorded on this activity.
        call(bridge(page), "gotoProductDetail", "P100");
        Intent product = shadowOf(page).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), product.getComponent().getClassName());
    }

    @Test
    public void securityTokenJoinsTheAccessTokenAndReturnsHome() throws Exception {
        // Worked case: with "accessToken=A1;" stored and the page sending {"securityToken":"S1"},
        // the token must become "accessToken=A1; securityToken=S1;", the new pair joined after one
        // space with its own trailing semicolon, and the screen must finish.
        Constants.access_token = "accessToken=A1;";
        WebViewActivity page = open(backend.server.url() + "verify/human.html");
        call(bridge(page), "cjModule_getSecurityToken", "{\"securityToken\":\"S1\"}");
        assertEquals("accessToken=A1; securityToken=S1;", Constants.access_token);
        assertTrue(page.isFinishing());
    }

    @Test
    public void aPageOfAnotherSiteOpensNoProductThroughTheBridge() throws Exception {
        WebViewActivity page = open(backend.server.url() + "activity/summer.html");
        // A second page start, now on another host, follows the allowed one, so the same bridge
        // call as in the first test must start nothing.
        startPage(page, "https://other-site.example/store.html");
        call(bridge(page), "gotoProductDetail", "P100");
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void aTitleWithAPercentSignIsShownAsItIs() {
        // "%-o" is not a valid percent escape, yet the cjtitle query value must reach the title
        // view unchanged.
        WebViewActivity page = open(backend.server.url() + "activity/summer.html?from=app&cjtitle=Up-to-50%-off");
        assertEquals("Up-to-50%-off", ((TextView) page.findViewById(R.id.titleView)).getText().toString());
    }

    @Test
    public void pageWithoutAddressCloses() {
        // No START_ACTIVITY_INTENT extra is set, so the screen has no address; only create runs,
        // since the activity is expected to finish there.
        ARouter.getInstance().build("/app/web/WebViewActivity").navigation(RuntimeEnvironment.getApplication());
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // finishing in onCreate, Android goes on to onDestroy without starting the page
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, started).create().get();
        assertTrue(page.isFinishing());
    }

    /**
     * Depth-first search from the decor view; the first WebView in child order wins, and null
     * comes back when the tree holds none.
     */
    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
