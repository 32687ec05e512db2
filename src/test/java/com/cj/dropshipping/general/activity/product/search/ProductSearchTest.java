/*
 * Robolectric tests of ProductSearchActivity and the filter panel it opens, run against a backend
 * started per test. Tests open the screen the way the home search bar does, then drive the keyword
 * field, the suggestion list or the filter panel. They check the grid adapter's data, view
 * visibility, toasts and the parameters of the last search request, read through sent().
 * backend.answer overrides a path's reply and is called before the screen opens, so the first
 * request already gets it. stop clears shared sticky events and the signed-in user so no test
 * inherits another's state.
 */
package com.cj.dropshipping.general.activity.product.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.accountmoudle.ui.activity.LoginActivity;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.pojo.product.NormalCJProductInfoPojo;
import com.cj.dropshipping.general.DiscoveryTestSupport;
import com.cj.dropshipping.general.activity.product.ProductTestSupport;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import backend.standin.BackendStandIn;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The product search the home tab's search bar opens, and its filter panel. */
@RunWith(RobolectricTestRunner.class)
public class ProductSearchTest {
    /** The app sends elastic-api paths of a non-VIP user under website-api (BaseApiModel.getWholeUrl). */
    private static final String SEARCH = "website-api/product/search";
    /**
     * A fresh backend per test; start() replaces it and stop() shuts it down.
     */
    private BackendStandIn backend;

    @Before
    public void start() throws Exception {
        backend = DiscoveryTestSupport.startBackend();
    }

    @After
    public void stop() {
        // EventBus.getDefault() and UserDataManager.instance() outlive a single test, so sticky
        // events and the user are cleared here or the next test, notably the guest one, would
        // start signed in or with old events.
        EventBus.getDefault().removeAllStickyEvents();
        UserDataManager.instance().clearUserInfo();
        DiscoveryTestSupport.stopBackend(backend);
    }

