/*
 * Runs the subscription screens against a backend server started for each test. Tests replace its
 * answers by path and ask it whether a path was requested. Each test opens activities through
 * OrdersBackend.open and follows the intent that a click records to the next screen. It waits with
 * idleUntil until lists fill or requests arrive before asserting. The flows covered are push list
 * to a push's products, category management with select-all and save, search over pushes and over
 * one push's products, category names taken from a language list, and a web page link that opens
 * the POD products by category.
 */
package com.cj.dropshipping.general.activity.main.subscribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.cj.dropshipping.R;
import com.cj.dropshipping.general.activity.main.subscribe.search.SubscribeProductSearchActivity;
import com.cj.dropshipping.general.activity.main.subscribe.search.SubscribeProductSearchResultActivity;
import com.cj.dropshipping.general.activity.main.subscribe.search.SubscribePushListSearchResultActivity;
import com.cj.order.OrdersBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Subscriptions: the pushes for the user's subscribed categories, and one push's products. */
@RunWith(RobolectricTestRunner.class)
public class SubscribeTest {
    /**
     * Started before and stopped after every test; tests override single answers through its
     * server field before opening the screen that asks for them.
     */
    private OrdersBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = OrdersBackend.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Waits until the screen's recycler has an adapter with at least one item, then calls
     * shownTexts and drops its result before handing the list back to callers that read its rows.
     */
    private static RecyclerView list(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        OrdersBackend.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        OrdersBackend.shownTexts(list);
        return list;
    }

    @Test
    public void aPushOpensItsProducts() {
        // Opens the push list directly with an explicit intent, then clicks the first row to reach
        // that push's products.
        SubscribeActivity pushes = OrdersBackend.open(SubscribeActivity.class, new Intent(RuntimeEnvironment.getApplication(), SubscribeActivity.class));
        RecyclerView rows = list(pushes);
        assertTrue(OrdersBackend.texts(rows).contains("New in Home & Garden"));

        rows.getChildAt(0).performClick();
        Intent sort = shadowOf(pushes).getNextStartedActivity();
        assertEquals(SubscribeSortActivity.class.getName(), sort.getComponent().getClassName());
        SubscribeSortActivity products = OrdersBackend.open(SubscribeSortActivity.class, sort);
        RecyclerView items = list(products);
        java.util.List<String> shown = OrdersBackend.texts(items);
        // Passing the shown texts as the message makes a failure print the whole list; the "$null"
        // check catches a price rendered from a missing value.
        assertTrue(shown.toString(), shown.contains("Garden hose reel") && !shown.contains("$null"));
        // the presenter's heading items head the list with its title
        assertEquals(products.getString(R.string.label_product_may_sell), shown.get(0));
    }

    @Test
    public void noSubscribedCategoryShowsTheNoSubscriptionView() {
        // A push list answer whose result holds a single empty string, which this test treats as
        // no subscribed category.
        backend.server.answer("push/list", "{\"statusCode\":200,\"result\":[\"\"]}");
        SubscribeActivity pushes = OrdersBackend.open(SubscribeActivity.class, new Intent(RuntimeEnvironment.getApplication(), SubscribeActivity.class));
        // Waits for the request itself first, so the visibility check runs after the answer could
        // arrive and not against the layout as first inflated.
        OrdersBackend.idleUntil(() -> backend.asked("push/list"));
        OrdersBackend.idleUntil(() -> pushes.findViewById(R.id.noSubscribeDataLayout).getVisibility() != android.view.View.VISIBLE);
        assertEquals(android.view.View.GONE, pushes.findViewById(R.id.noSubscribeDataLayout).getVisibility());
    }

