/*
 * Exercises the store authorization screens under Robolectric against a local orders backend. It
 * covers listing stores, adding one through the platform picker and its input fields, authorizing
 * on a web page whose link comes from the server, the app store, a store's actions dialog and the
 * expiry reminder on the Mine tab. Helpers open the add screen only after the store types are
 * loaded into Constants. They choose entries on picker wheels and drive the web page by calling
 * its WebViewClient and WebChromeClient directly. Screens the helpers open are collected and
 * released in tearDown, which also clears the three static store-type lists so every test loads
 * them afresh.
 */
package com.cj.dropshipping.general.activity.main.authorization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.PermissionRequest;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.dropshipping.R;
import com.cj.dropshipping.general.activity.main.MainActivity;
import com.cj.dropshipping.general.activity.web.AuthWebViewActivity;
import com.cj.dropshipping.general.activity.web.WebViewActivity;
import com.cj.order.OrdersBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import moudle.cj.common.Constants;


/** Store authorization: the stores, adding and re-authorizing one, its actions, the app store, the expiry reminder. */
@RunWith(RobolectricTestRunner.class)
public class AuthorizationTest {
    /**
     * Started anew for each test; its server records each request, so tests can ask whether a path
     * was called, count calls or read a body.
     */
    private OrdersBackend backend;
    /**
     * Every add or web screen opened through openAdd or openPage, handed to OrdersBackend.release
     * once the test ends.
     */
    private final List<Activity> eventScreens = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        backend = OrdersBackend.start();
    }

    @After
    public void tearDown() {
        backend.stop();
        OrdersBackend.release(eventScreens.toArray(new Activity[0]));
        // The store types live in static fields that outlive a test. Clearing them makes the next
        // test's idleUntil on ALL_STORE_TYPE wait for a fresh load instead of passing at once.
        Constants.ALL_STORE_TYPE = null;
        Constants.ALL_STORE_TYPE_LOWER = null;
        Constants.ALL_STORE_TYPE_ERP = null;
    }

    @Test
    public void authorizedStoresShowAndAddStoreOpens() {
        AuthorizationActivity stores = OrdersBackend.open(AuthorizationActivity.class, new Intent(RuntimeEnvironment.getApplication(), AuthorizationActivity.class));
        RecyclerView list = stores.findViewById(R.id.recyclerView);
        // Waits for both the list request and the rows, because the adapter can still be empty
        // after the request is sent.
        OrdersBackend.idleUntil(() -> backend.asked("platform-shop/list") && list.getAdapter().getItemCount() > 0);
        assertTrue(OrdersBackend.shownTexts(list).toString(), OrdersBackend.shownTexts(list).contains("my-store"));

        stores.findViewById(R.id.ll_add_store).performClick();
        // The tap only records the intent; the test checks its target class without opening that
        // screen.
        Intent add = shadowOf(stores).getNextStartedActivity();
        assertEquals(AuthAddStoreActivity.class.getName(), add.getComponent().getClassName());
    }

    @Test
    public void addingAShipStationStoreAuthorizesItAndTheListReloads() {
        // Built with a controller instead of OrdersBackend.open, so the test can later pause and
        // resume this screen to make it reload.
        ActivityController<AuthorizationActivity> controller = Robolectric.buildActivity(AuthorizationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AuthorizationActivity.class)).setup();
        AuthorizationActivity stores = controller.get();
        // The add screen's platform picker draws on the store types, so the test waits for them
        // before opening it.
        OrdersBackend.idleUntil(() -> backend.asked("platform-shop/list") && Constants.ALL_STORE_TYPE != null);
        stores.findViewById(R.id.ll_add_store).performClick();
        AuthAddStoreActivity add = openAdd(shadowOf(stores).getNextStartedActivity());

        pickPlatform(add, "ShipStation");
        // With only the platform chosen and both key fields empty, the authorize view must not be
        // clickable.
        assertFalse(add.findViewById(R.id.authorizeView).isClickable());
        input(add, R.id.consumerKeyLayout).setText("api-key-1");
        input(add, R.id.consumerSecretLayout).setText("api-secret-1");
        add.findViewById(R.id.authorizeView).performClick();

        // Success finishes the add screen, shows the success toast and starts a web screen;
        // waiting on isFinishing covers the network round trip.
        OrdersBackend.idleUntil(add::isFinishing);
        assertTrue(backend.asked("platform-shop/auth/shipstation"));
        assertEquals(add.getString(R.string.toast_authorization_successfully), ShadowToast.getTextOfLatestToast());
        assertEquals(WebViewActivity.class.getName(), shadowOf(add).getNextStartedActivity().getComponent().getClassName());

        // back on the stores screen, it reloads the list
        int before = requests("platform-shop/list");
        // Pausing and resuming stands for coming back from the add screen, and the list request
        // count taken just before must then rise.
        controller.pause().resume();
        OrdersBackend.idleUntil(() -> requests("platform-shop/list") > before);
        assertTrue(requests("platform-shop/list") > before);
    }

    @Test
    public void lazadaAuthorizesOnThePageWhoseLinkTheServerGives() {
        AuthAddStoreActivity add = openLazadaPage();
        // The page link must be the backend URL followed by this path; openPage checks it together
        // with the function extra.
        AuthWebViewActivity page = openPage(add, "FUNCTION_AUTH_LAZADA", "store-auth/authorize?state=store-1");
        // With code 10000 in the result URL, both the web page and the add screen finish and the
        // success toast shows, as asserted below.
        finishPageAt(page, "https://m.vendor.example/auth/result?code=10000");

        assertTrue(page.isFinishing());
        assertTrue(add.isFinishing());
        assertEquals(add.getString(R.string.toast_authorization_successfully), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void onlyThePageTheScreenOpenedIsGrantedTheCamera() {
        AuthWebViewActivity page = openPage(openLazadaPage(), "FUNCTION_AUTH_LAZADA", "store-auth/authorize?state=store-1");
        // The WebView sits nested inside the layout, so find walks the tree depth-first to the
        // first WebView.
        WebView view = find(page.findViewById(R.id.webViewLayout), WebView.class);
        CameraRequest other = new CameraRequest("https://other-site.example/");
        // Only the request whose origin is the backend URL, the link the page was opened on, may
        // be granted; a request from another origin must stay ungranted.
        CameraRequest opened = new CameraRequest(backend.server.url());
        // The chrome client is called directly, as the page would call it on a camera request;
        // CameraRequest only records whether grant was called.
        shadowOf(view).getWebChromeClient().onPermissionRequest(other);
        shadowOf(view).getWebChromeClient().onPermissionRequest(opened);

        assertFalse(other.granted);
        assertTrue(opened.granted);
    }

    @Test
    public void aStoreAuthorizedToAnotherAccountIsRefusedWithItsMessage() {
        AuthAddStoreActivity add = openLazadaPage();
        // With code 10002 the add screen stays open and a refusal message appears as a toast.
        finishPageAt(openPage(add, "FUNCTION_AUTH_LAZADA", "store-auth/authorize?state=store-1"), "https://m.vendor.example/auth/result?code=10002");

        assertEquals("Your store has been authorized to another Northwind account", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
    }

    @Test
    public void aWooStoreAuthorizesOnItsPageAndIsSaved() {
        AuthAddStoreActivity add = openAddStore();
        pickPlatform(add, "WooCommerce");
        input(add, R.id.urlInputLayout).setText("my-shop.example");
        add.findViewById(R.id.authorizeView).performClick();
        // peek rather than get, so openPage can still take this intent with
        // getNextStartedActivity.
        OrdersBackend.idleUntil(() -> shadowOf(add).peekNextStartedActivity() != null);
        AuthWebViewActivity page = openPage(add, "FUNCTION_AUTH_WOO", "store-auth/woo?state=store-1");
        // The page reports the app's callback URL with success=1 and a user id, after which the
        // screen saves the shop and finishes.
        finishPageAt(page, add.getString(R.string.common_auth_woo_callback_url) + "?success=1&user_id=woo-key-1");

        OrdersBackend.idleUntil(add::isFinishing);
        assertTrue(backend.asked("woo/saveShop"));
        assertTrue(add.isFinishing());
    }

    @Test
    public void aShopifyStoreIsAuthorizedUnderTheNameTyped() {
        AuthAddStoreActivity add = openAddStore();
        pickPlatform(add, "Shopify");
        EditText name = input(add, R.id.urlInputLayout);
        assertTrue(name.isShown());
        name.setText("my-shop");
        add.findViewById(R.id.authorizeView).performClick();
        OrdersBackend.idleUntil(() -> shadowOf(add).peekNextStartedActivity() != null);
        // Takes the last recorded entry ending in the auth-url path via reduce, then splits it
        // once on its first space; everything after that space is the path that lastBody is keyed
        // by.
        String path = backend.server.requests().stream().filter(r -> r.endsWith("platform-shop/auth/url"))
                .reduce((a, b) -> b).get().split(" ", 2)[1];
        String sent = backend.server.lastBody(path);
        // the parameters go as JSON text inside the body's "data"
        assertTrue(sent, sent.replace("\\", "").contains("\"shopName\":\"my-shop\""));
    }

    @Test
    public void anAmazonStoreIsAuthorizedOnceItsCountryIsPicked() {
        AuthAddStoreActivity add = openAddStore();
        pickPlatform(add, "Amazon");
        // All five fields get text that includes their own id, so each value differs, yet the
        // authorize view must stay unclickable until a country is picked.
        int[] fields = {R.id.consumerKeyLayout, R.id.consumerSecretLayout, R.id.marketpLayout, R.id.merchanLayout, R.id.tokenLayout};
        for (int field : fields) {
            input(add, field).setText("value-" + field);
        }
        assertFalse(add.findViewById(R.id.authorizeView).isClickable());

        // The same wheel helper as the platform row, applied to the country row.
        pick(add, R.id.selectAmazonCountryLayout, "Canada");
        assertTrue(add.findViewById(R.id.authorizeView).isClickable());
        add.findViewById(R.id.authorizeView).performClick();
        OrdersBackend.idleUntil(add::isFinishing);
        assertTrue(backend.asked("platform-shop/auth/amazon"));
    }

    @Test
    public void anEmptySecretSendsNothing() {
        AuthAddStoreActivity add = openAddStore();
        pickPlatform(add, "ShipStation");
        input(add, R.id.consumerKeyLayout).setText("api-key-1");
        assertFalse(add.findViewById(R.id.authorizeView).isClickable());
        // The click is made on the unclickable view anyway, and then a fixed 1500 ms idle runs
        // because the expected outcome is that nothing happens, so there is no event to wait for.
        add.findViewById(R.id.authorizeView).performClick();
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertFalse(backend.asked("platform-shop/auth/shipstation"));
        assertFalse(add.isFinishing());
    }

    @Test
    public void aWooStoreIdWithAnAddressIsRefusedWithItsMessage() {
        AuthAddStoreActivity add = openAddStore();
        pickPlatform(add, "WooCommerce");
        input(add, R.id.urlInputLayout).setText("https://my-shop.example");
        add.findViewById(R.id.authorizeView).performClick();
        // Checked right after the click with no idle, so the refusal happens before any request is
        // made.
        assertEquals(add.getString(R.string.label_store_id_no_startswhith_https_or_http), ShadowToast.getTextOfLatestToast());
        assertFalse(backend.asked("getAuthority/woo"));
    }

    @Test
    public void aRefusedAuthorizationShowsTheServerMessageAndStays() {
        // Replaces this auth path's answer with a failure whose message must reach the toast.
        backend.server.answer("platform-shop/auth/shipstation", "{\"statusCode\":500,\"success\":false,\"message\":\"Invalid API key\"}");
        AuthAddStoreActivity add = openAddStore();
        pickPlatform(add, "ShipStation");
        input(add, R.id.consumerKeyLayout).setText("api-key-1");
        input(add, R.id.consumerSecretLayout).setText("wrong");
        add.findViewById(R.id.authorizeView).performClick();

        // Waits on the toast text itself, since a refused attempt leaves no finishing screen to
        // wait on.
        OrdersBackend.idleUntil(() -> "Invalid API key".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Invalid API key", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
    }

    @Test
    public void installingAnAppFromTheAppStoreReloadsTheApps() {
        AuthorizationActivity stores = OrdersBackend.open(AuthorizationActivity.class, new Intent(RuntimeEnvironment.getApplication(), AuthorizationActivity.class));
        stores.findViewById(R.id.rightImageView).performClick();
        AppsActivity apps = OrdersBackend.open(AppsActivity.class, shadowOf(stores).getNextStartedActivity());
        RecyclerView groups = apps.findViewById(R.id.recyclerView);
        // Two items are expected, one per group of the apps answer, each holding its own nested
        // list of apps.
        OrdersBackend.idleUntil(() -> groups.getAdapter().getItemCount() == 2);
        List<String> shown = OrdersBackend.shownTexts(groups);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Online Stores", "Shopify", "Wix", "Marketplaces", "eBay")));

        // The first group's nested list; the status view on its second row starts the install.
        RecyclerView wix = groups.getChildAt(0).findViewById(R.id.sonList);
        // Requests ending in the apps path are counted; the install path does not end with it, so
        // only reloads raise this count.
        int before = requests("platform-shop/apps");
        wix.getChildAt(1).findViewById(R.id.statusView).performClick();
        OrdersBackend.idleUntil(() -> requests("platform-shop/apps") > before);
        assertTrue(backend.asked("platform-shop/apps/install"));
        assertTrue(requests("platform-shop/apps") > before);
    }

    @Test
    public void deactivatingAStoreFromItsActionsReloadsTheStores() {
        AuthorizationActivity stores = OrdersBackend.open(AuthorizationActivity.class, new Intent(RuntimeEnvironment.getApplication(), AuthorizationActivity.class));
        RecyclerView list = stores.findViewById(R.id.recyclerView);
        OrdersBackend.idleUntil(() -> list.getAdapter().getItemCount() > 0);
        // Its result is discarded; the call runs before the list's children are read.
        OrdersBackend.shownTexts(list);
        list.getChildAt(0).findViewById(R.id.authView).performClick();
        // The store's actions dialog is the latest shown, and its first action reuses the authView
        // id with the deactivate label.
        Dialog actions = ShadowDialog.getLatestDialog();
        assertTrue(actions.isShowing());
        TextView deactivate = actions.findViewById(R.id.authView);
        assertEquals(stores.getString(R.string.label_deactivate), deactivate.getText().toString());
        deactivate.performClick();
        // Choosing the action closes the actions dialog and opens a confirm dialog, which becomes
        // the latest one.
        assertFalse(actions.isShowing());

        int before = requests("platform-shop/list");
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmView).performClick();
        // Confirming sends the activate request, and a further list request shows the stores were
        // reloaded afterwards.
        OrdersBackend.idleUntil(() -> requests("platform-shop/list") > before);
        assertTrue(backend.asked("platform-shop/activate"));
        assertEquals("Deactivated Successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reauthorizingAStoreOpensTheAddScreenFilledWithIt() {
        AuthorizationActivity stores = OrdersBackend.open(AuthorizationActivity.class, new Intent(RuntimeEnvironment.getApplication(), AuthorizationActivity.class));
        RecyclerView list = stores.findViewById(R.id.recyclerView);
        // Needs both the rows and the store types before opening the actions, since the
        // re-authorize path opens the add screen.
        OrdersBackend.idleUntil(() -> list.getAdapter().getItemCount() > 0 && Constants.ALL_STORE_TYPE != null);
        OrdersBackend.shownTexts(list);
        list.getChildAt(0).findViewById(R.id.authView).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.reAuthView).performClick();

        AuthAddStoreActivity add = openAdd(shadowOf(stores).getNextStartedActivity());
        // bAddAuth false marks a re-authorization: the title changes and the store's name is
        // already in the URL field.
        assertFalse(add.bAddAuth());
        assertEquals(add.getString(R.string.title_reauthorized_store), ((TextView) add.findViewById(R.id.titleView)).getText().toString());
        assertEquals("my-store", input(add, R.id.urlInputLayout).getText().toString());
    }

    @Test
    public void theMineTabRemindsOfAnExpiringStoreAndLeadsToTheStores() {
        // signed in as the app keeps it (the home tab reloads the token from there; signed out, Me opens the sign-in sheet)
        UserDataManager.instance().getAccountSPHelper().saveToken(Constants.token);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_mine).performClick();
        // other dialogs of the main screen may show too: the reminder is the one with the stores' link
        OrdersBackend.idleUntil(() -> backend.asked("platform-shop/authReminder") && reminderDialog() != null);
        Dialog reminder = reminderDialog();
        RecyclerView shops = reminder.findViewById(R.id.recyclerView);
        assertTrue(OrdersBackend.shownTexts(shops).toString(), OrdersBackend.shownTexts(shops).contains(main.getString(R.string.label_shop_lazada, "my-lazada-store")));

        // The reminder row's link must start the stores screen and close the reminder.
        shops.getChildAt(0).findViewById(R.id.goAuthView).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(AuthorizationActivity.class.getName(), open.getComponent().getClassName());
        assertFalse(reminder.isShowing());
    }

    /**
     * Returns the first shown dialog that contains a goAuthView, or null while none is showing,
     * which keeps the idleUntil above polling.
     */
    private static Dialog reminderDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.findViewById(R.id.goAuthView) != null) {
                return dialog;
            }
        }
        return null;
    }

    /** Picks Lazada and authorizes: the screen asks the stand-in for the sign-in link. */
    private AuthAddStoreActivity openLazadaPage() {
        AuthAddStoreActivity add = openAddStore();
        pickPlatform(add, "Lazada");
        // Choosing this platform makes the screen fetch the sign-in link from the server, then
        // start the web page; the started intent is left for openPage to take.
        add.findViewById(R.id.authorizeView).performClick();
        OrdersBackend.idleUntil(() -> shadowOf(add).peekNextStartedActivity() != null);
        assertTrue(backend.asked("platform-shop/auth/url"));
        return add;
    }

    /** A page's camera request from the given origin; records whether it was granted. */
    private static class CameraRequest extends PermissionRequest {
        private final Uri origin;
        /**
         * Set only by grant; deny leaves it false, and so does a request that the client ignores.
         */
        boolean granted;

        CameraRequest(String origin) {
            this.origin = Uri.parse(origin);
        }

        @Override
        public Uri getOrigin() {
            return origin;
        }

        @Override
        public String[] getResources() {
            // Asks for video capture only.
            return new String[]{RESOURCE_VIDEO_CAPTURE};
        }

        @Override
        public void grant(String[] resources) {
            granted = true;
        }

        @Override
        public void deny() {
        }
    }

    /** Opens the web screen the add screen started, on the stand-in's link. */
    private AuthWebViewActivity openPage(AuthAddStoreActivity add, String function, String link) {
        // Takes the started intent, so a later getNextStartedActivity on the add screen sees the
        // next one.
        Intent web = shadowOf(add).getNextStartedActivity();
        assertEquals(AuthWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(function, web.getStringExtra(AuthWebViewActivity.START_INTENT_FUNCTION));
        // The link the screen opens must be the backend URL with the given path appended.
        assertEquals(backend.server.url() + link, web.getStringExtra(AuthWebViewActivity.START_INTENT_URL));
        AuthWebViewActivity page = OrdersBackend.open(AuthWebViewActivity.class, web);
        // Recorded so that tearDown releases it.
        eventScreens.add(page);
        return page;
    }

    /** The platform's page redirects back to the app's result page, and it finishes loading. */
    private static void finishPageAt(AuthWebViewActivity page, String url) {
        WebView view = find(page.findViewById(R.id.webViewLayout), WebView.class);
        // Calls onPageFinished directly with the result URL, as if the platform had redirected
        // there; the idle then runs whatever the screen posted in response.
        shadowOf(view).getWebViewClient().onPageFinished(view, url);
        ShadowLooper.idleMainLooper();
    }

    private AuthAddStoreActivity openAdd(Intent intent) {
        AuthAddStoreActivity add = OrdersBackend.open(AuthAddStoreActivity.class, intent);
        eventScreens.add(add);
        return add;
    }

    private AuthAddStoreActivity openAddStore() {
        AuthAddStoreActivity add = openAdd(new Intent(RuntimeEnvironment.getApplication(), AuthAddStoreActivity.class));
        OrdersBackend.idleUntil(() -> Constants.ALL_STORE_TYPE != null);
        return add;
    }

    private int requests(String path) {
        // Counts recorded entries ending in the path; for example, an entry ending in
        // platform-shop/apps/install does not count for platform-shop/apps.
        return (int) backend.server.requests().stream().filter(r -> r.endsWith(path)).count();
    }

    private static EditText input(AuthAddStoreActivity add, int layout) {
        // Each input layout wraps an EditText under the shared id inputView, so the layout id
        // selects which field is returned.
        return add.findViewById(layout).findViewById(R.id.inputView);
    }

    /** Taps the platform row and submits the picker on the named platform. */
    private static void pickPlatform(AuthAddStoreActivity add, String platform) {
        pick(add, R.id.selectStoreTypeView, platform);
        assertEquals(platform, ((TextView) add.findViewById(R.id.selectStoreTypeView)).getText().toString());
    }

    /** Taps a row and submits the picker it opens on the named entry. */
    private static void pick(AuthAddStoreActivity add, int row, String entry) {
        add.findViewById(row).performClick();
        ViewGroup panel = add.findViewById(R.id.normalContentView);
        // Searches each child of the panel for a wheel that lists the entry. With several matches
        // the last one wins; with none, wheel stays null and the setValue below ends the test with
        // a NullPointerException.
        NumberPicker wheel = null;
        for (int i = 0; i < panel.getChildCount(); i++) {
            NumberPicker found = find(panel.getChildAt(i), NumberPicker.class);
            if (found != null && Arrays.asList(found.getDisplayedValues()).contains(entry)) {
                wheel = found;
            }
        }
        // The wheel's value is the entry's index among its displayed values. The submit button is
        // looked up from the wheel's grandparent, which holds that picker's controls.
        wheel.setValue(Arrays.asList(wheel.getDisplayedValues()).indexOf(entry));
        ((View) wheel.getParent().getParent()).findViewById(R.id.btnSubmit).performClick();
        // Runs the work the submit posted, so the chosen entry shows before the caller asserts on
        // it.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Depth-first search: returns the view itself if it matches, otherwise the first match among
     * its children in order, or null.
     */
    private static <V extends View> V find(View view, Class<V> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