    /** As the home tab's search bar opens it (IndexFragment.goSearch). */
    private ProductSearchActivity open() {
        // The intent has no extras, so the screen starts with no keyword and no filters set.
        return Robolectric.buildActivity(ProductSearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProductSearchActivity.class)).setup().get();
    }

    /** Types the keyword and presses the keyboard's search key. */
    private static void search(ProductSearchActivity activity, String keyword) {
        EditText input = activity.findViewById(R.id.searchInputView);
        input.setText(keyword);
        // setText alone only fires the text watchers; onEditorAction with IME_ACTION_SEARCH runs
        // the editor action listener as the keyboard's search key would.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private static BaseQuickAdapter grid(ProductSearchActivity activity) {
        // The raw adapter is used so getData() and getItem() expose the exact list the grid
        // displays.
        return (BaseQuickAdapter) ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter();
    }

    /** The parameters of the last search: the JSON string in the body's "data" envelope. */
    private JsonObject sent() {
        // The body is parsed twice: its "data" field is a JSON string, e.g.
        // {"data":"{\"keyWord\":\"lamp\"}"} gives an object whose keyWord is "lamp".
        // lastBody(SEARCH) is the most recent search body only.
        String data = JsonParser.parseString(backend.lastBody(SEARCH)).getAsJsonObject().get("data").getAsString();
        return JsonParser.parseString(data).getAsJsonObject();
    }

    private ProductSearchActivity searched(String keyword) throws Exception {
        DiscoveryTestSupport.signIn();
        ProductSearchActivity activity = open();
        search(activity, keyword);
        // Waits for exactly three items, the count the default search reply gives; a reply of
        // another size would time out here.
        DiscoveryTestSupport.waitFor(() -> grid(activity).getData().size() == 3);
        return activity;
    }

    @Test
    public void keywordSearchListsTheStandInsProducts() throws Exception {
        ProductSearchActivity activity = searched("lamp");
        assertEquals("Foldable LED desk lamp", ((NormalCJProductInfoPojo) grid(activity).getItem(0)).getNameEn());
        DiscoveryTestSupport.assertDrawn(activity, "Foldable LED desk lamp");
        // Confirms the typed keyword reached the request, not just that some results came back.
        assertEquals("lamp", sent().get("keyWord").getAsString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.resultLayout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.searchEmptyView).getVisibility());
    }

    /** Typing shows the suggestions after a pause; a suggestion is searched as tapped. */
    @Test
    public void suggestionsWhileTyping() throws Exception {
        // The suggestion path is answered before the screen opens, so the first match request
        // typing triggers already gets this list.
        backend.answer("website-api/product/match",
                "{\"statusCode\":200,\"success\":true,\"data\":{\"suggesterList\":[\"lamp shade\",\"desk lamp\",\"lamp holder\"]}}");
        DiscoveryTestSupport.signIn();
        ProductSearchActivity activity = open();
        ((EditText) activity.findViewById(R.id.searchInputView)).setText("lamp");
        RecyclerView matches = activity.findViewById(R.id.matchRecyclerView);
        // Suggestions come after a pause, so the wait polls for both the list being visible and
        // all three rows being laid out.
        DiscoveryTestSupport.waitFor(() -> matches.getVisibility() == View.VISIBLE && matches.getChildCount() == 3);
        assertEquals("desk lamp", ((android.widget.TextView) matches.getChildAt(1).findViewById(R.id.productNameView)).getText().toString());
        // Tapping the second row searches its text, "desk lamp", instead of the typed "lamp", and
        // hides the suggestion list.
        matches.getChildAt(1).performClick();
        DiscoveryTestSupport.waitFor(() -> grid(activity).getData().size() == 3);
        assertEquals("desk lamp", sent().get("keyWord").getAsString());
        assertEquals(View.GONE, matches.getVisibility());
    }

    /** A suggestion that starts with the typed word in capitals has that word highlighted. */
    @Test
    public void aSuggestionHighlightsTheTypedWordWhateverItsCase() throws Exception {
        // Both suggestions start with "Desk", the same case as the typed word, so this reply
        // exercises the capitalised form.
        backend.answer("website-api/product/match",
                "{\"statusCode\":200,\"success\":true,\"data\":{\"suggesterList\":[\"Desk lamp\",\"Desk organizer\"]}}");
        DiscoveryTestSupport.signIn();
        ProductSearchActivity activity = open();
        ((EditText) activity.findViewById(R.id.searchInputView)).setText("Desk");
        RecyclerView matches = activity.findViewById(R.id.matchRecyclerView);
        DiscoveryTestSupport.waitFor(() -> matches.getVisibility() == View.VISIBLE && matches.getChildCount() == 2);
        CharSequence shown = ((android.widget.TextView) matches.getChildAt(0).findViewById(R.id.productNameView)).getText();
        assertEquals("Desk lamp", shown.toString());
        assertTrue("the suggestion is drawn with a highlight", shown instanceof android.text.Spanned);
        android.text.Spanned spanned = (android.text.Spanned) shown;
        // Exactly one colour span is expected: "Desk" is four characters, so the highlight covers
        // 0 to 4 and the rest of "Desk lamp" is plain.
        android.text.style.ForegroundColorSpan[] marks = spanned.getSpans(0, shown.length(), android.text.style.ForegroundColorSpan.class);
        assertEquals(1, marks.length);
        assertEquals(0, spanned.getSpanStart(marks[0]));
        assertEquals(4, spanned.getSpanEnd(marks[0]));
    }

    /** The filter panel opens from the search; its choices go with the next search request. */
    @Test
    public void filterChoicesGoWithTheSearch() throws Exception {
        ProductSearchActivity activity = searched("lamp");
        activity.findViewById(R.id.searchFilterView).performClick();
        // The filter panel is built from the very intent the search screen started, so it gets
        // whatever extras the search passed.
        Intent filterIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductSearchFilterActivity.class.getName(), filterIntent.getComponent().getClassName());
        ProductSearchFilterActivity filter = Robolectric.buildActivity(ProductSearchFilterActivity.class, filterIntent).setup().get();
        RecyclerView categories = filter.findViewById(R.id.relatedCategoryRecyclerView);
        RecyclerView stores = filter.findViewById(R.id.shipFromRecyclerView);
        // Both lists are filled from backend replies, so the test waits until each shows its two
        // rows before tapping.
        DiscoveryTestSupport.waitFor(() -> categories.getChildCount() == 2 && stores.getChildCount() == 2);

        // Picks the first category, the first ship-from row and the supplier product type, then a
        // 5 to 30 price range.
        categories.getChildAt(0).performClick();
        stores.getChildAt(0).performClick();
        filter.findViewById(R.id.supplierProductTypeView).performClick();
        ((EditText) filter.findViewById(R.id.minPriceInputView)).setText("5");
        ((EditText) filter.findViewById(R.id.maxPriceInputView)).setText("30");
        // The request count before confirming lets the wait below look only at later requests; the
        // earlier "lamp" search would otherwise satisfy it at once.
        int asked = backend.requests().size();
        filter.findViewById(R.id.confirmView).performClick();
        // The panel is already finishing right after the click, so confirming closes it without
        // waiting on the network.
        assertTrue(filter.isFinishing());

        DiscoveryTestSupport.waitFor(() -> backend.requests().subList(asked, backend.requests().size()).contains("POST " + SEARCH)
                && !grid(activity).getData().isEmpty());
        JsonObject sent = sent();
        // The chosen rows map to categoryId "cat-lighting" and countryCode "US", the type to
        // productType 4, and the typed prices to 5.0 and 30.0, compared with zero tolerance.
        assertEquals("cat-lighting", sent.get("categoryId").getAsString());
        assertEquals("US", sent.get("countryCode").getAsString());
        assertEquals(4, sent.get("productType").getAsInt());
        assertEquals(5.0, sent.get("startSellPrice").getAsDouble(), 0);
        assertEquals(30.0, sent.get("endSellPrice").getAsDouble(), 0);
    }

    /** A maximum below the minimum is refused: the panel stays open and nothing is sent back. */
    @Test
    public void priceRangeTheWrongWayRoundIsRefused() throws Exception {
        DiscoveryTestSupport.signIn();
        ProductSearchActivity activity = open();
        activity.findViewById(R.id.searchFilterView).performClick();
        // No search is run first; the panel opens straight from the fresh screen.
        ProductSearchFilterActivity filter = Robolectric.buildActivity(ProductSearchFilterActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        ((EditText) filter.findViewById(R.id.minPriceInputView)).setText("20");
        ((EditText) filter.findViewById(R.id.maxPriceInputView)).setText("10");
        filter.findViewById(R.id.confirmView).performClick();
        // With 20 as the minimum and 10 as the maximum, confirm leaves the panel open.
        assertFalse(filter.isFinishing());
    }

    /** No products for the keyword: the empty view in place of the grid. */
    @Test
    public void noResultsShowTheEmptyView() throws Exception {
        // The reply holds one keyword group whose productList is empty.
        backend.answer(SEARCH, "{\"statusCode\":200,\"success\":true,\"data\":{\"content\":[{\"keyWord\":\"zzz\",\"productList\":[]}]}}");
        DiscoveryTestSupport.signIn();
        ProductSearchActivity activity = open();
        search(activity, "zzz");
        View empty = activity.findViewById(R.id.searchEmptyView);
        DiscoveryTestSupport.waitFor(() -> empty.getVisibility() == View.VISIBLE);
        // The grid is hidden, not merely empty, while the empty view shows.
        assertEquals(View.GONE, activity.findViewById(R.id.recyclerView).getVisibility());
    }

    /** Products answered without the keyword they match count as no results for a keyword search. */
    @Test
    public void productsWithoutTheirKeywordCountAsNone() throws Exception {
        // The group has a product but no keyWord field, so for a "lamp" search it yields no rows.
        backend.answer(SEARCH, "{\"statusCode\":200,\"success\":true,\"data\":{\"content\":[{\"productList\":[{\"id\":\"p1\",\"nameEn\":\"Lamp\"}]}]}}");
        DiscoveryTestSupport.signIn();
        ProductSearchActivity activity = open();
        search(activity, "lamp");
        View empty = activity.findViewById(R.id.searchEmptyView);
        DiscoveryTestSupport.waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertTrue(grid(activity).getData().isEmpty());
    }

    /** A 40300 answer swaps the results for the view offering the web search. */
    @Test
    public void refusedSearchOffersTheWeb() throws Exception {
        // Status 40300 with success false, the case that swaps the whole normal content away.
        backend.answer(SEARCH, "{\"statusCode\":40300,\"success\":false,\"message\":\"Too many requests\"}");
        DiscoveryTestSupport.signIn();
        ProductSearchActivity activity = open();
        search(activity, "lamp");
        View normal = activity.findViewById(R.id.normalContentView);
        DiscoveryTestSupport.waitFor(() -> normal.getVisibility() == View.GONE);
        // The reload button's text is the string offering the web search, not a plain retry label.
        assertEquals(activity.getString(R.string.common_label_direct_now),
                ((android.widget.TextView) activity.findViewById(R.id.error_reload_tv)).getText().toString());
    }

    /** A failed search tells its message and lists nothing, without the no-results view. */
    @Test
    public void failedSearchTellsWhy() throws Exception {
        // A 500 with a message, to check the message itself is shown.
        backend.answer(SEARCH, "{\"statusCode\":500,\"success\":false,\"message\":\"Search is down\"}");
        DiscoveryTestSupport.signIn();
        ProductSearchActivity activity = open();
        search(activity, "lamp");
        // String.valueOf turns a missing toast into "null", so the poll just keeps waiting instead
        // of failing.
        DiscoveryTestSupport.waitFor(() -> "Search is down".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertTrue(grid(activity).getData().isEmpty());
        // A failure must not be mistaken for zero results, so the empty view stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.searchEmptyView).getVisibility());
    }

    /** An empty keyword sends no search. */
    @Test
    public void emptyKeywordSearchesNothing() throws Exception {
        DiscoveryTestSupport.signIn();
        ProductSearchActivity activity = open();
        // A keyword of only spaces counts as empty.
        search(activity, "   ");
        ProductTestSupport.settle();
        // Requests are recorded as "POST " plus the path; the full list is the failure message so
        // an unexpected search shows up in the report.
        assertFalse(backend.requests().toString(), backend.requests().contains("POST " + SEARCH));
    }

    /** A guest who types a keyword is sent to sign in. */
    @Test
    public void guestKeywordAsksToSignIn() throws Exception {
        // No signIn here, and stop() cleared any user, so the screen opens as a guest.
        ProductSearchActivity activity = open();
        ((EditText) activity.findViewById(R.id.searchInputView)).setText("lamp");
        // Typing alone, without the search key, is enough to start LoginActivity.
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