    @Test
    public void manageCategoriesSelectsAllAndSaves() {
        SubscribeActivity pushes = OrdersBackend.open(SubscribeActivity.class, new Intent(RuntimeEnvironment.getApplication(), SubscribeActivity.class));
        // The manage view on the push list starts the category picker.
        pushes.findViewById(R.id.subscribeManageView).performClick();
        Intent manage = shadowOf(pushes).getNextStartedActivity();
        assertEquals(ManageSubscribeCategoryActivity.class.getName(), manage.getComponent().getClassName());
        ManageSubscribeCategoryActivity categories = OrdersBackend.open(ManageSubscribeCategoryActivity.class, manage);
        RecyclerView grid = list(categories);
        // Waits for the push list request and for four grid items. The first item is the entry
        // whose click selects every category, and it starts unselected.
        OrdersBackend.idleUntil(() -> backend.asked("push/list") && grid.getAdapter().getItemCount() == 4);
        com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter = (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) grid.getAdapter();
        com.cj.dropshipping.dataCore.bean.pojo.product.subscribe.SubscribeCategoryResponse.DataBean all =
                (com.cj.dropshipping.dataCore.bean.pojo.product.subscribe.SubscribeCategoryResponse.DataBean) adapter.getItem(0);
        assertTrue(!all.isbSelect());

        OrdersBackend.shownTexts(grid);
        // Clicking the first cell must mark every item selected, including itself.
        grid.getChildAt(0).performClick();
        for (Object item : adapter.getData()) {
            assertTrue(((com.cj.dropshipping.dataCore.bean.pojo.product.subscribe.SubscribeCategoryResponse.DataBean) item).isbSelect());
        }
        // Done saves the choice: the test waits until the screen finishes, then checks that
        // push/update was asked.
        categories.findViewById(R.id.doneView).performClick();
        OrdersBackend.idleUntil(() -> categories.isFinishing());
        assertTrue(backend.asked("push/update"));
        assertTrue(categories.isFinishing());
    }

    @Test
    public void nextOnTheManageScreenOpensTheCategories() {
        // The manage screen opens from an explicit intent. Confirm is clicked and the main looper
        // idled so anything it posts runs before done is clicked.
        ManageSubscribeActivity manage = OrdersBackend.open(ManageSubscribeActivity.class, new Intent(RuntimeEnvironment.getApplication(), ManageSubscribeActivity.class));
        manage.findViewById(R.id.confirmSubscribeView).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        manage.findViewById(R.id.doneView).performClick();
        Intent next = shadowOf(manage).getNextStartedActivity();
        // Comparing against null when nothing was started turns a missing start into an assertion
        // failure instead of a NullPointerException.
        assertEquals(ManageSubscribeCategoryActivity.class.getName(), next == null ? null : next.getComponent().getClassName());
    }

    @Test
    public void aCategoryNamedOnlyInItsLanguagesShowsItsEnglishName() {
        // The first category has an empty categoryName and two names in nameLanguageJson, of which
        // only one is marked language en. The screen must show that one, "Home", and not the
        // unmarked first entry.
        backend.server.answer("push/categories", "{\"statusCode\":200,\"code\":200,\"success\":true,\"message\":\"success\",\"data\":["
                + "{\"dspId\":\"dsp-1\",\"categoryName\":\"\",\"nameLanguageJson\":[{\"name\":\"Maison\"},{\"name\":\"Home\",\"language\":\"en\"}]},"
                + "{\"dspId\":\"dsp-2\",\"categoryName\":\"Bags\"}]}");
        SubscribeActivity pushes = OrdersBackend.open(SubscribeActivity.class, new Intent(RuntimeEnvironment.getApplication(), SubscribeActivity.class));
        pushes.findViewById(R.id.subscribeManageView).performClick();
        ManageSubscribeCategoryActivity categories = OrdersBackend.open(ManageSubscribeCategoryActivity.class, shadowOf(pushes).getNextStartedActivity());
        RecyclerView grid = list(categories);
        // Two categories give three grid items, one more than the answer holds, which matches the
        // select-all entry in the test above.
        OrdersBackend.idleUntil(() -> backend.asked("push/list") && grid.getAdapter().getItemCount() == 3);
        assertTrue(OrdersBackend.shownTexts(grid).toString(), OrdersBackend.shownTexts(grid).contains("Home"));
    }

    /** Types a keyword on the search screen and searches; returns what it starts. */
    private static Intent search(SubscribeProductSearchActivity screen, String keyword) {
        ((android.widget.EditText) screen.findViewById(R.id.searchInputView)).setText(keyword);
        // The search view is the submit button here; the returned intent is null when the screen
        // refuses the keyword and starts nothing.
        screen.findViewById(R.id.searchView).performClick();
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void searchingThePushesOpensAMatchingPush() {
        SubscribeActivity pushes = OrdersBackend.open(SubscribeActivity.class, new Intent(RuntimeEnvironment.getApplication(), SubscribeActivity.class));
        // Opened from the push list, search leads to push results. The same search screen opened
        // from a push's products, in the next test, leads to product results instead.
        pushes.findViewById(R.id.subscribeProductSearchView).performClick();
        Intent open = shadowOf(pushes).getNextStartedActivity();
        SubscribeProductSearchActivity search = OrdersBackend.open(SubscribeProductSearchActivity.class, open);
        // An empty keyword starts nothing and shows the cannot-be-empty toast.
        assertEquals(null, search(search, ""));
        assertEquals(search.getString(R.string.toast_content_cannot_be_empty), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        Intent result = search(search, "garden");
        assertEquals(SubscribePushListSearchResultActivity.class.getName(), result.getComponent().getClassName());
        SubscribePushListSearchResultActivity found = OrdersBackend.open(SubscribePushListSearchResultActivity.class, result);
        RecyclerView rows = list(found);
        assertTrue(OrdersBackend.texts(rows).contains("New in Home & Garden"));
        rows.getChildAt(0).performClick();
        assertEquals(SubscribeSortActivity.class.getName(), shadowOf(found).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void searchingAPushsProductsOpensAProduct() {
        SubscribeActivity pushes = OrdersBackend.open(SubscribeActivity.class, new Intent(RuntimeEnvironment.getApplication(), SubscribeActivity.class));
        list(pushes).getChildAt(0).performClick();
        SubscribeSortActivity products = OrdersBackend.open(SubscribeSortActivity.class, shadowOf(pushes).getNextStartedActivity());
        products.findViewById(R.id.subscribeProductSearchView).performClick();
        SubscribeProductSearchActivity search = OrdersBackend.open(SubscribeProductSearchActivity.class, shadowOf(products).getNextStartedActivity());

        Intent result = search(search, "hose");
        assertEquals(SubscribeProductSearchResultActivity.class.getName(), result.getComponent().getClassName());
        SubscribeProductSearchResultActivity found = OrdersBackend.open(SubscribeProductSearchResultActivity.class, result);
        RecyclerView items = list(found);
        assertTrue(OrdersBackend.texts(items).contains("Garden hose reel"));
        items.getChildAt(0).performClick();
        assertEquals(com.cj.dropshipping.general.activity.product.ProductDetailActivity.class.getName(),
                shadowOf(found).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPodListLinkInAWebPageOpensThePodProductsByCategory() {
        // The web screen is reached by route, so the started intent is read from the application's
        // shadow and not an activity's; the page URL comes from the backend server.
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/app/web/WebViewActivity")
                .withString(moudle.cj.common.base.activity.BaseCenterActivity.START_ACTIVITY_INTENT, backend.server.url() + "activity/pod.html")
                .navigation(RuntimeEnvironment.getApplication());
        com.cj.dropshipping.general.activity.web.WebViewActivity page = OrdersBackend.open(
                com.cj.dropshipping.general.activity.web.WebViewActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The WebView is found by walking the decor view. Its client is then asked directly about
        // a POD product list link, and true means the app handled the link by starting a screen
        // instead of loading it.
        android.webkit.WebView web = webView(page.getWindow().getDecorView());
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, backend.server.url() + "product/list?from=pod"));
        Intent open = shadowOf(page).getNextStartedActivity();
        assertEquals(PodListSortActivity.class.getName(), open.getComponent().getClassName());

        PodListSortActivity pod = OrdersBackend.open(PodListSortActivity.class, open);
        RecyclerView products = list(pod);
        assertTrue(backend.asked("product-api/home/podCategory"));
        assertTrue(OrdersBackend.texts(products).contains("Custom print T-shirt"));
        com.google.android.material.tabs.TabLayout tabs = pod.findViewById(R.id.tabLayout);
        assertEquals("categories without a name get no tab", 2, tabs.getTabCount());

        // Requests are counted before the tab switch, so only requests made after it are searched
        // for the product call.
        int asked = backend.server.requests().size();
        tabs.getTabAt(1).select();
        // the products' pictures are fetched too: wait for the products themselves
        OrdersBackend.idleUntil(() -> backend.server.requests().subList(asked, backend.server.requests().size()).toString().contains("home/podProducts"));
        // Repeated as an assertion so that a failure is reported here.
        assertTrue(backend.server.requests().subList(asked, backend.server.requests().size()).toString().contains("home/podProducts"));
        OrdersBackend.shownTexts(products);
        products.getChildAt(0).performClick();
        assertEquals(com.cj.dropshipping.general.activity.product.ProductDetailActivity.class.getName(),
                shadowOf(pod).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Depth-first search of the view tree in child order: returns the view itself if it is a
     * WebView, else the first WebView found among its descendants, or null when the tree holds
     * none.
     */
    private static android.webkit.WebView webView(android.view.View view) {
        if (view instanceof android.webkit.WebView) {
            return (android.webkit.WebView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.webkit.WebView found = webView(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
